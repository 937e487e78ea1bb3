package com.zaltavia.tvncpro.nodegui;

/**
 * Port ranges of the remote-control services.
 */
public final class ServerSettings2 {

    static final int RDP_PORT = 3389;

    private ServerSettings2() {
    }

    /** True for the Remote Desktop port, which the viewer reaches through its own client. */
    public static boolean isInSecondRange(int port) {
        return port == RDP_PORT;
    }

    /** True for a TCP port number. */
    public static boolean isValidPort(int port) {
        return port > 0 && port <= 65535;
    }

    /** The port of the remote-control service when none is given. */
    public static int getOptionY() {
        return 5900;
    }
}
