package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

/**
 * One session entry: where to connect, how the screen looks, the emulation
 * and the login credentials.
 */
public class ConnectionSettings implements Endpoint, Cloneable {

	public String name = null;
	public String label = null;
	public int index = -1;
	public String title = null;
	public String hostName = null;
	public int port = 23;
	public String userName = null;
	public int rows = 25;
	public int columns = 80;
	public int displayStyle = 0;
	public int primaryStyle = 0;
	public int secondaryStyle = 1;
	public int fontSize = 14;
	public int[] fontSizes = { 10, 12, 14, 16, 18, 20 };
	public Color foreground = null;
	public Color background = null;
	public boolean exitOnLoss = false;
	public boolean showPanelOnStart = false;
	public MatchBuffer credentials = null;
	public String traceFile = null;
	public Properties properties = null;
	protected String closeAction = null;
	protected Properties keyMap = null;
	protected Choice emulation = new Choice("Generic");
	protected Socket socket = null;
	protected OutputStream output = null;
	protected InputStream input = null;

	/** An emulation choice: its menu name and the emulator it names. */
	public static class Choice {
		protected String name;

		public Choice(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return name;
		}

		public String getDriverClassName() {
			return name;
		}
	}

	@Override
	public Object clone() {
		try {
			ConnectionSettings copy = (ConnectionSettings) super.clone();
			if (credentials != null) {
				copy.credentials = (MatchBuffer) credentials.clone();
			}
			if (fontSizes != null) {
				copy.fontSizes = (int[]) fontSizes.clone();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public String getName() {
		return name;
	}

	public String getSessionName() {
		return name;
	}

	public Choice getGroup() {
		return emulation;
	}

	public void setGroup(String choice) {
		selectChoice(choice);
	}

	public Choice getCurrentChoice() {
		return emulation;
	}

	public Choice getEmulation() {
		return emulation;
	}

	public void selectChoice(String choice) {
		if (choice != null) {
			emulation = new Choice(choice);
		}
	}

	/** The emulator (as user) and the host of this entry. */
	public ServerEntry getServerEntry() {
		return new ServerEntry(emulation.getValue(), hostName, port);
	}

	public String getCloseAction() {
		return closeAction;
	}

	public Properties getKeyMap() {
		return keyMap;
	}

	public Socket getEndpoint() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public OutputStream getAltHost() {
		return output;
	}

	public InputStream getAltPort() {
		return input;
	}

	public void setStreams(OutputStream output, InputStream input) {
		this.output = output;
		this.input = input;
	}
}
