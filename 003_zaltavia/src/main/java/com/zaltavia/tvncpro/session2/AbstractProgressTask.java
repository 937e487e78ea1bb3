package com.zaltavia.tvncpro.session2;

import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.records.EventHandler;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.Event;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for tasks that broadcast operation progress to multiple
 * listeners.
 */
public abstract class AbstractProgressTask implements EventHandler {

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
	protected EventConnection owner = null;


	/**
	 * Constructor.
	 * 
	 * @param owner Message router
	 * @param state Initial task state
	 * @param threshold Microtask threshold size
	 */
	public AbstractProgressTask(EventConnection owner,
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

		int flag = HostSettings.toStringCount;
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

		owner.addEventListener(this);
		sendRequests();
	}


	/**
	 * Restarts the task and waits until it is notified of completion.
	 */
	synchronized public void restartAndWait() {

		restart();
		try {
			while (!done) wait();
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
	public void onSent(Connection event) {

	}


	/**
	 * Handles message relay.
	 */
	@Override
	public void onReceived(Connection event) {

	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventA(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventB(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventC(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventD(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventE(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventF(Event eventBlueprint) {
	}


  /**
   * Message support method.
   */
  @Override
  public void handleEventG(Event eventBlueprint) {
  }


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventH(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventI(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventJ(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventK(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventL(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventM(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventN(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventO(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventP(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventQ(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventR(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventS(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventT(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventU(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventV(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventW(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventX(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleEventY(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateA(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateB(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateC(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateD(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateE(Event eventBlueprint) {
	}


	/**
	 * Message support method.
	 */
	@Override
	public void handleStateF(Event eventBlueprint) {
	}


  /**
   * Message support method.
   */
  @Override
  public void handleEventZ(Event mushin) {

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
	 * The lookup strings used by toString().
	 */
	static {
		String[] encoded = { "done=", "threshold=", "]", "AbstractProgressTask[", "count=", ", ", "state=" };
		lookupStrings = encoded;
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
