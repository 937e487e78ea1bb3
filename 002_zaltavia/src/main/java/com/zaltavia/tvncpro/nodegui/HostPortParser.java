/*
 * Splits user input of the form host or host:port, resolves the host, and stores host, address and
 * port for the getters. Input problems show an OptionDialog2 with one of two message sets. In
 * those cases parse returns true only if that dialog was not dismissed. A missing host, extra
 * colon segments or null input bring up the missing-host text. A non-numeric or out-of-range port
 * brings up the invalid-port text. An unresolvable host is reported through ErrorReporter and
 * returns false.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public final class HostPortParser {
	private static final String[] DIALOG_TITLE = new String[] { "Connect", "The address cannot be used." };
	private static final String[] MISSING_HOST_LINES = new String[] { "No host name was entered.", "Enter the host name or address of the computer,", "optionally followed by a colon and the port:", "   host", "   host:port", "The default port is 5900." };
	private static final String[] INVALID_INPUT_LINES = new String[] { "The port is not valid.", "Enter a port from 1 to 65535." };
	private static final String HOST_LOOKUP_FAILED = "The host name cannot be resolved.";

	/**
	 * Host and address stay null, and port stays -1, until parse sets them; a failed parse can
	 * leave some of them set.
	 */
	private String host = null;
	private String address = null;
	private int port = -1;

	public HostPortParser() {
	}

	// XOR-decodes an embedded string with a five-step rotating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 119;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 67;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	public boolean parse(String input) {
		int flag = ErrorReporter.flag;
		try {
			String hostPart = null;
			String portPart = null;
			// Delimiters are dropped and consecutive colons collapse, so "a::5901" yields the
			// tokens "a" and "5901".
			StringTokenizer stringTokenizer = new StringTokenizer(input, ":", false);
			// The tokenizer skips a leading colon, so an empty host is preset and ":5901" makes
			// "5901" the port token. The empty host then leads to the missing-host dialog.
			if (input.charAt(0) == ':')
				hostPart = "";
			while (stringTokenizer.hasMoreTokens()) {
				if (flag != 0)
					break;
				// A third token, as in "a:1:2", abandons parsing and shows the missing-host
				// dialog.
				if (hostPart == null)
					hostPart = stringTokenizer.nextToken();
				else if (portPart == null)
					portPart = stringTokenizer.nextToken();
				else
					return this.tryDefaultKeys();
			}
			if (hostPart != null && hostPart.length() > 0) {
				this.setHost(hostPart);
				boolean needsLookup = true;
				// A literal address becomes the name directly; with a zero ErrorReporter.flag no
				// lookup follows.
				if (AddressUtils.isAddress(hostPart)) {
					this.setName(hostPart);
					needsLookup = flag != 0;
				}
				if (needsLookup) {
					String resolved = AddressUtils.resolveAddress(hostPart, false);
					// A null or empty lookup result counts as failure.
					if (resolved != null && !resolved.equals("")) {
						this.setName(resolved);
					} else {
						ErrorReporter.report(HOST_LOOKUP_FAILED);
						return false;
					}
				}
				// The port is handled only after host and name are stored, so a bad port still
				// leaves them set.
				if (!this.parsePort(portPart))
					return false;
				return true;
			} else {
				return this.tryDefaultKeys();
			}
		} catch (NullPointerException nullPointerException) {
			return this.tryDefaultKeys();
		} catch (NoSuchElementException noSuchElementException) {
			// A tokenizer NoSuchElementException returns false without any dialog.
			return false;
		} catch (NumberFormatException numberFormatException) {
			// A non-numeric port such as "host:abc" fails in parseInt and shows the invalid-port
			// dialog.
			return this.tryFallbackKeys();
		} catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
			// Empty input fails at charAt(0) and returns false without any dialog.
			return false;
		}
	}

	private boolean parsePort(String portText) {
		int port;
		// An empty or absent port falls back to ServerSettings2.getOptionY(). A parsed port that
		// fails isValidPort, such as 70000, shows the invalid-port dialog.
		if (portText != null && portText.length() > 0) {
			port = Integer.parseInt(portText);
			if (!ServerSettings2.isValidPort(port))
				return this.tryFallbackKeys();
		} else
			port = ServerSettings2.getOptionY();
		this.setPort(port);
		return true;
	}

	private boolean tryDefaultKeys() {
		return this.tryKeys(MISSING_HOST_LINES);
	}

	private boolean tryFallbackKeys() {
		return this.tryKeys(INVALID_INPUT_LINES);
	}

	private boolean tryKeys(String[] lines) {
		// Builds the dialog with the shared title lines, the given message lines and the parent
		// from Environment.getDialogParent(); not dismissing it counts as success.
		OptionDialog2 dialog = new OptionDialog2(DIALOG_TITLE, lines, null, Environment.getDialogParent(), null, null);
		return !dialog.isDismissed();
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return this.host;
	}

	public void setName(String address) {
		this.address = address;
	}

	public String getName() {
		return this.address;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getPort() {
		return this.port;
	}
}
