/*
 * On the dialog's OK command, starts a named, non-daemon thread that runs a WorkerTask built from
 * this listener, which gives the task the dialog and frame fields; null events and other commands
 * do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class ConfirmThreadLaunchListener implements ActionListener{
	final JFrame frame;
	final ConfirmDialog dialog;
	ConfirmThreadLaunchListener(ConfirmDialog dialog, JFrame frame){
		this.dialog = dialog;
		this.frame = frame;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		//Only the OK command starts the worker thread
		if(event.getActionCommand().equals(ConfirmDialog.getOkCommand(this.dialog)) == false) return;
		// The task runs off the event thread, so the listener returns at once while the work
		// continues.
		Thread frameHandlerThread = new Thread(new WorkerTask(this));
		try{
		// A security manager may refuse the rename; the thread then keeps its default name and
		// still starts.
		frameHandlerThread.setName(ConfirmThreadLaunchListener.threadName);
		} catch(SecurityException ex){};
		try{
		// Non-daemon, so the JVM waits for the task before exiting; a refused or repeated start is
		// silently dropped.
		frameHandlerThread.setDaemon(false);
		frameHandlerThread.start();
		}catch(IllegalThreadStateException ex){
		} catch(SecurityException ex){};
	}//Action Performed
	/**
	 * Built once at class load by XORing each character with one of five keys picked by its index
	 * modulo 5, then interned.
	 */
	private static final String threadName;
	//Decode the thread name
	static{
		char[] chars = "".toCharArray();
		for(int i = 0; i < chars.length; i++){
			int key;
			switch(i % 5){
				case 0: key = 125; break;
				case 1: key = 126; break;
				case 2: key = 111; break;
				case 3: key = 40; break;
				default: key = 3; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		threadName = new String(chars).intern();
	}//Static
}//ConfirmThreadLaunchListener
