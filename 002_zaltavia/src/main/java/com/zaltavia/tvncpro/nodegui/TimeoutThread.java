package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

/** Daemon thread that runs a deferred UI update after a delay unless disarmed. */
class TimeoutThread extends Thread {
	/** Default delay in milliseconds. */
	public static final int DEFAULT_DELAY = 3000;
	
	/** Delay before the deferred update runs. */
	private int delay = DEFAULT_DELAY;
	
	/** Label read by the deferred update, and the armed state. */
	private String label = null;
	private volatile boolean active = false;
	
	/** A reference to our helper task. */
	private Runnable task = null;
	
	/** Creates and starts the thread. */
	public TimeoutThread(String identifier, int delay, boolean adv) {
		if (adv && ErrorReporter.state == 0) {
			label = null;
		} else {
			label = identifier;
		}
		
		if (delay <= 0) {
			delay = DEFAULT_DELAY;
		}
		
		this.delay = delay;
		
		DokUp.update(identifier, false);
		
		try {
			setDaemon(true);
			start();
		} catch (IllegalThreadStateException exc1) {
		} catch (SecurityException exc2) {
		}
	}
	
	/** Creates and starts the thread with the default delay. */
	public TimeoutThread(String identifier, boolean adv) {
		this(identifier, 0, adv);
	}
	
	/** Runnable implementation. */
	public void run() {
		/**
		 * Mark ourselves as armed. After this period elapses, the deferred
		 * update runs unless some other method disarmed us in the meantime.
		 */
		arm();
		
		try {
			Thread.currentThread();
			
			Thread.sleep(delay);
		} catch (InterruptedException exc1) {
		} catch (IllegalArgumentException exc2) {
		}
		
		synchronized (this) {
			if (!active) {
				return;
			}
		}
		
		task = new DeferredUpdate(this);
		
		SwingUtilities.invokeLater(task);
		
		disarm();
		
		/** No loop for this thread! Instance exits gracefully. */
		label = null;
		task = null;
	} // end of run()
	
	/**
	 * Mark ourselves as armed. After the delay elapses, the deferred update
	 * runs unless some other method disarmed us in the meantime.
	 */
	public void arm() {
		synchronized (this) {
			active = true;
		}
	} // end of arm()
	
	/**
	 * If we are disarmed, the deferred update that trails our sleep period is
	 * skipped and the thread exits gracefully.
	 */
	public void disarm() {
		synchronized (this) {
			active = false;
		}
	} // end of disarm()
	
	/**
	 * Disarms and interrupts the thread and clears its references.
	 */
	public void cancel() {
		disarm();
		
		interrupt();
		
		label = null;
		task = null;
	} // end of cancel()
	
	/** Attempt to clean up. */
	protected void finalize() {
		try {
			super.finalize();
		} catch (Throwable exc) {
		}
		
		cancel();
	}
	
	/** Accessor for the label of the given thread. */
	static String getLabel(TimeoutThread targetObject) {
		return targetObject.label;
	}
	
} // end of class TimeoutThread
