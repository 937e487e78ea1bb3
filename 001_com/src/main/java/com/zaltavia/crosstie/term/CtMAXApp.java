/*
 * Starts a stand-alone terminal program from the command line. main loads an image and a
 * properties file (default name propertyKey) from the arguments and wraps them in a
 * PropertiesConfig. When no server host is configured it opens a connection panel listing the
 * hosts; otherwise it opens a terminal window connected to the configured server. main then sleeps
 * forever so the process stays alive. The subclass supplies its own title and an Exit cancel
 * button, and close() opens a ControlWindow with the title and message from the string table.
 */
package com.zaltavia.crosstie.term;

import java.awt.Image;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;

import com.zaltavia.crosstie.license.ControlWindow;

public final class CtMAXApp extends ConnectionPanel {
    public static final String portLabel;
    public static final String windowTitle;
    public static final String buttonLabel;
    public static final String propertyKey;

    /**
     * Index 0 is the message and index 1 the title, both passed to ControlWindow in close().
     */
    private static final String[] strings;
    
    public static void main(String[] args)
    {
    	int tmp = ConnectDialog.guard;
	    
	    Image image = loadImage(args);
	    Properties p = loadProperties(args, propertyKey);
	    ConfigMgr config = new PropertiesConfig(p);
	    ConnectionSettings s = config.getServerSettings();
	    boolean panelShown = false;

	    // A missing settings object or host name means the user must choose from the panel.
	    // panelShown becomes true only when guard is 0.
	    if (s == null || s.hostName == null) {
	        Vector hostList = loadEntries(config);
	        new CtMAXApp(hostList, config.getDefaultEntry(), config.getHelpProperties(), image, config);
	        panelShown = tmp == 0;
	    }

	    if (!panelShown) {
	        // The window gets the server settings through init and the config's protocol
	        // properties before start() is called.
	        TermWin tw = new TermWinEx(null, image, config.getHelpProperties());
	        tw.init(s, null);
	        tw.setProtocolProperties(config.getProperties());
	        tw.start();
	    }

	    // Sleeps two minutes at a time without end; an interruption is ignored and the loop
	    // continues.
	    while (true) {
	        try {
	            Thread.sleep(2 * 60 * 1000);
	        } catch (Exception e) {
	        }
	    }
    }

    @Override
    protected JButton createCancelButton() {
      return new JButton(buttonLabel);
    }

    public CtMAXApp(Vector hostList, ConnectionSettings sessionSettings, Vector portList, Image image, ConfigMgr config) {
      // windowTitle is passed to the superclass as the panel title.
      super(hostList, sessionSettings, portList, windowTitle, image, config);

    }

    @Override
    public void close() {
      new ControlWindow(strings[1], strings[0]);  //$NON-NLS-1$ //$NON-NLS-2$
    }


    static {
    	// Static initializers run before main, so the constants that main and the constructor read
    	// are set even though this block comes last in the source.
    	String[] table = new String[2];
    	buttonLabel = "Exit";
    	windowTitle = "CrossTie MAX";
    	portLabel = "Emulation:";
    	propertyKey = "ctmax.properties";
    	table[0] = "CrossTie MAX is still running.";
    	table[1] = "CrossTie MAX";
    	strings = table;
    }

    // xors each character with a repeating five-value key
    private static String decode(String str) {
    	char[] c = str.toCharArray();
    	for (int b = 0; b < c.length; b++) {
    		int key;
    		switch (b % 5) {
    			case 0:
    				key = 56;
    				break;
    			case 1:
    				key = 22;
    				break;
    			case 2:
    				key = 63;
    				break;
    			case 3:
    				key = 43;
    				break;
    			default:
    				key = 68;
    				break;
    		}
    		c[b] = (char) (c[b] ^ key);
    	}
    	return new String(c).intern();
    }
}
