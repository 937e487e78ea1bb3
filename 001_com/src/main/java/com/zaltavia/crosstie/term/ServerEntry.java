/*
 * Holds a user name, host and port together as one Endpoint value. Two entries are equal only when
 * all three fields match, and toString prints the three fields for diagnostics.
 */
package com.zaltavia.crosstie.term;

import java.util.Objects;

final class ServerEntry 
        implements Endpoint
{
    protected String user;
    protected String host;
    protected int port;

    public ServerEntry(String s, String s1, int i) {
    	super();
        user = s;
        host = s1;
        port = i;
    }

    public String getHost() {
    	return host;
    }

    public String getUser() {
    	return user;
    }

    /**
     * Needs a non-null user. The bytes use the platform default charset.
     */
    public byte[] getUserBytes() {
    	return user.getBytes();
    }

    public int getPort() {
    	return port;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ServerEntry) {
        	ServerEntry serverentry = (ServerEntry)obj;
            // Objects.equals lets a null user or host match only another null, so
            // ServerEntry(null, "h", 22) equals another ServerEntry(null, "h", 22) but not
            // ServerEntry("guest", "h", 22).
            if(Objects.equals(user, serverentry.user) && Objects.equals(host, serverentry.host) && port == serverentry.port)
            	return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Appends the fields to Object's default class@hash text, giving for example
        // ...ServerEntry@1b6d3586[user=guest,host=h,port=22].
        return super.toString() + strings[3] + getUser() + strings[2] + getHost() + strings[1] + getPort() + strings[0];
    }

    static  {
        String as[] = new String[4];
        as[0] = "]";
        as[1] = ",port=";
        as[2] = ",host=";
        as[3] = "[user=";
	    strings = as;
    }

    // Each stored string is XOR-ed with a key that repeats every five characters.
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch(i % 5) {
            case 0:
                key = 105;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 100;
                break;
            case 3:
                key = 126;
                break;
            default:
                key = 107;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
            i++;
        } while(i < ac.length);
        return (new String(ac)).intern();
    }
	
	private static final String strings[];
}
