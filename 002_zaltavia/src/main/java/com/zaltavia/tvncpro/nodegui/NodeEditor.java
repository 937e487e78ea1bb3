package com.zaltavia.tvncpro.nodegui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Shows the name, host and port a node holds; Refresh reads them again.
 */
class NodeEditor extends JDialog implements NodeEditListener {

    final String cancelCommand = "cancel";
    final String threadCommand = "refresh";
    boolean cancelled;
    Component initialFocus;
    Component defaultFocus;
    private final TreeNode node;
    private final JTextField nameField = new JTextField(20);
    private final JTextField hostField = new JTextField(20);
    private final JTextField portField = new JTextField(6);
    private final JLabel valueLabel = new JLabel("Value:");
    private final JTextField valueField = new JTextField(20);

    NodeEditor(JFrame frame, TreeNode node) {
        super(frame, "Node", true);
        this.node = node;
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JPanel fields = new JPanel(new GridLayout(4, 2, 4, 2));
        String[] labels = { "Name:", "Host name:", "Port:" };
        JTextField[] values = { nameField, hostField, portField };
        for (int i = 0; i < values.length; i++) {
            values[i].setEditable(false);
            fields.add(new JLabel(labels[i]));
            fields.add(values[i]);
        }
        valueField.setEditable(false);
        fields.add(valueLabel);
        fields.add(valueField);
        JButton refreshButton = new JButton("Refresh");
        refreshButton.setActionCommand(threadCommand);
        refreshButton.addActionListener(new ThreadLaunchListener3(this));
        JButton closeButton = new JButton("Close");
        closeButton.setActionCommand(cancelCommand);
        closeButton.addActionListener(new CancelActionListener2(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(refreshButton);
        buttons.add(closeButton);
        initialFocus = refreshButton;
        defaultFocus = closeButton;
        addWindowListener(new DialogWindowListener2(this));
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        refresh(this);
        setResizable(false);
        pack();
        setLocationRelativeTo(frame);
        Timer timer = new Timer(500, new ResizableAction(this, this));
        timer.setRepeats(false);
        timer.start();
    }

    /** Shows the value an option of the node holds, under the option's label. */
    static void applyLabel(NodeEditor editor, String label) {
        editor.valueLabel.setText(label);
    }

    public void setValue(String value) {
        valueField.setText(value);
    }

    public void onFailure() {
        valueField.setText("");
        ErrorReporter.report("The node's option could not be read.");
    }

    void close() {
        dispose();
    }

    static void refresh(NodeEditor editor) {
        final NodeState state = editor.node.getState();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                editor.nameField.setText(editor.node.getName());
                editor.hostField.setText(state == null ? "" : state.getHostName());
                editor.portField.setText(state == null || state.getPort() <= 0 ? "" : Integer.toString(state.getPort()));
            }
        });
    }
}
