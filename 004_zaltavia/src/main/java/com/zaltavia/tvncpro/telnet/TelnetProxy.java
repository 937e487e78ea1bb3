package com.zaltavia.tvncpro.telnet;

import com.zaltavia.tvncpro.nodegui.DebugLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A local telnet proxy: listens on a free loopback port and, for the
 * connection made to it, connects to the remote host and port and pumps
 * the session between the two through a {@link SessionThread}.
 */
public final class TelnetProxy
extends
	Thread
{
    private final ServerSocket server;
    private final String host;
    private final int port;
    private Socket remote = null;
    private SessionThread session = null;

    public TelnetProxy(String host, int port) throws IOException
    {
	super(messages[0]);
	this.host = host;
	this.port = port;
	this.server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
	setDaemon(true);
    }

    /** The loopback port a telnet client connects to. */
    public int getLocalPort()
    {
	return server.getLocalPort();
    }

    public void run()
    {
	Socket local = null;
	try
	{
	    local = server.accept();
	    remote = new Socket(host, port);
	    session = new SessionThread(this, local);
	    session.start();
	}
	catch (IOException ex)
	{
	    report(this, 3, messages[1] + host + ":" + port + ": " + ex, true);
	    try { if (local != null) local.close(); } catch (IOException e) { }
	}
    }

    public void close()
    {
	try
	{
	    server.close();
	    if (session != null)
		session.close();
	    if (remote != null)
		remote.close();
	}
	catch (IOException ex) { }
    }

    static Socket getRemoteSocket(TelnetProxy proxy)
    {
	return proxy.remote;
    }

    static void report(TelnetProxy proxy, int level, String message, boolean fatal)
    {
	DebugLog.log(message);
	if (fatal)
	    proxy.close();
    }

    private static final String[] messages = {"Telnet proxy", "Telnet proxy cannot connect to "};
}
