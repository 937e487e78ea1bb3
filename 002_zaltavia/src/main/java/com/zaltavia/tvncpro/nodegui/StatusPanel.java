package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the status of an operation (a flagged status in red) and waits until the operation is finished,
 * accepted or not; its close handler finishes it as accepted.
 */
public class StatusPanel extends JPanel {

    private final JLabel status = new JLabel(" ");
    private final Color normal;
    private boolean accepted;
    private boolean finished;

    public StatusPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(status);
        normal = status.getForeground();
    }

    public void showStatus(String text, boolean flagged) {
        SwingUtilities.invokeLater(flagged ? new SetStatusFlaggedTask(this, text) : new SetStatusTask(this, text));
    }

    public void showColor(Component component, Color color) {
        SwingUtilities.invokeLater(new ColorUpdateTask(this, component, color));
    }

    /** A close callback that finishes the operation as accepted. */
    public ActionHandler getCloseHandler() {
        return new CloseHandler(this);
    }

    /** A node listener that finishes the operation when the node's load ends (accepted on status 7). */
    public NodeListener getNodeListener() {
        return new StateChangeListener(this);
    }

    public String getStatus() {
        return status.getText();
    }

    /** Waits up to the given time for the end of the operation; true when it ended accepted. */
    public synchronized boolean waitForResult(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!finished && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return finished && accepted;
    }

    static void setAccepted(StatusPanel p, boolean accepted) {
        synchronized (p) {
            p.accepted = accepted;
        }
    }

    static void finish(StatusPanel p) {
        synchronized (p) {
            p.finished = true;
            p.notifyAll();
        }
    }

    static void setStatus(StatusPanel p, String text, boolean flagged) {
        p.status.setText(text);
        p.status.setForeground(flagged ? Color.RED : p.normal);
    }

    static void applyColor(StatusPanel p, Component component, Color color) {
        component.setBackground(color);
        p.repaint();
    }
}
