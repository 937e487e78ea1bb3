package com.zaltavia.tvncpro.telnet;

import java.io.IOException;
import java.net.Socket;

/**
 * This class handles one session by
 * setting up two Threads of the StreamPump class,
 * one for each direction between the local socket
 * and the remote socket of the owning TelnetProxy.
 *
 * @see StreamPump
 * @see PumpCallback
 */
final class SessionThread
extends
	Thread
{
    /** The first pump thread. */
    private StreamPump reader = null;

    /** The second pump thread. */
    private StreamPump writer = null;

    /** The local socket of this session. */
    private Socket socket = null;

    /** The proxy that owns this session. */
    final TelnetProxy owner;

    /**
     * Principle constructor.
     *
     * @param proxy
     *                The owning proxy.
     * @param localSocket
     *                Open socket used to communicate with our local client.
     * */
    public SessionThread(TelnetProxy proxy, Socket localSocket)
    {
	this.owner = proxy;
	this.socket = localSocket;
    }

    /**
     * This method first sets up the two reader/writer Threads which are used for
     *  socket I/O.  It then uses the Thread.start() method to launch them.
     */
    public void run()
    {
	Socket socket = this.socket;
	PumpCallback callback = new PumpCallback(this, socket);
	this.reader = new StreamPump(
	    this.socket, TelnetProxy
	    .getRemoteSocket(this.owner), null, callback, false, true, strings[1]);
	this.writer = new StreamPump(TelnetProxy
	    .getRemoteSocket(this.owner), this.socket, null, callback, true, false, strings[2]);
	try
	{
	    this.reader.setName(readerName);
	    this.writer.setName(writerName);
	}
	catch (SecurityException ex) { }
	try
	{
	    this.reader.setDaemon(false);
	    this.writer.setDaemon(false);
	    this.reader.start();
	    this.writer.start();
	}
	catch (IllegalThreadStateException ex)
	{
	    TelnetProxy.report(
		this.owner,
		6, strings[3] + ex, false);
	}
	catch (SecurityException ex)
	{
	    TelnetProxy.report(
		this.owner,
		3, strings[0] + ex, false);
	}
    }

    /** Shuts down both pump threads and closes the local socket. */
    public void close()
    {
	try
	{
	    if (this.reader != null)
	    {
		this.reader.shutdown();
		this.reader = null;
	    }
	}
	catch (NullPointerException ex) {
        throw ex;
        }

	try
	{
	    if (this.writer != null)
	    {
		this.writer.shutdown();
		this.writer = null;
	    }
	}
	catch (NullPointerException ex) {
        throw ex;
        }

	try {
            this.socket.close();
            this.socket = null;
        }
	catch (NullPointerException ex) { }
	catch (IOException ex) { }
    }

	private static String readerName;

	private static String writerName;
private static String[] strings;
static {
	readerName = "Telnet proxy reader";
	writerName = "Telnet proxy writer";
	strings = new String[] {"Cannot start the telnet proxy: ", "local to remote", "remote to local", "Cannot start the telnet proxy threads: "};
}
}
