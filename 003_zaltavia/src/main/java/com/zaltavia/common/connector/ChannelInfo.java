package com.zaltavia.common.connector;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * One channel of the connector: its number and the local address and port
 * where its connections are accepted.
 */
public class ChannelInfo implements ConnectorComponent {
    public static final int FIRST = 1;
    public static final int LAST = 13;

    protected int id;
    protected InetAddress address;
    protected int port = 0;

    public ChannelInfo(int id, InetAddress address) {
        this.id = id;
        this.address = address;
    }

    /**
     * @return one record for each channel, on the loopback address
     */
    public static Vector<ChannelInfo> loadAll() throws UnknownHostException {
        Vector<ChannelInfo> all = new Vector<ChannelInfo>();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (int i = FIRST; i <= LAST; i++)
            all.add(new ChannelInfo(i, local));
        return all;
    }

    public int getId() {
        return id;
    }

    public InetAddress getInetAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
