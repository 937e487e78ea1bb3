package com.zaltavia.crosstie.term;

/**
 * What the session forms call back when an entry is chosen.
 */
public interface ConnectCallback {

	/** Opens a terminal window for the entry. */
	public void openTerminal(ConnectionSettings entry);

	/** Keeps the entry as the chosen one. */
	public void setEntry(ConnectionSettings entry);

	/** Shows the user and password given. */
	public void setCredentials(String user, String password);

	/** Closes the form. */
	public void close();
}
