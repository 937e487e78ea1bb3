/*
 * Base class for a job that sends requests through a Connection and counts the matching replies
 * until a threshold is reached. restart resets progress, registers the job with the manager and
 * calls the subclass's execute to send requests. Replies arrive through onResponseEvent, which
 * hands the ConnectionProfile to the subclass's handleResponse, which calls advance for each
 * accepted reply. When count reaches threshold, advance sets done, wakes any thread blocked in
 * restartAndWait, and notifies the registered TaskListeners. count and done are shared between the
 * restarting thread and the thread delivering replies.
 */
package com.zaltavia.tvncpro.jobs;

import com.zaltavia.tvncpro.records.ClientListener;
import com.zaltavia.tvncpro.records.Connection;
import com.zaltavia.tvncpro.records.ConnectionEvent;
import com.zaltavia.tvncpro.records.EventSource;
import com.zaltavia.tvncpro.records.Event;

import java.util.Enumeration;
import java.util.Vector;

public abstract class AbstractJob implements ClientListener, EventSource {
    /**
     * Holds TaskListener objects. add, remove and taking the enumeration all happen under this
     * object's monitor.
     */
    protected Vector listeners;
    /**
     * Set by advance once count reaches threshold. Cleared by restart.
     */
    protected boolean done = false;
    /**
     * Number of advance calls since the last restart.
     */
    protected int count = 0;
    protected int threshold = 0;
    protected int state = 0;
    protected Connection manager = null;

    /**
     * Subclasses pass the number of replies they expect as threshold. RequestJob passes 9.
     */
    public AbstractJob(Connection manager, int state, int threshold) {
        super();
        
        this.threshold = threshold;
        this.setState(state);
        this.manager = manager;

        done = false;
        listeners = new Vector();
    }
    
    public synchronized void addListener(TaskListener listener) {
        if (null != listener) {
            listeners.addElement(listener);
        }
    }

    public synchronized void removeListener(TaskListener listener) {
        if (null != listener) {
            listeners.removeElement(listener);
        }
    }

    /**
     * When called from advance, the monitor is already held, so listener callbacks run under it.
     * If ConnectionProfile.tally is nonzero, the loop stops after the first listener.
     */
    protected void notifyListeners(AbstractJob task) {
        int tally = ConnectionProfile.tally;
        Enumeration elements = null;

        synchronized(this) {
            elements = listeners.elements();
        }

        for (; elements.hasMoreElements() ; ) {
            TaskListener listener = (TaskListener)elements.nextElement();
            listener.onJobChanged(task);
            if (0 != tally) {break;}
        }
    }
    
    /**
     * Every call at or past the threshold repeats the completion steps. With threshold 9, the
     * ninth call notifies, and a tenth would notify again.
     */
    public synchronized void advance() {
        count++;

        if (count >= threshold) {
            done = true;

            // Wakes the wait loop in restartAndWait. This is legal only because the method is
            // synchronized.
            notifyAll();

            notifyListeners(this);
        }
    }

    protected abstract void execute();

    protected abstract void handleResponse(ConnectionProfile message);

    /**
     * Does nothing when manager is null. Progress is reset before register and execute, so replies
     * that arrive during execute count toward the new run.
     */
    public void restart() {
        if (null != manager) {
            done = false;

            count = 0;

            manager.register(this);

            execute();
        }
    }

    /**
     * restart runs while the monitor is held. wait then releases it so advance can run on the
     * reply thread. The loop re-checks done after each wakeup. An interrupt ends the wait
     * silently, possibly with done still false, so callers should check isDone.
     */
    public synchronized void restartAndWait() {
        restart();

        try {
            while (!done) wait();
        }
        catch (InterruptedException exc) {
        }
    }

    public boolean isDone() {
        return done;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * This and the other status and event callbacks below are empty, so those events do not change
     * the job.
     */
    @Override
    public void onStatusA(ConnectionEvent event) {
    }

    @Override
    public void onStatusB(ConnectionEvent event) {
    }

    @Override
    public void onEvent1(Event event) {
    }

    @Override
    public void onEvent2(Event event) {
    }

    @Override
    public void onEvent3(Event event) {
    }

    @Override
    public void onEvent4(Event event) {
    }

    @Override
    public void onEvent5(Event event) {
    }

    @Override
    public void onEvent6(Event event) {
    }

    @Override
    public void onEvent7(Event event) {
    }

    @Override
    public void onEvent8(Event event) {
    }

    @Override
    public void onEvent9(Event event) {
    }

    @Override
    public void onEvent10(Event event) {
    }

    @Override
    public void onEvent11(Event event) {
    }

    @Override
    public void onEvent12(Event event) {
    }

    @Override
    public void onEvent13(Event event) {
    }

    @Override
    public void onEvent14(Event event) {
    }

    @Override
    public void onEvent15(Event event) {
    }

    @Override
    public void onEvent16(Event event) {
    }

    @Override
    public void onEvent17(Event event) {
    }

    @Override
    public void onEvent18(Event event) {
    }

    @Override
    public void onEvent19(Event event) {
    }

    @Override
    public void onEvent20(Event event) {
    }

    @Override
    public void onEvent21(Event event) {
    }

    @Override
    public void onEvent22(Event event) {
    }

    @Override
    public void onEvent23(Event event) {
    }

    @Override
    public void onEvent24(Event event) {
    }

    @Override
    public void onEvent25(Event event) {
    }

    @Override
    public void onEvent26(Event event) {
    }

    @Override
    public void onEvent27(Event event) {
    }

    @Override
    public void onEvent28(Event event) {
    }

    @Override
    public void onEvent29(Event event) {
    }

    @Override
    public void onEvent30(Event event) {
    }

    @Override
    public void onEvent31(Event event) {
    }

    /**
     * Null events and null data are ignored. Data of any type other than ConnectionProfile makes
     * the cast throw ClassCastException.
     */
    @Override
    public void onResponseEvent(Event event) {
        if (null != event) {
            ConnectionProfile message = (ConnectionProfile)event.getData();

            if (null != message) {
                handleResponse(message);
            }
        }
    }

    @Override
    public String toString() {
        // Wraps state, done, threshold and count in fixed text fragments taken from strings.
        StringBuffer buffer = new StringBuffer(strings[5]);
        buffer.append(strings[3]).append(state).append(strings[1]);
        buffer.append(strings[6]).append(done).append(strings[1]);
        buffer.append(strings[2]).append(threshold).append(strings[1]);
        buffer.append(strings[0]).append(count).append(strings[1]);
        buffer.append(strings[4]);
        return buffer.toString();
    }

    /**
     * Fragments used by toString, built once by decode when the class loads.
     */
    private static final String[] strings = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    // XORs each character with a five-step rotating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2
            // and uses key 119.
            switch (index % 5) {
            case 0:
                key = 70;
                break;
            case 1:
                key = 113;
                break;
            case 2:
                key = 119;
                break;
            case 3:
                key = 73;
                break;
            default:
                key = 51;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical String instance for equal contents.
        return new String(chars).intern();
    }
}
