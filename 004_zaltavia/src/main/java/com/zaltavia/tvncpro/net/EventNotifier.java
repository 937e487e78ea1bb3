package com.zaltavia.tvncpro.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.event.EventListenerList;

/** Runs a {@link ConnectTask} for an address on its own thread and fires an
 *  action event carrying the current message to all registered listeners. */
public final class EventNotifier {

    private static String threadName;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int idx = 0;
        int end = length;
        char[] source = chars;
        int loop;
        if (length <= 1) {
            loop = 0;
        } else {
            loop = 1;
        }
        while (true) {
            if (loop == 0) {
                char[] work = source;
                int pos = idx;
                while (true) {
                    char ch = work[pos];
                    int key;
                    switch (idx % 5) {
                        case 0:
                            key = 47;
                            break;
                        case 1:
                            key = 28;
                            break;
                        case 2:
                            key = 2;
                            break;
                        case 3:
                            key = 12;
                            break;
                        default:
                            key = 87;
                            break;
                    }
                    work[pos] = (char) (ch ^ key);
                    idx++;
                    if ((end = end) != 0) {
                        break;
                    }
                    work = source;
                    pos = end;
                }
                loop = 1;
                continue;
            }
            if ((end = end) <= idx) {
                String decoded = new String(source).intern();
                int pos = end;
                threadName = decoded;
                break;
            }
            loop = 0;
        }
    }

    private String message = null;

    /** List of ActionListener objects to be notified. */
    private EventListenerList listeners = new EventListenerList();

    /** Registers the given subscriber and starts a {@link ConnectTask} for the
     *  given address on a new non-daemon thread. */
    public EventNotifier(InetAddress address, ActionListener subscriber) {
        addActionListener(subscriber);
        Thread proxy = new Thread(new ConnectTask(this, address));
        try {
            proxy.setName(threadName);
        } catch (SecurityException ex) { }
        try {
            proxy.setDaemon(false);
            proxy.start();
        } catch (IllegalThreadStateException ex) {
        } catch (SecurityException ex) { }
    }

    /** Sends the current message to all subscribers in an action event. */
    private void fire() {
        fireActionPerformed();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void addActionListener(ActionListener l) {
        try {
            listeners.add(ActionListener.class, l);
        } catch (NullPointerException ex) { }
    }

    public void removeActionListener(ActionListener l) {
        try {
            listeners.remove(ActionListener.class, l);
        } catch (NullPointerException ex) { }
    }

    /** Notifies all registered action listeners with one event carrying the
     *  current message. The listener list is processed in last to first
     *  order.
     *
     * @see        EventListenerList
     * @see        ActionEvent
     */
    protected void fireActionPerformed() {
        boolean enabled = Flags.enabled;
        // Guaranteed to return a non-null array
        Object[] list = listeners.getListenerList();
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_FIRST, getMessage());
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = list.length - 2; i >= 0; i -= 2) { try {
            if (list[i] == ActionListener.class) {
		((ActionListener)list[i+1]).actionPerformed(event);
            }
        } catch (SecurityException ex) {
        throw ex;
        }
            if (enabled) {
                break;
            }
        }
    }

    /** Package-level access to {@link #fire()}. */
    static void fireFrom(EventNotifier notifier) {
        notifier.fire();
    }
}
