package com.zaltavia.crosstie.license;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * ServerMonitorWindow shows the seat limit of the license server and the
 * number of clients holding a seat, with buttons to refresh the count
 * and to shut the server down.
 */
public class ServerMonitorWindow extends Frame implements ProtocolConstants {
    /** <code>registry</code> is the client registry of the server, null when unlimited */
    protected ClientRegistry registry;

    /** <code>countLabel</code> shows the number of clients */
    protected Label countLabel;

    /** Constructs and shows the monitor window */
    public ServerMonitorWindow(int licenseCode, int count, String title, ClientRegistry registry) {
        super(title);
        this.registry = registry;

        Panel labels = new Panel(new GridLayout(2, 1));
        String limit = licenseCode == INVALID_CODE ? "unlimited" : String.valueOf(licenseCode);
        labels.add(new Label("Licensed clients: " + limit));
        countLabel = new Label();
        labels.add(countLabel);
        add(labels, BorderLayout.CENTER);

        Panel buttons = new Panel();
        Button refreshButton = new Button("Refresh");
        refreshButton.addActionListener(new RefreshActionListener(this));
        buttons.add(refreshButton);
        Button shutdownButton = new Button("Shutdown");
        shutdownButton.addActionListener(new ShutdownActionListener(this));
        buttons.add(shutdownButton);
        add(buttons, BorderLayout.SOUTH);

        addWindowListener(new ServerWindowCloser(this));
        updateClientCount(count);
        setSize(320, 140);
        setVisible(true);
    }

    /** Shows the given number of clients */
    public void updateClientCount(int count) {
        countLabel.setText("Active clients: " + count);
    }

    /** Closes the window and stops the server */
    public void shutdown() {
        setVisible(false);
        dispose();
        System.exit(0);
    }
}
