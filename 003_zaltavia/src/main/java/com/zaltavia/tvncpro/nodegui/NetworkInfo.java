/*
 * Caches the local host's addresses and a host name in static fields. refreshAddresses resolves
 * the local host and looks up all addresses for its name. It stores them, or null when the lookup
 * is denied or fails, and then starts a daemon HostNameFetcher thread. getAddress and getLocalIp
 * read the first cached address, and getHostName returns whatever setHostName last stored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkInfo
{
	private NetworkInfo ()
	{
	}

	private final static boolean debug = false;

	private static final String threadName = "HostNameFetcher";
	private static InetAddress[] addresses = null;
	private static String hostName = null;

	public static void refreshAddresses ()
	{	InetAddress localInet4Address = null;
		try
		{	localInet4Address = InetAddress.getLocalHost ();
		}
		catch (UnknownHostException uhe)
		{	localInet4Address = null;
		}

		// When the local host cannot be resolved, the method returns early: earlier addresses stay
		// cached and no fetcher thread starts.
		if (localInet4Address == null)
			return;

		// Cleared first so a failed lookup leaves null rather than addresses from an earlier call.
		addresses = null;

		String lookupName = null;

		try
		{
			lookupName = localInet4Address.getHostName ();
			addresses = InetAddress.getAllByName (lookupName);
		}
		catch (SecurityException se)	// ignore if not allowed to obtain InetAddresses
		{	addresses = null;
		}
		catch (UnknownHostException uhe)
		{	addresses = null;
		}

		startNamedThread ();
	}

	private static void startNamedThread ()
	{
		Thread hostNameFetcher = new Thread (new HostNameFetcher ());

		// If naming is refused the thread still starts, only under its default name.
		try
		{	hostNameFetcher.setName (threadName);
		}
		catch (SecurityException se)
		{
		}

		try
		{	hostNameFetcher.setDaemon (true);
			hostNameFetcher.start ();
		}
		catch (IllegalThreadStateException itse)
		{
		}
		catch (SecurityException se)
		{
		}
	}

	public static InetAddress[] getAddresses ()
	{
		return (addresses);
	}

	/**
	 * Returns null until a lookup has stored an array.
	 */
	public static InetAddress getAddress ()
	{	if (addresses == null)
			return (null);
		else
			return (addresses [0]);
	}

	public static String getLocalIp () {
		InetAddress address = getAddress ();

		if (address == null) {
			return null;
		}

		return address.getHostAddress ();
	}

	public static String getHostName () {
		return hostName;
	}

	/**
	 * Returns its argument so a caller can store and use the name in one expression.
	 */
	static String setHostName (String name) {
		hostName = name;
		return name;
	}

	static public String getNetworkPrefix (InetAddress address) {
		if (address == null) {
			return null;
		}

		byte[] bytes = address.getAddress ();

		String front = "";

		// at most the first three bytes
		for (int nix = 0; (nix < 3) && (nix < bytes.length); nix++) {
			int foo = (int)bytes [nix];

			if (foo < 0) {
				foo += 256;
			}

			front += Integer.toString (foo) + ".";
		}

		front += "0";
		return front;
	}

	public static void main (String[] args)
	{
	}

	// strings are stored XOR-scrambled with a five-value key
	private static String unscramble (String scrambled)
	{	char[] chars = scrambled.toCharArray ();
		// The key is picked by index mod 5 and XORed into each char; the result is interned.
		for (int index = 0; index < chars.length; index++)
		{	int key;
			switch (index % 5)
			{
			case 0 : key = 106; break;
			case 1 : key = 21; break;
			case 2 : key = 7; break;
			case 3 : key = 15; break;
			default : key = 64; break;
			}
			chars [index] ^= key;
		}
		return new String (chars).intern ();
	}
}
