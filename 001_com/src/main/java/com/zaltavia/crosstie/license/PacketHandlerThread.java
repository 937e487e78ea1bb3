package com.zaltavia.crosstie.license;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * PacketHandlerThread answers the datagrams of the clients: it gives,
 * renews and frees seats in the registry. Without a registry every
 * client is granted a seat.
 */
public class PacketHandlerThread extends Thread implements ProtocolConstants {
    // instance variables
    protected DatagramSocket socket;

    protected ClientRegistry registry;

    /** <code>pingInterval</code> is the longest wait for a datagram before the timeouts are checked */
    protected long pingInterval;

    /** Constructs a handler for the datagrams arriving on the socket */
    public PacketHandlerThread(DatagramSocket socket, ClientRegistry registry, long pingInterval) {
        this.socket = socket;
        this.registry = registry;
        this.pingInterval = pingInterval;
    }

    /** Receives and answers datagrams until the socket is closed */
    public void run() {
        byte[] buffer = new byte[64];
        try {
            socket.setSoTimeout((int) pingInterval);
        } catch (SocketException ex) {
            System.out.println(ex);
        }
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                HostMessage request = new HostMessage(packet);
                if (request.getAddress() != null) {
                    socket.send(answer(request).toPacket(packet.getAddress(), packet.getPort()));
                }
            } catch (SocketTimeoutException ex) {
            } catch (IOException ex) {
                if (!socket.isClosed()) System.out.println(ex);
            }
            if (registry != null) registry.checkTimeouts();
        }
    }

    /** Returns the answer to a request: ACK with the seats taken, or ERROR with the seat limit */
    protected HostMessage answer(HostMessage request) {
        InetAddress client = request.getAddress();
        boolean granted;
        switch (request.getLevel()) {
            case CODE_REGISTER:
                granted = registry == null || registry.register(client);
                break;
            case CODE_RENEW:
                granted = registry == null || registry.renew(client);
                break;
            case CODE_RELEASE:
                granted = registry == null || registry.release(client);
                break;
            case CODE_HELLO:
            case CODE_QUERY:
                granted = true;
                break;
            default:
                granted = false;
                break;
        }
        if (registry == null) return new HostMessage(granted ? CODE_ACK : CODE_ERROR, 1, client);
        if (!granted) return new HostMessage(CODE_ERROR, Math.max(registry.maxClients, 1), client);
        return new HostMessage(CODE_ACK, Math.max(registry.size(), 1), client);
    }
}
