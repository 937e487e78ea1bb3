package com.zaltavia.crosstie.license;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Observable;

/**
 * LicenseMonitor is the client side of the license server. It asks the
 * server for a seat, renews the seat while it runs and releases it when
 * stopped. Observers are notified after every answer from the server.
 */
public class LicenseMonitor extends Observable implements ProtocolConstants, Runnable {
    /** REPLY_TIMEOUT is how long to wait for an answer of the server, in ms */
    public static final int REPLY_TIMEOUT = 5000;

    // instance variables
    /** <code>server</code> is the address of the license server */
    protected InetAddress server;

    /** <code>port</code> is the port of the license server */
    protected int port;

    /** <code>localAddress</code> is the address this client holds its seat with */
    protected InetAddress localAddress;

    /** <code>socket</code> is the socket of the monitor thread */
    protected DatagramSocket socket;

    /** <code>runner</code> is the monitor thread */
    protected Thread runner;

    /** <code>valid</code> is true while the server grants this client a seat */
    protected volatile boolean valid;

    /**
     * Constructs a monitor for the license server at the given address and port.
     * The seat is held for <code>localAddress</code>, or for the address the
     * server is reached from when it is null.
     */
    public LicenseMonitor(InetAddress server, int port, InetAddress localAddress) {
        this.server = server;
        this.port = port;
        this.localAddress = localAddress;
        valid = false;
    }

    /** Returns true while the server grants this client a seat */
    public boolean isValid() {
        return valid;
    }

    /** Starts asking for a seat and renewing it */
    public synchronized void startMonitor() {
        if (runner != null) return;
        runner = new Thread(this);
        runner.setDaemon(true);
        runner.start();
    }

    /** Stops renewing and releases the seat */
    public void stopMonitor() {
        Thread thread;
        synchronized (this) {
            thread = runner;
            runner = null;
        }
        if (thread == null) return;
        thread.interrupt();
        if (socket != null) socket.close();
        try {
            thread.join();
        } catch (InterruptedException ex) {
        }
        if (valid) {
            try {
                DatagramSocket releaseSocket = new DatagramSocket();
                try {
                    request(releaseSocket, CODE_RELEASE);
                } finally {
                    releaseSocket.close();
                }
            } catch (IOException ex) {
            }
        }
        valid = false;
        setChanged();
        notifyObservers();
    }

    /** Registers, then renews the seat every ping interval. Runs on its own thread. */
    public void run() {
        try {
            if (localAddress != null) socket = new DatagramSocket(0, localAddress);
            else {
                socket = new DatagramSocket();
                socket.connect(server, port);
                localAddress = socket.getLocalAddress();
            }
            while (runner == Thread.currentThread()) {
                HostMessage reply;
                try {
                    reply = request(socket, valid ? CODE_RENEW : CODE_REGISTER);
                } catch (IOException ex) {
                    reply = null;
                }
                if (runner != Thread.currentThread()) break;
                valid = reply != null && reply.getLevel() == CODE_ACK;
                setChanged();
                notifyObservers(reply);
                Thread.sleep(PING_INTERVAL_MS);
            }
        } catch (InterruptedException ex) {
        } catch (IOException ex) {
            valid = false;
            setChanged();
            notifyObservers();
        } finally {
            if (socket != null) socket.close();
        }
    }

    /** Sends one request to the server and returns its answer */
    protected HostMessage request(DatagramSocket via, int code) throws IOException {
        via.setSoTimeout(REPLY_TIMEOUT);
        via.send(new HostMessage(code, 1, localAddress).toPacket(server, port));
        byte[] buffer = new byte[64];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        via.receive(packet);
        return new HostMessage(packet);
    }
}
