/*
 * Starts a new non-daemon thread running RefreshTask3 for events that carry the dialog's launch
 * command; null events and other commands are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchActionListener2 implements ActionListener {
	
	final ConnectionDialog frame;
	
	LaunchActionListener2(ConnectionDialog frame) { this.frame = frame; } 
			
	public void actionPerformed(ActionEvent ev) {
		try {
			if (ev == null)
				return;
			if (!ev.getActionCommand().equals(ConnectionDialog.getLaunchCommand(frame)))
					return;
			Thread launchThread = new Thread(new RefreshTask3(this));
			// A refused rename or a failed start is swallowed, so the click then silently does
			// nothing.
			try { launchThread.setName(threadName); } catch (SecurityException ex) {}
			try { 
				launchThread.setDaemon(false); 
				launchThread.start();
			} catch (IllegalThreadStateException itse) {
			} catch (SecurityException se) {}
		} catch (SecurityException se) {
			throw se;
		}
	} // end of method actionPerformed
	
	private static final String threadName = "";
} // end of class
