package com.zaltavia.tvncpro.nodegui;

/** Connection target for a server, using the server defaults from the
application settings for the last three values. */
public final class ServerConfig extends ConnectionTarget {
    public ServerConfig(Object data, String username, String password,
                        int hasPassword, boolean executeProgram,
                        String sshUsername, String sshPassword,
                        int sshKeyChoice, int viewOnly) {
        // Pass through to parent with server-specific defaults
        super(data, username, password, hasPassword, executeProgram,
              sshUsername, sshPassword, sshKeyChoice, viewOnly,
              AppContext.instance.getServerPrefs(), AppContext.instance.getServerOptions(), AppContext.instance.getServerSettings());
    }

    /** Creates a configuration for the given data with all other values unset. */
    public ServerConfig(Object data) {
        this(data, null, null, -1, true, null, null, -1, -1);
    }

    /** Creates a configuration with no data and all values unset. */
    public ServerConfig() {
        this(null);
    }

    private static final String key;

    static {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char c = cs[i];
            cs[i] = (char)(c ^ (i % 5 == 0 ? '%' : i % 5 == 1 ? ';' : i % 5 == 2 ? ':' : i % 5 == 3 ? '\"' : '$'));
        }
        key = new String(cs).intern();
    }
}
