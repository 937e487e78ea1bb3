package com.zaltavia.tvncpro.telnet;

import java.net.Socket;

/**
 * Ends the session of a {@link SessionThread} when one of its pumps ends.
 */
final class PumpCallback
{
    final SessionThread session;
    final Socket socket;

    PumpCallback(SessionThread session, Socket socket)
    {
	this.session = session;
	this.socket = socket;
    }

    void pumpEnded(StreamPump pump)
    {
	session.close();
    }
}
