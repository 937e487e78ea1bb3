package com.zaltavia.tvncpro.viewer.session;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.Socket;

/**
 * A session of the viewer package: the host and port it connects to, the socket and streams its
 * connector opens, and the connect status the connector reports; holds the flag its option beans read.
 */
public class Session {

	static int flag;

	private final String host;
	private final int port;
	private volatile int status;
	private Socket socket;
	private InputStream input;
	private BufferedReader reader;
	private OutputStream output;
	private Writer writer;

	public Session(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	static String getHost(Session s) {
		return s.host;
	}

	static int getPort(Session s) {
		return s.port;
	}

	static void setSocket(Session s, Socket socket) {
		s.socket = socket;
	}

	static Socket getSocket(Session s) {
		return s.socket;
	}

	static void setInputStream(Session s, InputStream input) {
		s.input = input;
	}

	static InputStream getInputStream(Session s) {
		return s.input;
	}

	static void setReader(Session s, BufferedReader reader) {
		s.reader = reader;
	}

	static void setOutputStream(Session s, OutputStream output) {
		s.output = output;
	}

	static OutputStream getOutputStream(Session s) {
		return s.output;
	}

	static void setWriter(Session s, Writer writer) {
		s.writer = writer;
	}
}
