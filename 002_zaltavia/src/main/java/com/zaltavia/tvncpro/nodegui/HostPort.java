package com.zaltavia.tvncpro.nodegui;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * HostPort represents a host + label + port tuple.
 */
public final class HostPort {

    private String host = null;

    private String label = null;

    private int port = -1;

    public HostPort(String host, String label, int port)
    {
        this.host = host;
        this.label = label;
        this.port = port;
    }//end constructor


    public HostPort(String host, String label)
    {
        this(host, label, -1); // port that is not permissible
    }//end constructor


    public HostPort(String host)
    {
        this(host, null, -1); // port that is not permissible
    }//end constructor


    public HostPort()
    {
        this(null, null, -1); // port that is not permissible
    }//end constructor


    private static int parsePort(String s)
    {
        try {
            return Integer.parseInt(s);
        } catch (NullPointerException np) {
            return -1;
        } catch (NumberFormatException nf) {
            return -1; // port that is not permissible
        }
    }//end parsePort()


    /** Parse a delimited host/label/port string; an empty HostPort is
        returned when the string cannot be parsed. */
    public static HostPort parse(String s)
    {
        String h = strings[(Integer.valueOf(0))];
        String host = null;
        String label = null;
        int port = -1;
        try {
            // handle cases of no host/name
            if (s.startsWith(h)) {
                s = null;
            }
            StringTokenizer st = new StringTokenizer(s, h, false);
            if (st.hasMoreTokens()) {
                if (s.startsWith("")) {
                    host = null;
                } else {
                    host = st.nextToken();
                    // a token accepted as a label is not the host
                    if (AddressUtils.isLabel(host)) {
                        label = host;
                        host = null;
                    }
                }
                if (st.hasMoreTokens()) {
                    if (label == null) {
                        label = st.nextToken();
                        if (AddressUtils.isLabel(label)) {
                            if (st.hasMoreTokens()) {
                                port = parsePort(st.nextToken());
                            }
                        } else {
                            port = parsePort(label);
                            label = null;
                        }
                    } else {
                        port = parsePort(st.nextToken());
                    }
                }
            }
        } catch (NullPointerException n) {
            host = null;
            label = null;
            port = -1;
        } catch (IndexOutOfBoundsException i) {
            host = null;
            label = null;
            port = -1;
        } catch (NoSuchElementException nse) {
            host = null;
            label = null;
            port = -1;
        }
        return new HostPort(host, label, port);
    }//end parse()


    public void setHost(String host)
    {
        this.host = host;
    }//end setHost()


    public String getHost()
    {
        return host;
    }//end getHost()


    public void setLabel(String label)
    {
        this.label = label;
    }//end setLabel()


    public String getLabel()
    {
        return label;
    }//end getLabel()


    public void setPort(int port)
    {
        this.port = port;
    }//end setPort()


    public int getPort()
    {
        return port;
    }//end getPort()


    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HostPort)) {
            return false;
        }
        HostPort hp = (HostPort) o;
        String s1 = null;
        String s2 = null;
        try {
            s1 = getHost();
            s2 = hp.getHost();
            if (s1.length() > 0 && s2.length() > 0) {
                if (s1.equals(s2)) {
                    if (getPort() == hp.getPort()) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException na) {}

        try {
            s1 = getLabel();
            s2 = hp.getLabel();
            if (s1.length() > 0 || s2.length() > 0) {
                if (s1.equals(s2)) {
                    if (getPort() == hp.getPort()) {
                        return true;
                    }
                }
            }
        } catch (NullPointerException na) {
        }
        
        return false;
    }//end equals()


    /** Formats the data within this object as a string of host and/or
        label followed by the port.
    *@param withLabel true appends the label when it differs from the host,
    *                 otherwise only the host is printed */
    public String format(boolean withLabel)
    {
        String s;
        String host = getHost();
        String label = getLabel();
        if (host == null) {
            host = "";
        }
        if (label == null) {
            label = "";
        }
        if (label.equals(strings[(Integer.valueOf(1))])) {
            s = host;
        } else if (host.length() <= 0) {
            s = label;
        } else if (label.length() <= 0) {
            s = host;
        } else if (host.equals(label)) {
            s = label;
        } else if (withLabel) {
            s = host + "" + label;
        } else {
            s = host;
        }
        s = s + "" + getPort();
        if (s == null) {
            s = "";
        }
        return s;
    }//end format()


    @Override
    public String toString()
    {
        // default: include the label
        return format(true);
    }//end toString()

    private static final String[] strings;
    static {
        String[] s = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }

    /** XOR-decodes an embedded string constant */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 74;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }//end decode()
}//end class HostPort
