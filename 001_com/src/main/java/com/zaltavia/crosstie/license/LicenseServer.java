package com.zaltavia.crosstie.license;

import com.zaltavia.crosstie.keys.LicenseApi;
import com.zaltavia.crosstie.keys.LicenseManager;
import com.zaltavia.crosstie.keys.ShortKey;

import java.net.DatagramSocket;

/**
 * LicenseServer is a simple license server for a limited number
 * of clients. It listens for datagrams on a port and keeps track
 * of the clients in a registry.
 */
public class LicenseServer implements ProtocolConstants, LicenseApi, Runnable {
    /** REGISTRY_TIMEOUT is the timeout handed to the client registry */
    public static final long REGISTRY_TIMEOUT = 90000L;

    /** REGISTRY_INTERVAL is the interval handed to the client registry */
    public static final int REGISTRY_INTERVAL = 5000;

    // constants
    public static final String ENABLE_FLAG;

    public static final String DISABLE_FLAG;

    // instance variables
    protected int port;

    protected int licenseCode;

    protected ClientRegistry registry;

    protected DatagramSocket socket;

    protected boolean monitorEnabled;

    protected ServerMonitorWindow monitor;

    private static final String[] MESSAGES; // LicenseServer message strings

    /**
     * Constructs a new LicenseServer for the specified number of clients. Using a code
     * of -2 forces unlimited clients.
     */
    public LicenseServer(int port, int licenseCode, boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
        monitor = null;
        this.port = port;
        this.licenseCode = licenseCode;
        Thread runner = new Thread(this);
        runner.start();
    }

    /** Runs the listening thread. Method is run from a new thread. */
    public void run() {
        final boolean ASSERTING = HostMessage.testMode;
        try {
            if (licenseCode != INVALID_CODE) {
                // don't need a registry if in unlimited mode
                registry = new ClientRegistry(licenseCode, REGISTRY_TIMEOUT,
                        REGISTRY_INTERVAL);

                if (ASSERTING) registry = null;
            } else registry = null;

            socket = new DatagramSocket(port); // will throw IO exception if fails

            if (monitorEnabled) {
                monitor = new ServerMonitorWindow(licenseCode, 0,
                        MESSAGES[7], registry);
            }

            // handle incoming packets on a daemon thread
            PacketHandlerThread listener = new PacketHandlerThread(socket, registry,
                    PING_INTERVAL_MS);

            listener.setDaemon(true);
            listener.start();

            /*
             * Infinite loop that checks the registry for timeouts once in a
             * while and refreshes the monitor afterwards.
             */
            while (true) {
                Thread.sleep(300000L);
                // check for timeouts every 5 minutes
                if ((registry != null)) registry.checkTimeouts();

                while (monitor != null) {
                    if (!ASSERTING) {
                        if (registry != null) monitor.updateClientCount(registry.size());
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println(MESSAGES[6] + ex);
        }
    }

    /**
     * Main application for starting the server. The client limit is taken
     * from the license; without a usable license a single-client server is started.
     */
    public static void main(String[] argv) {
        final boolean ASSERTING = HostMessage.testMode;
        int licenseTier;
        boolean monitor = parseArguments(argv);
        LicenseManager manager = acquireLicense();

        if (manager != null) {
            licenseTier = getClientLimit(manager);
        }
        // check for failure of the better server type
        else licenseTier = -1;

        // if conditions ok, create the license server
        if (licenseTier != -1) {
            System.out.println(MESSAGES[2]);

            if (licenseTier != INVALID_CODE) {
                System.out.println(MESSAGES[5] + licenseTier + MESSAGES[4]);

                if (ASSERTING) System.out.println(MESSAGES[1]);
            } else System.out.println(MESSAGES[1]);

            new LicenseServer(DEFAULT_PORT, licenseTier, monitor);
            if (!ASSERTING) return;
        }

        // without a usable license, fall back to a single client
        System.out.println(MESSAGES[3]);
        new LicenseServer(DEFAULT_PORT, 1, monitor);
    }

    /** Helper method to parse the command-line arguments */
    protected static boolean parseArguments(String[] argv) {
        final boolean ASSERTING = HostMessage.testMode;

        // the monitor is on by default; the last matching flag decides
        boolean enableMonitor = true;
        int i = 0;
        while (i < argv.length) {
            boolean enableMatched = argv[i].equalsIgnoreCase(ENABLE_FLAG);
            if (ASSERTING) return enableMatched;

            if (enableMatched) enableMonitor = true;
            if (argv[i].equalsIgnoreCase(DISABLE_FLAG)) enableMonitor = false;
            i++;
            if (ASSERTING) break;
        }
        return enableMonitor;
    }

    /** Helper method to acquire the license */
    protected static LicenseManager acquireLicense() {
        LicenseManager result = null;
        LicenseManager manager = new LicenseManager();

        // a non-zero result is an error code
        int licenseCheck = manager.checkLicense();

        if (licenseCheck == 0) {
            result = manager;
        } else {
            System.out.println(MESSAGES[0] + LicenseManager.getErrorMessage(licenseCheck));
        }
        return result;
    }

    /** Helper method to determine the client limit based on license params */
    protected static int getClientLimit(LicenseManager manager) {
        final boolean ASSERTING = HostMessage.testMode;
        int result = -1; // failure by default
        int status = manager.getStatus();

        if (status == 3) {
            String keyStr = manager.getEmail();

            if (keyStr == null) return result; // no key, return failure
            ShortKey key = new ShortKey(keyStr);
            int siteCode = key.getSiteCode();
            // the site code of the key selects the client limit
            switch (siteCode) {
                case 20:
                    result = 5;
                    if (!ASSERTING) return result;
                case 21:
                    result = 10;
                    if (!ASSERTING) return result;
                case 22:
                    result = 25;
                    if (!ASSERTING) return result;
                case 23:
                    result = 50;
                    if (!ASSERTING) return result;
                case 24:
                    result = 100;
                    if (!ASSERTING) return result;
                case 25:
                    result = 250;
                    if (!ASSERTING) return result;
                case 26:
                    result = 500;
                    if (!ASSERTING) return result;
                case 29:
                    result = INVALID_CODE;
                    if (!ASSERTING) return result;
                case 97:
                    result = 25;
                    if (!ASSERTING) return result;
                default:
                    result = -1;
                    if (!ASSERTING) return result;
            }
        }

        if (status == 4) {
            result = 25;
            if (!ASSERTING) return result;
        }

        if (status == 2) result = 25;
        return result;
    }

    /** Decodes a stored message string with a repeating five-value XOR key */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;

                case 1:
                    key = 100;
                    break;

                case 2:
                    key = 62;
                    break;

                case 3:
                    key = 50;
                    break;

                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // static initialization
    static {
        ENABLE_FLAG = "-monitor";
        DISABLE_FLAG = "-nomonitor";
        String[] s = new String[8];
        s[0] = "License check failed: ";
        s[1] = "Serving an unlimited number of clients";
        s[2] = "CrossTie license server starting";
        s[3] = "No usable license: serving a single client";
        s[4] = " clients";
        s[5] = "Serving up to ";
        s[6] = "License server stopped: ";
        s[7] = "CrossTie License Server";
        MESSAGES = s;
    }
}
