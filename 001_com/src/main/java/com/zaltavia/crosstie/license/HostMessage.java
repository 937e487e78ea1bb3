package com.zaltavia.crosstie.license;

import com.zaltavia.crosstie.keys.LicenseApi;
import com.zaltavia.crosstie.keys.ProductKey;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * HostMessage is a container class for a host address together with
 * a level and a client count. Includes utility methods for
 * packet-based datagram support.
 */
public class HostMessage implements ProtocolConstants, LicenseApi {
    // instance variables
    /** <code>address</code> is the host IP address */
    protected InetAddress address;

    /** <code>level</code> is the level carried by the message */
    protected int level;

    /** <code>clients</code> is the client count carried by the message */
    protected int clients;

    /** <code>testMode</code> is the test flag checked by the license classes */
    public static boolean testMode = false;

    private static final String[] MESSAGES; // HostMessage message strings

    /** Constructs an instance of HostMessage with the specified level and host information */
    public HostMessage(int level, int clients, InetAddress address) {
        this.address = address;
        this.level = level;
        this.clients = clients;
    }

    /** Constructs an instance of HostMessage from a datagram packet containing an encoded key */
    public HostMessage(DatagramPacket packet) {
        String keyStr = new String(packet.getData(), 0, packet.getLength());
        ProductKey licenseKey = new ProductKey(keyStr);
        try {
            InetAddress localhost = InetAddress.getLocalHost();

            if (localhost.hashCode() == licenseKey.hashCode()) {
                address = localhost;
                if (testMode) address = InetAddress.getByName(licenseKey.formatSerial());
            } else address = InetAddress.getByName(licenseKey.formatSerial());
            level = licenseKey.getSiteCode();
            clients = licenseKey.getProductCode();
        } catch (Exception ex) {
            address = null;
            System.out.println(MESSAGES[3] + ex);
        }
    }

    /** Builds and returns a datagram packet from this host message */
    public DatagramPacket toPacket(InetAddress hostName, int portNumber) {
        byte[] data = null;
        String licenseStr = new ProductKey(level, clients, address).toString();
        int licenseLen = licenseStr.length();
        data = licenseStr.getBytes();
        DatagramPacket packet = new DatagramPacket(data, licenseLen, hostName, portNumber);
        return packet;
    }

    /** Returns the current value of the <code>clients</code> instance variable */
    public int getClients() {
        return clients;
    }

    /** Returns the current value of the <code>level</code> instance variable */
    public int getLevel() {
        return level;
    }

    /** Returns the <code>address</code> instance variable */
    public InetAddress getAddress() {
        return address;
    }

    /** Creates a simple string representation of this host message */
    public String toString() {
        return super.toString() + MESSAGES[0] + getAddress() + MESSAGES[1] + getClients() + MESSAGES[2] + getLevel() + "]";
    }

    /** Decodes a stored message string with a repeating five-value XOR key */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;

                case 1:
                    key = 105;
                    break;

                case 2:
                    key = 54;
                    break;

                case 3:
                    key = 87;
                    break;

                default:
                    key = 116;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    // static initialization
    static {
        String[] s = new String[4];
        s[0] = "[address=";
        s[1] = ", clients=";
        s[2] = ", level=";
        s[3] = "Unreadable license message: ";
        MESSAGES = s;
    }
}
