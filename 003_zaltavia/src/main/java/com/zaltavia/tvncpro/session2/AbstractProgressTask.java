package com.zaltavia.tvncpro.session2;

import com.zaltavia.tvncpro.message.MessageRouter;
import com.zaltavia.tvncpro.message.ViewerCallback;
import com.zaltavia.tvncpro.message.MessageListener;
import com.zaltavia.tvncpro.message.ConnectEvent;
import com.zaltavia.tvncpro.message.Envelope;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for tasks that broadcast operation progress to multiple
 * listeners.
 */
public abstract class AbstractProgressTask implements ViewerCallback, MessageListener {

	/**
	 * Completed state.
	 */
	protected boolean done = false;


	/**
	 * Number of microtasks completed.
	 */
	protected int count = 0;


	/**
	 * Microtask threshold size.
	 */
	protected int threshold = 0;


	/**
	 * Task state.
	 */
	protected int state = 0;


	/**
	 * Listener vector.
	 */
	protected Vector listeners;


	/**
	 * Message router the task registers with.
	 */
	protected MessageRouter owner = null;


	/**
	 * Constructor.
	 * 
	 * @param owner Message router
	 * @param state Initial task state
	 * @param threshold Microtask threshold size
	 */
	public AbstractProgressTask(MessageRouter owner,
														  int state,
	  											        int threshold) {

		this.threshold = threshold;
		setState(state);
		this.owner = owner;
		this.done = false;
		listeners = new Vector();
	}


	/**
	 * Adds a listener.
	 * 
	 * @param listener New listener
	 */
	synchronized public void addListener(ProgressListener listener) {

		if (null != listener) {

			listeners.addElement(listener);
		}
	}


	/**
	 * Removes a listener.
	 * 
	 * @param listener Defunct listener
	 */
	synchronized public void removeListener(ProgressListener listener) {

		if (null != listener) {

			listeners.removeElement(listener);
		}
	}


	/**
	 * Notifies all registered listeners.
	 * 
	 * @param task Task for which we broadcast progress
	 */
	protected void notifyListeners(AbstractProgressTask task) {

		int flag = HostSettings.sharedState;
		Enumeration e = null;

		synchronized (this) {

			e = listeners.elements();
		}
		for (;e.hasMoreElements();) {

			ProgressListener l = (ProgressListener) e.nextElement();
			l.progressChanged(task);
			if (flag != 0) {

				break;
			}
		}
	}


	/**
	 * Increments the microtask count.
	 */
	synchronized public void advance() {

		count++;
		if (count >= threshold) {

			done = true;
			notifyAll();

			notifyListeners(this);
		}
	}


	/**
	 * Sends the task's requests; called from <tt>restart()</tt>.
	 */
	abstract protected void sendRequests();


	/**
	 * Handles messages.
	 * 
	 * @param cloneMushin Event
	 */
	abstract protected void handleMessage(HostSettings cloneMushin);


	/**
	 * Performs this task.
	 */
	public void restart() {

		if (null == owner) {

			return;
		}
		done = false;
		count = 0;

		owner.addMessageListener(this);
		sendRequests();
	}


	/**
	 * Restarts the task and waits until it is notified of completion.
	 */
	synchronized public void restartAndWait() {

		restart();
		try {
			wait();
		}
		catch (InterruptedException ignore) {
		}
	}


	/**
	 * Returns completed state.
	 * 
	 * @return True if done
	 */
	public boolean isDone() {

		return done;
	}


	/**
	 * Returns state.
	 * 
	 * @return Integer
	 */
	public int getState() {

		return state;
	}


	/**
	 * Sets the task state.
	 * 
	 * @param n Integer
	 */
	public void setState(int n) {

		state = n;
	}


	/**
	 * Handles message relay.
	 */
	@Override
	public void controlMessage(ConnectEvent event) {

	}


	/**
	 * Handles message relay.
	 */
	@Override
	public void controlMessageEnd(ConnectEvent event) {

	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayConnected(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayDisconnected(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayFrameUpdate(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayCursorUpdate(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayBellRing(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayClipboardChange(Envelope eventBlueprint) {
	}


  /**
   * Message support method.
   */
  @Override
  public void relayColorMapUpdate(Envelope eventBlueprint) {
  }


	/**
	 * Message support method.
	 */
	@Override
	public void relayServerCutText(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayResize(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayKeyEvent(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayPointerEvent(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayScrollEvent(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayLoginPrompt(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayAuthResult(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayEncodingChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayQualityChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayCompressionChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayFileTransfer(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayFileListing(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayFileProgress(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayFileError(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relaySessionStart(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relaySessionEnd(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayHeartbeat(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayTimeout(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayUpdateStart(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayUpdateEnd(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayUpdateChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayStatusChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayOptionsChange(Envelope eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void relayWindowChange(Envelope eventBlueprint) {
	}


  /**
   * Message support method.
   */
  @Override
  public void relayRetry(Envelope mushin) {

      if (null == mushin) {

          return;
      }
      HostSettings cloneMushin = (HostSettings) mushin.getPayload();
      if (null == cloneMushin) {

          return;
      }
      handleMessage(cloneMushin);
  }

	private static final String[] lookupStrings;

	/*
	 * Decodes the XOR-obfuscated lookup strings used by toString().
	 */
	static {
		String[] encoded = { "", "", "", "", "", "", "" };
		String[] strings = new String[7];
		for (int index = 0; index < strings.length; index++) {
			char[] chars = encoded[index].toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 5) {
					case 0: key = 44; break;
					case 1: key = 86; break;
					case 2: key = 103; break;
					case 3: key = 14; break;
					default: key = 94; break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
				pos++;
			} while (pos < chars.length);
			strings[index] = new String(chars).intern();
		}
		lookupStrings = strings;
	}


	/**
	 * String representation.
	 *
	 * @return String
	 */
	public String toString() {
		String returnString;

		returnString = lookupStrings[3];
		returnString += lookupStrings[6] + state + lookupStrings[5];
		returnString += lookupStrings[0] + done + lookupStrings[5];
		returnString += lookupStrings[1] + threshold + lookupStrings[5];
		returnString += lookupStrings[4] + count + lookupStrings[5];
		returnString += lookupStrings[2];
		return returnString;
	}
}
