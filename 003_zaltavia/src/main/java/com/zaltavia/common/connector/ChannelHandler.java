package com.zaltavia.common.connector;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Vector;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

/**
 * Carries the channels of the connector over one SSL connection to the server.
 * Each channel accepts one local connection at a time on its own loopback port;
 * its data travels in messages of a 4-byte header (type, channel, length) and a body:
 * type 1 a control byte (1 open, 0 close), type 2 data, type 3 the secret (channel 0).
 * A local end of input sends "close"; the local connection is closed when the server closes the channel.
 * Replies of the FTP control channel pass the PASV reply rewriter on their way in.
 */
public class ChannelHandler implements Runnable, FilterRoute, ConnectorComponent {
    static final byte CONTROL = 1;
    static final byte DATA = 2;
    static final byte SECRET = 3;
    static final byte CLOSE = 0;
    static final byte OPEN = 1;
    static final int FTP_CONTROL_CHANNEL = 4;
    static final int MAX_DATA = 16384;

    protected Vector<ChannelInfo> records;
    protected SocketChannel channel;
    protected SSLEngine engine;
    protected String secret;
    protected ConnectorVirtualProcess owner;

    protected volatile boolean ready = false;
    protected volatile boolean running = false;
    protected final Vector<ChannelInfo> open = new Vector<ChannelInfo>();
    protected final Vector<ServerSocket> listeners = new Vector<ServerSocket>();
    protected final Socket[] peers = new Socket[256];
    protected final Object writeLock = new Object();
    protected ByteBuffer netIn, netOut, appIn;
    protected PortCommandRewriter pasvFilter;

    public ChannelHandler(Vector<ChannelInfo> records, SocketChannel channel, SSLEngine engine) {
        this.records = records;
        this.channel = channel;
        this.engine = engine;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void attach(ConnectorVirtualProcess owner) {
        this.owner = owner;
    }

    public void startProcessing() {
        running = true;
        Thread t = new Thread(this, "connector");
        t.setDaemon(true);
        t.start();
    }

    /** @return true once the setup is over, whether the channels are open or not */
    public boolean isReady() {
        return ready;
    }

    @Override
    public ChannelInfo getChannel(int id) {
        for (ChannelInfo c : open)
            if (c.getId() == id) return c;
        return null;
    }

    public void shutdown() {
        running = false;
        try { channel.close(); } catch (IOException e) {}
        for (ServerSocket s : listeners)
            try { s.close(); } catch (IOException e) {}
        for (int i = 0; i < peers.length; i++)
            closePeer(i);
    }

    @Override
    public void run() {
        int exit = 0;
        try {
            int packet = engine.getSession().getPacketBufferSize();
            netIn = ByteBuffer.allocate(packet);
            netOut = ByteBuffer.allocate(packet);
            appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize() + 4 + 0xffff);
            handshake();
            send(new IntStringMessage((byte)0, 0, secret));
            pasvFilter = new PortCommandRewriter(MAX_DATA, this);
            for (ChannelInfo c : records)
                listen(c);
            ready = true;
            while (running) {
                unwrap();
                readMessages();
            }
        } catch (IOException e) {
            if (running) {
                System.err.println("connector: " + e);
                exit = 1;
            }
        } finally {
            ready = true;
            shutdown();
            if (null != owner) owner.setExitValue(exit);
        }
    }

    protected void handshake() throws IOException {
        engine.beginHandshake();
        SSLEngineResult.HandshakeStatus hs = engine.getHandshakeStatus();
        while (true) {
            switch (SslStatusMap.handshakeOrdinals[hs.ordinal()]) {
            case 1:
            case 2:
                return;
            case 3:
                Runnable task;
                while (null != (task = engine.getDelegatedTask()))
                    task.run();
                hs = engine.getHandshakeStatus();
                break;
            case 5:
                hs = wrap(ByteBuffer.allocate(0)).getHandshakeStatus();
                break;
            default:
                hs = unwrap().getHandshakeStatus();
                break;
            }
        }
    }

    protected SSLEngineResult unwrap() throws IOException {
        while (true) {
            netIn.flip();
            SSLEngineResult r = engine.unwrap(netIn, appIn);
            netIn.compact();
            switch (SslStatusMap.statusOrdinals[r.getStatus().ordinal()]) {
            case 1:
                if (channel.read(netIn) < 0) throw new EOFException();
                break;
            case 2:
                throw new IOException("message too long");
            case 3:
                throw new EOFException();
            default:
                return r;
            }
        }
    }

    protected SSLEngineResult wrap(ByteBuffer src) throws IOException {
        synchronized (writeLock) {
            SSLEngineResult r;
            do {
                netOut.clear();
                r = engine.wrap(src, netOut);
                if (SslStatusMap.statusOrdinals[r.getStatus().ordinal()] != 4)
                    throw new IOException("SSL " + r.getStatus());
                netOut.flip();
                while (netOut.hasRemaining())
                    channel.write(netOut);
            } while (src.hasRemaining());
            return r;
        }
    }

    protected void send(Message m) throws IOException {
        ByteBuffer head = m.encodeHeader().getBuffer();
        MessageBuffer body = m.getBody();
        ByteBuffer out = ByteBuffer.allocate(4 + (null == body ? 0 : body.getBuffer().position()));
        head.flip();
        out.put(head);
        if (null != body) {
            ByteBuffer b = body.getBuffer();
            b.flip();
            out.put(b);
        }
        out.flip();
        wrap(out);
    }

    protected void readMessages() throws IOException {
        appIn.flip();
        while (appIn.remaining() >= 4) {
            int start = appIn.position();
            byte type = appIn.get(start);
            int id = appIn.get(start + 1) & 0xff;
            int length = appIn.getShort(start + 2) & 0xffff;
            if (appIn.remaining() < 4 + length) break;
            byte[] body = new byte[length];
            appIn.position(start + 4);
            appIn.get(body);
            if (DATA == type)
                deliver(id, body);
            else if (CONTROL == type && length > 0 && CLOSE == body[0])
                closePeer(id);
        }
        appIn.compact();
    }

    protected void deliver(int id, byte[] data) {
        Socket peer = peers[id];
        if (null == peer) return;
        if (FTP_CONTROL_CHANNEL == id)
            pasvFilter.filterInput(ByteBuffer.wrap(data), 0, data.length);
        try {
            peer.getOutputStream().write(data);
        } catch (IOException e) {
            closePeer(id);
        }
    }

    protected synchronized void closePeer(int id) {
        if (null == peers[id]) return;
        try { peers[id].close(); } catch (IOException e) {}
        peers[id] = null;
    }

    protected void listen(final ChannelInfo c) throws IOException {
        final ServerSocket server = new ServerSocket();
        server.bind(new InetSocketAddress(c.getInetAddress(), 0));
        c.setPort(server.getLocalPort());
        listeners.add(server);
        open.add(c);
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        Socket s = server.accept();
                        s.setTcpNoDelay(true);
                        synchronized (ChannelHandler.this) {
                            closePeer(c.getId());
                            peers[c.getId()] = s;
                        }
                        send(new ByteMessage((byte)c.getId(), OPEN));
                        pump(c.getId(), s);
                    } catch (IOException e) {
                        if (server.isClosed()) return;
                    }
                }
            }
        }, "connector channel " + c.getId());
        t.setDaemon(true);
        t.start();
    }

    protected void pump(int id, Socket s) throws IOException {
        InputStream in = s.getInputStream();
        byte[] data = new byte[MAX_DATA];
        int n;
        try {
            while ((n = in.read(data)) > 0) {
                Message m = new Message();
                m.setHeader(DATA, (byte)id, (short)n);
                MessageBuffer body = new MessageBuffer(n);
                body.clear();
                body.beginWrite();
                body.getBuffer().put(data, 0, n);
                body.endWrite();
                m.setBody(body);
                send(m);
            }
        } catch (IOException e) {
            if (!s.isClosed()) throw e;
            return;
        }
        if (peers[id] == s)
            send(new ByteMessage((byte)id, CLOSE));
    }
}
