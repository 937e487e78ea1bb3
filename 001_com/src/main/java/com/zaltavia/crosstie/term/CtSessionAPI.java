package com.zaltavia.crosstie.term;

import java.awt.Component;
import java.awt.Image;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;

import com.zaltavia.crosstie.license.EnvironmentMonitor;

/** Provides simpler API access to Crosstie terminal session components.
 **/

public final class CtSessionAPI 
    implements Endpoint
{

    /** Name of the session used if no session name is given. */

    public final static String defaultSessionName = "default";

    private final static String sessionProperty = "session";

    /** Default number of lines to be retained in history buffer. */
    public final static int defaultHistoryLines = 100;

    /*-----------------------------------------------------------------*\
                        ***  LOCAL STRINGS  ***
    \*-----------------------------------------------------------------*/

    private final static String[] sessionApiStrings = new String[] {
        "session",
        "Unable to load the emulation ",
        "Unable to connect to host ",
        ": ",
        "",
        ": ",
    };

    /** Decodes an encoded string constant. */

    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 76;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
                
    /*-----------------------------------------------------------------*\
                      ***  PUBLIC CLASS METHODS  ***
    \*-----------------------------------------------------------------*/

    /** Creates a configuration manager from the given properties. The new
     ** manager becomes the base configuration manager if none is set yet.
     **
     ** @param defaultProperties the properties to configure from.
     **
     ** @return the configuration manager
     **/

    public static ConfigMgr createConfigMgr(Properties defaultProperties) {
        PropertiesConfig configMgr = new PropertiesConfig(defaultProperties); 
        ResourceUtils.setResourceBase(configMgr);
        if (ConfigMgr.getInstance() == null) {
            ConfigMgr.setInstance(configMgr);
        }
        return configMgr;
    }

    /** Creates a configuration manager from the given properties and explicit
     ** settings. The new manager becomes the base configuration manager if none
     ** is set yet. Each setting given (not null) replaces the plain key of the
     ** properties.
     **
     ** @param trace the trace file (key <code>trace</code>).
     ** @param sessionName the name of the default entry (key <code>session</code>).
     ** @param host the telnet host (key <code>host</code>).
     ** @param port the telnet port (key <code>port</code>).
     ** @param password the password (key <code>password</code>).
     ** @param rows the screen rows (key <code>rows</code>).
     ** @param columns the screen columns (key <code>columns</code>).
     ** @param history the history lines (key <code>history</code>).
     **
     ** @return the configuration manager
     **/

    public static ConfigMgr createConfigMgr(Properties defaultProperties,
            String trace, String sessionName, String host,
            Integer port, String password, Integer rows, 
            Integer columns, Integer history)
    {
        PropertiesConfig configMgr = new PropertiesConfig(defaultProperties, 
                trace, sessionName, host, port, password,
                rows, columns, history); 
        ResourceUtils.setResourceBase(configMgr);
        if (ConfigMgr.getInstance() == null) {
            ConfigMgr.setInstance(configMgr);
        }
        return configMgr;
    }

    /** Creates a new Crosstie terminal emulator component for a session entry
     ** of the configuration.
     **
     ** @param config is the configuration manager object.
     ** @param sessionName is the name of the session entry. If this parameter is
     ** null then {@link #defaultSessionName} is used.
     ** @param server is the server name if a specific one is to be used. Set to
     ** null to use server name from the entry.
     ** @param user is the user name if a specific one is to be used. Set to null
     ** to use user name from the entry.
     ** @param password is the password to use. Set to null to use the password
     ** from the entry.
     ** @param histLines is the number of lines to save in the history buffer.
     **
     ** @return the terminal component, or null if the connection or the
     ** emulator cannot be created
     **
     ** @see ConfigMgr
     **/

    public static Component createCrosstieComponentSession(ConfigMgr config,
            String sessionName, String server, String user, String password, int histLines)
    {
        // Select the session name
        if (sessionName == null) {
            sessionName = defaultSessionName;
        }

        // Obtain the session entry
        ConnectionSettings termCfg = config.loadEntry(
                config.getDefaultEntry(), sessionName, null, null, 1);

        // Override the server, username and password if specified
        if (server != null) {
            termCfg.hostName = server;
        }
        if (termCfg.credentials != null) {
            if (user != null) {
                termCfg.credentials.setUser(user);
            }
            if (password != null) {
                termCfg.credentials.setPassword(password);
            }
        }

        // Wait until now to open the connection
        Session genericConn = null;
        Properties propProps = config.getProtocolProperties();
        propProps.put(sessionApiStrings[0], termCfg.getName());
        try {
            genericConn = new Session(termCfg.hostName, termCfg.port, 
                    propProps, 0);
        } catch (Exception e) {
            System.err.println(sessionApiStrings[2] +
                    termCfg.hostName + sessionApiStrings[5] + 
                    sessionApiStrings[4] + e);
            return null;
        }

        // Create the display
        HistoryTerminalPanel display = new HistoryTerminalPanel(
                termCfg.rows, termCfg.columns, histLines, termCfg.displayStyle, (char)' ');
        Component termComponent = display;

        // Emulator
        String emulClass = termCfg.getEmulation().getDriverClassName();
        Class drivClass = EmulatorRegistry.getDriverClass(emulClass);
        GenericEmul emul = null;
        try {
            emul = (GenericEmul)drivClass.newInstance();
        } catch (Exception e) {
            System.err.println(sessionApiStrings[1] + emulClass +
                    sessionApiStrings[3] + e);
            return null;
        }

        // Hook the component together that will be returned
        if (emul != null && genericConn != null) {
            emul.attach(genericConn, display, termCfg.credentials, termCfg);
            emul.start();
        }

        return(termComponent);

    }

    /** Same as {@link #createCrosstieComponentSession(ConfigMgr, String, String,
     ** String, String, int)} with the default history buffer size.
     **/

    public static Component createCrosstieComponentSession(ConfigMgr config,
            String sessionName, String server, String user, String password)
    {
        return (createCrosstieComponentSession(config, sessionName, 
            server, user, password, defaultHistoryLines));
    }

    /** Creates a terminal window from a configuration entry and optional
     ** override parameters.
     **
     ** @param config is the configuration manager object.
     ** @param sessionName is the name of the session entry. If this parameter is
     ** null then {@link #defaultSessionName} is used.
     ** @param server is the server name if a specific one is to be used. Set to
     ** null to use server name from the entry.
     ** @param user is the user name if a specific one is to be used. Set to null
     ** to use user name from the entry.
     ** @param password is the password to use. Set to null to use the password
     ** from the entry.
     ** @param trace is the name of the trace file to use. Set to null to keep
     ** the one from the entry.
     ** @param histLines is the number of lines to save in the history buffer.
     **
     ** @return the term window object
     **
     ** @see ConfigMgr
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, String server, String user, String password,
            String trace, int histLines)
    {
        // Select the session name
        if (sessionName == null) {
            sessionName = defaultSessionName;
        }

        // Obtain the session entry
        ConnectionSettings termCfg = config.loadEntry(
                config.getDefaultEntry(), sessionName, null, null, 1);

        // Override the server, username and password if specified
        if (server != null) {
            termCfg.hostName = server;
        }
        if (termCfg.credentials != null) {
            if (user != null) {
                termCfg.credentials.setUser(user);
            }
            if (password != null) {
                termCfg.credentials.setPassword(password);
            }
        }

        // Assign a trace name if made
        if (trace != null) {
            termCfg.traceFile = trace;
        }

        EnvironmentMonitor env = null;
        Properties propProps = config.getProtocolProperties();
        propProps.put(sessionApiStrings[0], termCfg.getName());
        TermWinEx window = new TermWinEx(env, null, config.getHelpProperties());
        window.setHistoryLines(histLines);
        if (config instanceof HelpDisplay) {
            window.init(termCfg, (HelpDisplay)config);
            if (Flags.mode != 0) {
                window.init(termCfg, null); // disable
            }
        } else {
            window.init(termCfg, null);
        }
        window.setProtocolProperties(propProps);

        return window;

    }

    /** Same as {@link #createCrosstieTermWinSession(ConfigMgr, String, String,
     ** String, String, String, int)} with the default history buffer size.
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, String server, String user, String password,
            String trace)
    {
        return (createCrosstieTermWinSession(config, sessionName, 
            server, user, password, trace, defaultHistoryLines));
    }

    /** Creates a terminal window from a configuration entry and an existing
     ** socket to use for the session.
     **
     ** @param config is the configuration manager object.
     ** @param sessionName is the name of the session entry. If this parameter is
     ** null then {@link #defaultSessionName} is used.
     ** @param socket an existing connection to use for the session, or null.
     ** @param user is the user name if a specific one is to be used. Set to null
     ** to use user name from the entry.
     ** @param password is the password to use. Set to null to use the password
     ** from the entry.
     ** @param trace is the name of the trace file to use. Set to null to keep
     ** the one from the entry.
     ** @param histLines is the number of lines to save in the history buffer.
     **
     ** @return the term window object
     **
     ** @see ConfigMgr
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, Socket socket, String user, String password,
            String trace, int histLines)
    {
        // Select the session name
        if (sessionName == null) {
            sessionName = defaultSessionName;
        }

        // Obtain the session entry
        ConnectionSettings termCfg = config.loadEntry(
                config.getDefaultEntry(), sessionName, null, null, 1);

        // Override the socket, username and password if specified
        if (socket != null) {
            termCfg.setSocket(socket);
        }
        if (termCfg.credentials != null) {
            if (user != null) {
                termCfg.credentials.setUser(user);
            }
            if (password != null) {
                termCfg.credentials.setPassword(password);
            }
        }

        // Assign a trace name if made
        if (trace != null) {
            termCfg.traceFile = trace;
        }

        EnvironmentMonitor env = null;
        Properties propProps = config.getProtocolProperties();
        propProps.put(sessionApiStrings[0], termCfg.getName());
        TermWinEx window = new TermWinEx(env, null, config.getHelpProperties());
        window.setHistoryLines(histLines);
        if (config instanceof HelpDisplay) {
            window.init(termCfg, (HelpDisplay)config);
            if (Flags.mode != 0) {
                window.init(termCfg, null); // disable
            }
        } else {
            window.init(termCfg, null);
        }
        window.setProtocolProperties(propProps);

        return window;

    }

    /** Same as {@link #createCrosstieTermWinSession(ConfigMgr, String,
     ** Socket, String, String, String, int)} with the default history
     ** buffer size.
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, Socket socket, String user, String password,
            String trace)
    {
        return (createCrosstieTermWinSession(config, sessionName, 
            socket, user, password, trace, defaultHistoryLines));
    }

    /** Creates a terminal window from a configuration entry and an input and
     ** output stream to use for the session.
     **
     ** @param config is the configuration manager object.
     ** @param sessionName is the name of the session entry. If this parameter is
     ** null then {@link #defaultSessionName} is used.
     ** @param output the output stream to use; used only together with input.
     ** @param input the input stream to use; used only together with output.
     ** @param user is the user name if a specific one is to be used. Set to null
     ** to use user name from the entry.
     ** @param password is the password to use. Set to null to use the password
     ** from the entry.
     ** @param trace is the name of the trace file to use. Set to null to keep
     ** the one from the entry.
     ** @param histLines is the number of lines to save in the history buffer.
     **
     ** @return the term window object
     **
     ** @see ConfigMgr
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, OutputStream output, InputStream input,
            String user, String password, String trace, int histLines)
    {
        // Select the session name
        if (sessionName == null) {
            sessionName = defaultSessionName;
        }

        // Obtain the session entry
        ConnectionSettings termCfg = config.loadEntry(
                config.getDefaultEntry(), sessionName, null, null, 1);

        // Override the streams, username and password if specified
        if (output != null && input != null) {
            termCfg.setStreams(output, input);
        }
        if (termCfg.credentials != null) {
            if (user != null) {
                termCfg.credentials.setUser(user);
            }
            if (password != null) {
                termCfg.credentials.setPassword(password);
            }
        }

        // Assign a trace name if made
        if (trace != null) {
            termCfg.traceFile = trace;
        }

        EnvironmentMonitor env = null;
        Properties propProps = config.getProtocolProperties();
        propProps.put(sessionApiStrings[0], termCfg.getName());
        TermWinEx window = new TermWinEx(env, null, config.getHelpProperties());
        window.setHistoryLines(histLines);
        if (config instanceof HelpDisplay) {
            window.init(termCfg, (HelpDisplay)config);
            if (Flags.mode != 0) {
                window.init(termCfg, null); // disable
            }
        } else {
            window.init(termCfg, null);
        }
        window.setProtocolProperties(propProps);

        return window;

    }

    /** Same as {@link #createCrosstieTermWinSession(ConfigMgr, String,
     ** OutputStream, InputStream, String, String, String, int)} with
     ** the default history buffer size.
     **/

    public static TermWin createCrosstieTermWinSession(ConfigMgr config,
            String sessionName, OutputStream output, InputStream input,
            String user, String password, String trace)
    {
        return (createCrosstieTermWinSession(config, sessionName, 
            output, input, user, password, trace, defaultHistoryLines));
    }

    /** Creates a select-a-session window listing the entries of the
     ** configuration.
     **
     ** @param icon is the icon to use for the window.
     ** @param config is the configuration manager object.
     ** @param sessionName is the title of the window.
     ** @param server is the server name if a specific one is to be used. Set to
     ** null to use server name from the default entry.
     ** @param user is the user name if a specific one is to be used. Set to null
     ** to use user name from the default entry.
     ** @param password is the password to use. Set to null to use the password
     ** from the default entry.
     ** @param histLines is not used.
     **
     ** @return the select-a-session window
     **
     ** @see ConfigMgr
     **/

    public static JFrame createCrosstieSelectSession(Image icon, ConfigMgr config,
            String sessionName, String server, String user, String password,
            int histLines)
    {
        // Obtain the override entry
        ConnectionSettings overrideConfig = config.getDefaultEntry();
        if (server != null) {
            overrideConfig.hostName = server;
        }
        if (overrideConfig.credentials != null) {
            if (user != null) {
                overrideConfig.credentials.setUser(user);
            }
            if (password != null) {
                overrideConfig.credentials.setPassword(password);
            }
        }

        // and the entry list...
        Vector entryList = ConnectionPanel.loadEntries(config);

        // Create the form
        return new ConnectionPanel(entryList, overrideConfig, 
            config.getHelpProperties(), sessionName, icon, config);
    }

    /** Same as {@link #createCrosstieSelectSession(Image, ConfigMgr, String,
     ** String, String, String, int)} with the default history buffer size.
     **/

    public static JFrame createCrosstieSelectSession(Image icon, ConfigMgr config,
            String sessionName, String server, String user, String password)
    {
        return (createCrosstieSelectSession(icon, config, 
            sessionName, server, user, password, defaultHistoryLines));
    }

}
