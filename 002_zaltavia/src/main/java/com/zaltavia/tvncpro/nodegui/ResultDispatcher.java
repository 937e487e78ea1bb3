/*
 * Receives CodeEvents as a ResultListener and decides whether to start a background thread running
 * a ConditionalNotifyTask. When the source is a Dispatcher, it is first marked busy and given the
 * event's code, and only a code of zero continues to the thread; any other non-null source starts
 * the thread directly. The enabled flag is read by the package through the static isEnabled
 * accessor.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.records.ActionHost;

public final class ResultDispatcher implements ActionHost, ResultListener{
	/**
	 * Throws NullPointerException when passed a null dispatcher.
	 */
	static boolean isEnabled(ResultDispatcher dispatcher){
		return dispatcher.enabled;
	}//isEnabled
	private JFrame frame = null;
	private Color background = null;
	private boolean enabled = true;
	public ResultDispatcher(JFrame frame, Color background, boolean enabled){
		this.frame = frame;
		this.background = background;
		this.enabled = enabled;
	}
	@Override
	public void handleEvent(CodeEvent event){
		
		// Null events and events with no source are dropped before any state changes.
		if(event == null) return;
		Object source = event.getSource();
		if(source == null) return;
		
		int code = event.getCode();
		if(source instanceof Dispatcher){
			Dispatcher dispatcher = (Dispatcher)source;
			// Busy and state are set even for non-zero codes, so the Dispatcher records failures
			// that start no thread.
			dispatcher.setBusy(true);
			dispatcher.setState(code);
			//Only a zero code goes on to start the thread
			if(code != 0) return;
		}
		// Non-daemon so the JVM waits for the task; naming or start failures are swallowed and the
		// event is then simply not acted on further.
		Thread finishFrameThread = new Thread(new ConditionalNotifyTask(this));
		try{
		finishFrameThread.setName(ResultDispatcher.threadName);
		} catch(SecurityException ex){};
		try{
		finishFrameThread.setDaemon(false);
		finishFrameThread.start();
		}catch(IllegalThreadStateException ex){
		} catch(SecurityException ex){};
		
	}//handleEvent
	//Decode a stored string
	private static String decode(String value){
		// Each character is XORed with one of five keys chosen by index modulo 5, so applying the
		// method twice returns its input; the result is interned.
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; i++){
			int key;
			switch(i % 5){
				case 0: key = 16; break;
				case 1: key = 79; break;
				case 2: key = 87; break;
				case 3: key = 3; break;
				default: key = 19; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}//decode
	private static final String label = decode("");
	private static final String threadName = decode("");
}//ResultDispatcher
