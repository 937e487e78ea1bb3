package com.zaltavia.tvncpro.nodegui;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host name and address checks of the connect dialogs.
 */
public final class AddressUtils {

    private AddressUtils() {
    }

    /** True for a literal IPv4 address such as 192.168.0.1. */
    public static boolean isAddress(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0 || parts[i].length() > 3) {
                return false;
            }
            for (int j = 0; j < parts[i].length(); j++) {
                if (!Character.isDigit(parts[i].charAt(j))) {
                    return false;
                }
            }
            if (Integer.parseInt(parts[i]) > 255) {
                return false;
            }
        }
        return true;
    }

    /** The address of a host name (its canonical name when reverse is set), or null when it cannot be resolved. */
    public static String resolveAddress(String host, boolean reverse) {
        try {
            InetAddress address = InetAddress.getByName(host);
            return reverse ? address.getCanonicalHostName() : address.getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
