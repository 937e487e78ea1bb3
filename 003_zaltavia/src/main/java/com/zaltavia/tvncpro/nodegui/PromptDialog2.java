package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The last question before the agent setup runs: OK or Cancel, shown where it was last left.
 */
final class PromptDialog2 {

    static final String TITLE = "Agent Setup";

    private final JFrame owner;
    private String message = TITLE;
    private int x = -1;
    private int y = -1;
    private Object answer;

    PromptDialog2(JFrame owner, Color color) {
        this.owner = owner;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setSelection(int x) {
        this.x = x;
    }

    void setOptionState(int y) {
        this.y = y;
    }

    int getSelection() {
        return x;
    }

    int getOptionState() {
        return y;
    }

    void showDialog() {
        JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = pane.createDialog(owner, TITLE);
        if (x >= 0 && y >= 0) {
            dialog.setLocation(x, y);
        }
        dialog.setVisible(true);
        x = dialog.getX();
        y = dialog.getY();
        answer = pane.getValue();
        dialog.dispose();
    }

    boolean isCancelled() {
        return !(answer instanceof Integer) || ((Integer) answer).intValue() != JOptionPane.OK_OPTION;
    }

    boolean getResult() {
        return !isCancelled();
    }
}
