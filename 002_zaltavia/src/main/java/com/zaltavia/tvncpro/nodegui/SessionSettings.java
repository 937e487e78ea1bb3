/*
 * Mutable holder for a host, a token, a session string and a lookup timeout in milliseconds that
 * defaults to 5000. refresh looks up a session value for the host through SessionLookup.fetch,
 * using the current timeout, and stores whatever comes back, even null; it then reports whether
 * that value is non-empty. setTimeout therefore has to be called before refresh for the new
 * timeout to apply. The token is only stored and returned here.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Holds a host, a token and a session value.  refresh() looks up the
 * session value for the host.
 */

public final class SessionSettings
{
    /**
     * The session starts as null, so getSession returns null until refresh or setSession runs.
     */
    public SessionSettings(String _host, String _token)
    {
        setHost(_host);
        setToken(_token);
        setSession(null);
    }

    /**
     * Returns false without a lookup when the host is null or empty, which leaves the earlier
     * session untouched. Otherwise the fetched value replaces the session, so a lookup that yields
     * null or an empty string clears an earlier value and returns false.
     */
    public boolean refresh()
    {
        if (host == null 
            || host.length() <= 0)
        {
            return false;
        }

        String value = SessionLookup.fetch(host, timeout);

        setSession(value);

        return value != null && value.length() > 0;
    }

    public void setHost(String _host)
    {
        host = _host;
    }

    public String getHost()
    {
        return host;
    }

    public void setToken(String _token)
    {
        token = _token;
    }

    public String getToken()
    {
        return token;
    }

    public void setSession(String _session)
    {
        session = _session;
    }

    public String getSession()
    {
        return session;
    }

    /**
     * Taken as is, with no range check; the value goes straight to SessionLookup.fetch on the next
     * refresh.
     */
    public void setTimeout(int _timeout)
    {
        timeout = _timeout;
    }

    public int getTimeout()
    {
        return timeout;
    }

    private String host = null;
    private String token = null;
    private String session = null;
    /**
     * Same 5000 ms as DEFAULT_TIMEOUT_MS, but the two are separate literals, so changing one does
     * not change the other.
     */
    private int timeout = 5000;

    // -----------------------------// 
    // Constants                    //
    // -----------------------------// 

    private static final int DEFAULT_TIMEOUT_MS = 5000;
    
    // XOR-decodes the stored text with a five-character key.
    static                       
    {
        char[] chars = "".toCharArray();
        int i = 0;

        do
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 17;
                break;

            case 1:
                key = 3;
                break;

            case 2:
                key = 10;
                break;

            case 3:
                key = 48;
                break;

            default:
                key = 67;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        while (i < chars.length);

        CONSTANT_TEXT = (new String(chars)).intern();
    }                                    

    private static final boolean DEBUG_ENABLED = false;
    
    private static final String CONSTANT_TEXT;
}
