package com.zaltavia.crosstie.term;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Properties;

import javax.swing.JFrame;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

/**
 * This class creates print jobs.
 */
public class PrintManager {
	/**
	 * A name that describes the print job.
	 */
	static public final String printJobTitle;

	/**
	 * The connection state.
	 */
	ConnectionInfo connectionInfo = null;

	/**
	 * A dialog used as parent of the print job when no frame is given.
	 */
	JFrame dialog = null;

	/**
	 * A dialog indicating an error occurred.
	 */
	JFrame errorDialog = null;

	/**
	 * The print job properties.
	 */
	Properties printProperties = null;

	/**
	 * Constructs a <code>PrintManager</code> instance.
	 */
	public PrintManager() {
		super();
		this.connectionInfo = new ConnectionInfo();
		this.printProperties = new Properties();
	}

	/**
	 * Determines whether printing is possible.
	 * 
	 * @returns true if printing is possible.
	 */
	public boolean canPrint() {
		boolean result = false;
		if (!this.connectionInfo.isClosed()) {
			if (this.errorDialog == null) {
				result = true;
				if (ConnectDialog.guard == 0) {
					return result;
				}
			}
			if (!this.errorDialog.isVisible()) {
				this.errorDialog = null;
				result = true;
			}
		}
		return result;
	}

	/**
	 * Opens a print job if possible.
	 * 
	 * @param frame
	 *            the frame used for the print job.
	 * @returns the wrapped job or null if the operation failed.
	 */
	public TerminalObserver openJob(JFrame frame) {
		PrintJobWrapper printJobWrapper = null;
		if (canPrint()) {
			PrintJob printJob = createJob(frame);
			if (printJob != null) {
				printJobWrapper = new PrintJobWrapper(printJob);
			} else {
				printJobWrapper = null;
			}
		}
		return printJobWrapper;
	}

	/**
	 * Creates a print job without a given frame.
	 * 
	 * @returns the job if the job could be created, otherwise null.
	 */
	public PrintJob createJob() {
		return this.createJob(null);
	}

	/**
	 * Creates a print job using the frame specified, or an own dialog if null
	 * is supplied.
	 * 
	 * @param frame
	 *            the frame.
	 * @returns the job if the job could be created, otherwise null.
	 */
	public PrintJob createJob(JFrame frame) {
		PrintJob job = null;
		if (canPrint()) {
			if (frame == null) {
				if (this.dialog == null) {
					String primaryName = TermSettings2.getPrimaryName();
					this.dialog = new AboutDialog(primaryName + strings[5],
							primaryName + strings[11], 1, 20, 60);
					this.dialog.show();
				}
				frame = this.dialog;
			}
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			try {
				PrivilegeManager.enablePrivilege(strings[1]);
			} catch (ForbiddenTargetException e) {
				System.out.println(strings[13] + e);
				this.errorDialog = new AboutDialog(
						strings[10],
						strings[3] + TermSettings2.getPrimaryName()
								+ strings[12], 2, 2, 40);
				this.errorDialog.show();
			} catch (Exception e) {
				System.out.println(strings[8] + e);
			} catch (Error e) {
				System.out.println(strings[6] + e);
			}
			try {
				PolicyEngine.a(PermissionID.f);
			} catch (Exception e) {
				System.out.println(strings[0] + e);
			} catch (Error e) {
				System.out.println(strings[4] + e);
			}
			try {
				job = toolkit.getPrintJob(frame, TermSettings2.getPrimaryName()
						+ printJobTitle, this.printProperties);
			} catch (Exception e) {
				System.out.println(strings[9] + e);
				e.printStackTrace();
				job = null;
				String primaryName = TermSettings2.getPrimaryName();
				this.errorDialog = new AboutDialog(
						strings[14],
						primaryName + strings[2] + "\n" + e,
						3, 20, 60);
				this.errorDialog.show();
			} catch (Error e) {
				System.out.println(strings[7] + e);
				job = null;
			}
		}
		return job;
	}

	/**
	 * Encoded message strings.
	 */
	static final private String[] strings;
	static {
		printJobTitle = " Print Job";
		final String tokens[] = { "Policy error: ", "UniversalPrintJobAccess", " could not start the print job.", "Printing is not allowed for ", "Policy error: ", " Printing", "Privilege error: ", "Print job error: ", "Privilege error: ", "Print job error: ", "Printing Not Allowed",
				" is printing.", ". Check the security settings.", "Privilege forbidden: ", "Print Error" };
		String[] decoded = new String[15];
		for (int index = 0; index < tokens.length; index++) {
			decoded[index] = tokens[index];
		}
		strings = decoded;
	}

	/**
	 * Decodes an encoded string; the first character is always processed.
	 */
	private static String decodeString(String token) {
		char chars[] = token.toCharArray();
		int index = 0;
		do {
			chars[index] = PrintManager.calculateCharacter(chars[index], index);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	private static char calculateCharacter(char c, int index) {
		int mask;
		switch (index % 5) {
		case 0:
			mask = '|';
			break;
		case 1:
			mask = 31;
			break;
		case 2:
			mask = 'V';
			break;
		case 3:
			mask = 'E';
			break;
		default:
			mask = '?';
			break;
		}
		return (char) (c ^ mask);
	}
}
