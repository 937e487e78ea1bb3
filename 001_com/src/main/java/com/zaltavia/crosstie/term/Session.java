package com.zaltavia.crosstie.term;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Observable;
import java.util.Properties;

import org.apache.commons.net.telnet.EchoOptionHandler;
import org.apache.commons.net.telnet.InvalidTelnetOptionException;
import org.apache.commons.net.telnet.SuppressGAOptionHandler;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.commons.net.telnet.TelnetOption;
import org.apache.commons.net.telnet.TerminalTypeOptionHandler;

/**
 * The connection of a terminal session: telnet to a host and port, telnet
 * over a socket already open, or plain streams given by the caller. Observers
 * are told when the connection is lost or closed.
 */
public class Session extends Observable {

	protected TelnetClient telnet = null;
	protected InputStream input = null;
	protected OutputStream output = null;
	protected String host = null;
	protected int port = 0;
	protected int timeout = 0;
	protected String terminalType;
	protected boolean connected = false;

	/** Opens a telnet connection; timeout is the connect time-out in ms, 0 waits. */
	public Session(String host, int port, Properties properties, int timeout) throws IOException {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
		terminalType = terminalType(properties);
		openTelnet(null);
	}

	/** Speaks telnet over a socket that is already connected. */
	public Session(Socket socket, Properties properties, int timeout) throws IOException {
		this.timeout = timeout;
		terminalType = terminalType(properties);
		openTelnet(socket);
	}

	/** Uses the given streams as they are. */
	public Session(OutputStream output, InputStream input, Properties properties, int timeout) {
		this.output = output;
		this.input = input;
		connected = true;
	}

	private static String terminalType(Properties properties) {
		String type = properties == null ? null : properties.getProperty(ConfigMgr.terminalKey);
		return type == null ? "ansi" : type;
	}

	/** Telnet client that can take over a socket opened elsewhere. */
	private static final class SocketTelnet extends TelnetClient {
		SocketTelnet(String type) {
			super(type);
		}

		void attach(Socket socket) throws IOException {
			_socket_ = socket;
			_input_ = socket.getInputStream();
			_output_ = socket.getOutputStream();
			_connectAction_();
		}
	}

	protected void openTelnet(Socket socket) throws IOException {
		SocketTelnet client = new SocketTelnet(terminalType);
		try {
			client.addOptionHandler(new TerminalTypeOptionHandler(terminalType, false, false, true, false));
			client.addOptionHandler(new EchoOptionHandler(false, false, false, true));
			client.addOptionHandler(new SuppressGAOptionHandler(true, true, true, true));
		} catch (InvalidTelnetOptionException e) {
			throw new IOException(e.getMessage());
		}
		if (socket != null) {
			client.attach(socket);
		} else {
			client.setConnectTimeout(timeout);
			client.connect(host, port);
		}
		telnet = client;
		input = client.getInputStream();
		output = client.getOutputStream();
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	/** True when the host echoes what is typed. */
	public boolean isRemoteEcho() {
		return telnet == null || telnet.getRemoteOptionState(TelnetOption.ECHO);
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		int count;
		try {
			count = input.read(buffer, offset, length);
		} catch (IOException e) {
			lost();
			throw e;
		}
		if (count < 0) {
			lost();
		}
		return count;
	}

	public void send(String text) throws IOException {
		if (text == null || !connected) {
			return;
		}
		output.write(text.getBytes("ISO-8859-1"));
		output.flush();
	}

	public void sendByte(int value, boolean flush) throws IOException {
		if (!connected) {
			return;
		}
		output.write(value);
		if (flush) {
			output.flush();
		}
	}

	/** Connects again to the same host after the connection broke. */
	public boolean recover() {
		if (host == null) {
			return false;
		}
		try {
			closeStreams();
			openTelnet(null);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void close() throws IOException {
		connected = false;
		closeStreams();
		setChanged();
		notifyObservers();
	}

	protected void closeStreams() throws IOException {
		if (telnet != null) {
			TelnetClient client = telnet;
			telnet = null;
			client.disconnect();
		} else {
			if (output != null) {
				output.close();
			}
			if (input != null) {
				input.close();
			}
		}
	}

	private void lost() {
		if (connected) {
			connected = false;
			setChanged();
			notifyObservers();
		}
	}
}
