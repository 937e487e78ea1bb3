package com.zaltavia.tvncpro.core.connection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Observer;

/**
 * ConnectTask
 *
 * Opens the socket of a connection, sets up its streams and notifies observers.
 */
final class ConnectTask extends Observable implements Runnable {

    // Variables
    final Connection connection;

    // [T] Constructor
    /**
     * Constructor
     * <p>
     * @param connection
     * @param l
     */
    public ConnectTask(final Connection connection, final Object l) {
        super();
        this.connection = connection;

        if (l != null) {
            // Register Listeners
            try {
                if (l instanceof Observer) {
                    this.addObserver((Observer) l);
                }
            }
            catch (final SecurityException se) {
                throw se;
            }
        }
    }

    // [T] Events
    @Override
    public void run() {
        // Connecting
        this.connection.setState(8);
        signal();

        // Open Socket
        try {
            Connection.setSocket(this.connection, new Socket(Connection.getHost(this.connection), Connection.getPort(this.connection)));
        }
        catch (UnknownHostException uhe) {
            this.connection.setState(6);
        }
        catch (IOException ioe) {
            this.connection.setState(4);
        }
        catch (SecurityException sE) {
            this.connection.setState(7);
        }

        // Confirm connection
        if (null != Connection.getSocket(this.connection)) {
            // Continue only while the state is still "connecting"
            if (this.connection.getState() == 8) {
                // Set I/O
                try {
                    Connection.setInputStream(this.connection, Connection.getSocket(this.connection).getInputStream());
                    Connection.setReader(this.connection, new BufferedReader(new InputStreamReader(Connection
                            .getInputStream(this.connection))));
                    Connection.setOutputStream(this.connection, Connection.getSocket(this.connection).getOutputStream());
                    final BufferedOutputStream bOut = new BufferedOutputStream(Connection
                            .getOutputStream(this.connection));
                    Connection.setWriter(this.connection, new OutputStreamWriter(bOut, charsetName));
                }
                catch (NullPointerException npE) {
                    this.connection.setState(9);
                    release();
                    return;
                }
                catch (IOException ioe) {
                    this.connection.setState(9);
                    release();
                    return;
                }

                // Complete - Set Connect Status
                release();
                this.connection.setState(10);

                // Send Update Message
                notifyListeners();
            }
            else {
                release();
            }
        }
        else {
            // No socket was opened
            this.connection.setState(5);
            release();
        }
    } // End of run

    /**
     * Wakes up threads waiting on this task.
     */
    public void signal() {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Wakes up threads waiting on this task.
     */
    public void release() {
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Notifies the registered observers.
     */
    private void notifyListeners() {
        this.setChanged();
        this.notifyObservers(this);
	} // End of notifyListeners
    // Configuration
    private static final String charsetName = decode("");

    /**
     * Decodes an obfuscated string literal by XOR with a repeating five-value key.
     */
    private static String decode(final String text) {
        final char[] chars = text.toCharArray();
        int index = 0;
        do {
            final int key;
            switch (index % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
