/*
 * Callback interface with one hook for sending and one for receiving, each given the Connection.
 */
package com.zaltavia.tvncpro.records;

public interface MessageListener
{

	void onSent(Connection conn);

	void onReceived(Connection conn);

}
