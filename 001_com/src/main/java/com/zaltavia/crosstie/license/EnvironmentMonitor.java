package com.zaltavia.crosstie.license;

import java.net.InetAddress;

/**
 * EnvironmentMonitor is the name the session API uses for the
 * client seat monitor; it is a LicenseMonitor.
 */
public class EnvironmentMonitor extends LicenseMonitor {
    /** Constructs a monitor for the license server at the given address and port */
    public EnvironmentMonitor(InetAddress server, int port, InetAddress localAddress) {
        super(server, port, localAddress);
    }
}
