package com.zaltavia.tvncpro.telnet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Copies what arrives on one socket to another until the source ends,
 * then closes the sockets it was told to close and tells its callback.
 */
final class StreamPump extends Thread
{
    private final Socket source;
    private final Socket target;
    private final OutputStream copy;
    private final PumpCallback callback;
    private final boolean closeSource;
    private final boolean closeTarget;
    private volatile boolean running = true;

    StreamPump(Socket source, Socket target, OutputStream copy, PumpCallback callback,
	       boolean closeSource, boolean closeTarget, String name)
    {
	super(name);
	this.source = source;
	this.target = target;
	this.copy = copy;
	this.callback = callback;
	this.closeSource = closeSource;
	this.closeTarget = closeTarget;
    }

    public void run()
    {
	byte[] buffer = new byte[4096];
	try
	{
	    InputStream in = source.getInputStream();
	    OutputStream out = target.getOutputStream();
	    for (int n; running && (n = in.read(buffer)) >= 0;)
	    {
		out.write(buffer, 0, n);
		out.flush();
		if (copy != null)
		    copy.write(buffer, 0, n);
	    }
	}
	catch (IOException ex) { }
	shutdown();
	if (callback != null)
	    callback.pumpEnded(this);
    }

    public void shutdown()
    {
	running = false;
	try
	{
	    if (closeSource)
		source.close();
	    if (closeTarget)
		target.close();
	}
	catch (IOException ex) { }
    }
}
