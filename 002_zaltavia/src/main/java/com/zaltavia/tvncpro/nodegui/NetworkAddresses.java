/*
 * Resolves the local host once and caches every address bound to its name in a static array, then
 * starts a named daemon thread running HostNameResolver. getAddresses, getFirstAddress and
 * getHostAddress read that cache and return null until resolution succeeds; getHostName returns
 * whatever setHostName last stored. formatAddressPrefix turns the leading bytes of an address into
 * decimal text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * NetworkAddresses.java - find interesting network addresses.
 */

public final class NetworkAddresses {

    private static final boolean verbose = false;
    private static final String threadName;
    private static InetAddress addresses[] = null;
    private static String hostName = null;

    public static void resolveLocalAddresses() {
        InetAddress localHost = null;
        try {
            localHost = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            localHost = null;
        }
        // If the local host cannot be found, the earlier addresses are kept and no thread is
        // started.
        if (localHost == null)
            return;
        addresses = null;
        try {
            addresses = InetAddress.getAllByName(localHost.getHostName());
        } catch (SecurityException e) {
            addresses = null;
        } catch (UnknownHostException e) {
            addresses = null;
        }
        // Started even when the address lookup failed and addresses is null.
        startDaemonThread();
    }

    private static void startDaemonThread() {
        Thread thread = new Thread(new HostNameResolver());
        try {
            thread.setName(threadName);
        } catch (SecurityException e) {
        }
        try {
            // A daemon thread does not keep the JVM alive at exit.
            thread.setDaemon(true);
            thread.start();
        } catch (IllegalThreadStateException e) {
        } catch (SecurityException e) {
        }
    }

    public static InetAddress[] getAddresses() {
        return addresses;
    }

    public static InetAddress getFirstAddress() {
        if (addresses == null)
            return null;
        // getAllByName never returns an empty array on success, so index 0 exists whenever
        // addresses is non-null.
        return addresses[0];
    }

    public static String getHostAddress() {
        InetAddress first = getFirstAddress();
        if (first == null)
            return null;
        return first.getHostAddress();
    }

    public static String getHostName() {
        return hostName;
    }

    public static String formatAddressPrefix(InetAddress address) {
        int mode = ErrorReporter.mode;
        if (address == null)
            return null;
        String prefix = "";
        byte bytes[] = address.getAddress();
        int i = 0;
        while (i < 3 && i < bytes.length) {
            int b = bytes[i];
            if (b < 0)
                b += 256;
            prefix += Integer.toString(b) + "";
            i++;
            if (mode != 0)
                break;
        }
        prefix += "";
        return prefix;
    }

    private NetworkAddresses() {
    }

    public static void main(String args[]) {
    }

    /**
     * Returns its argument so a caller can store and use the name in one expression.
     */
    static String setHostName(String val) {
        hostName = val;
        return val;
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String masked) {
        char chars[] = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 23;
                break;
            case 1:
                key = 50;
                break;
            case 2:
                key = 48;
                break;
            case 3:
                key = 76;
                break;
            default:
                key = 95;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String strings[];

    static {
        int ix = -1;
        String s0[] = new String[1];
        s0[++ix] = decode("X?Ze1 `Z&Cs`V6.mn\u0017/p\'Tln");

        strings = s0;
        threadName = strings[0];
    }
}
