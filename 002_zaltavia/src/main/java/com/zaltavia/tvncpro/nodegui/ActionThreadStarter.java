/*
 * Runs a CloseTask on a new, named, non-daemon thread, but only for events whose action command
 * equals the one ConnectionDialog.getCommand gives for the owner dialog, so the listener itself
 * returns at once.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionThreadStarter implements ActionListener {
	
	final ConnectionDialog owner;
	
	ActionThreadStarter(ConnectionDialog parent) {
		
		this.owner = parent;
	}

    public void actionPerformed(final ActionEvent events) {
    	
    	if(events == null) {
    		return;
		}

        if (!events.getActionCommand().equals(ConnectionDialog.getCommand(this.owner))) {
        	return;
        }

        // Run the task on its own thread
        Thread closeThread = new Thread(new CloseTask(this));

        try {
			// If renaming is refused, the thread keeps its default name and is still started
			// below.
			closeThread.setName(threadName);
		}
		catch (SecurityException unused) {
		}

		try {
			// Non-daemon, so the JVM waits for the task before exiting; if starting fails, the
			// error is dropped and no task runs.
			closeThread.setDaemon(false);
	        closeThread.start();
        }
		catch (IllegalThreadStateException | SecurityException unused) {
		}
	}
    
    private static final String threadName;
    
	static {
		
		// The stored name is XOR-encoded with a repeating five-value key
		final char data[] = "".toCharArray();
		
		final int length = data.length;
		// The index modulo 5 picks the key, e.g. index 7 gives 2, so that char is XORed with 'h'.
		for(int i = 0; i < length; i++) {
			if(i % 5 == 0) {
				data[i] = (char)(data[i] ^ 'n');
			}
			else if(i % 5 == 1) {
				data[i] = (char)(data[i] ^ '-');
			}
			else if(i % 5 == 2) {
				data[i] = (char)(data[i] ^ 'h');
			}
			else if(i % 5 == 3) {
				data[i] = (char)(data[i] ^ '?');
			}
			else {
				data[i] = (char)(data[i] ^ 0x1F);
			}
		}
		
		threadName = new String(data).intern();
	}

}
