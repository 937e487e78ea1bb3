/*
 * Holds the shared base for a browser-hosted terminal applet. A static initializer sets the public
 * label and parameter-name constants and a private string table, prints a startup banner, and asks
 * the browser's privilege manager for connect and property-read rights. init() builds an
 * AppletConfig and registers it as the ConfigMgr instance. It then calls configureConnection()
 * before loadSettings(), because the second reads the fields the first sets up. Finally it starts
 * one worker thread whose run() loads the background image. The help method resolves relative help
 * pages against the code base and hands them to the applet context.
 */
package com.zaltavia.crosstie.term;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Image;
import java.net.InetAddress;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public abstract class AppletCommon extends Applet implements Endpoint, Runnable, HelpDisplay {
    public static final String versionTag;
    public static final String copyrightNotice;
    public static final String authorName;
    public static final String contactEmail;
    public static final String editionName;
    public static final String buildDate;
    public static final String websiteUrl;
    public static final String helpUrl;
    public static final String productName;
    public static final String vendorName;
    public static final String releaseName;
    public static final String sourceRepoUrl;
    public static final String paramSetting;
    public static final String fileExtension;
    public static final String dataDir;
    public static final String logPath;
    public static final String pageName;
    public static final String hostName;
    public static final String portName;
    public static final String userName;
    public static final String appTitleKey;
    public static final String keyName;
    public static final String xmlName;
    public static final String defaultsName;
    public static final String appName;
    public static final String timeoutName;
    public static final String charsetName;
    public static final String defaultUser = "";
    public static final String defaultPassword = "";
    public static final String cookieName;
    public static final String defaultDomain = "";
    public static final String menuLabelE;
    public static final String configFileName;
    public static final String iconName;
    public static final String headerText;
    public static final String toolbarLabel;
    public static final String jarName;
    public static final String keyNameK;
    public static final String localeName;
    public static final String mimeType;
    public static final String noticeText;
    public static final String openLabel;
    public static final String pathName;
    public static final String queryName;
    public static final String aliasName;
    public static final String sessionName;
    /**
     * Set from getAppTitle() in init() and shown by getAppletInfo().
     */
    protected String appName2;
    /**
     * Background-image loader. init() replaces it only when it is absent or has ended, so a
     * repeated init() does not start a second live loader.
     */
    protected Thread workerThread;
    protected ConnectionSettings sessionConfig;
    protected ConnectionSettings serverConfig;
    /**
     * Holds 0, 1 or 2. configureConnection() resets it to 0 and loadSettings() may change it from
     * the view parameter's prefix.
     */
    protected int viewMode;
    protected Properties appProperties;
    protected String imagePath;
    protected String fallbackHost;
    protected Vector hostList;
    /**
     * Filled in loadSettings() from configManager.getHelpProperties().
     */
    protected Vector portList;
    protected Image backgroundImage;
    protected int timeoutSeconds;
    protected int retryCount;
    protected ConfigMgr configManager;
	protected ConnectionInfo connectionInfo = null;
	protected InetAddress localAddress;
	protected String protocolName;

    /**
     * Index-addressed text: 0 is the help path prefix, 1 the applet title, 2 the thread-name
     * suffix, 3 to 5 the view-mode prefixes, 6 and 7 the protocol names, and 8 the separator used
     * by getAppletInfo().
     */
    private static final String[] strings;

    static {
    	String[] table = new String[9];
    	appTitleKey = "title";
    	noticeText = "Licensed material";
    	appName = "CrossTie Applet";
    	copyrightNotice = "Copyright Zaltavia";
    	toolbarLabel = "Toolbar";
    	configFileName = "defaulthost";
    	pathName = "path";
    	keyNameK = "keymap";
    	keyName = "key";
    	localeName = "locale";
    	openLabel = "background.jpg";
    	jarName = "crosstie.jar";
    	buildDate = "build";
    	defaultsName = "defaults";
    	portName = "port";
    	sourceRepoUrl = "source";
    	contactEmail = "support@zaltavia.com";
    	queryName = "query";
    	mimeType = "text/html";
    	hostName = "host";
    	editionName = "Standard";
    	dataDir = "data";
    	helpUrl = "help/index.html";
    	timeoutName = "timeout";
    	xmlName = "config.xml";
    	iconName = "icon";
    	paramSetting = "view";
    	productName = "CrossTie";
    	authorName = "Zaltavia";
    	pageName = "page";
    	aliasName = "alias";
    	sessionName = "session";
    	logPath = "trace";
    	menuLabelE = "Edit";
    	releaseName = "release";
    	headerText = "CrossTie Terminal";
    	userName = "user";
    	fileExtension = ".properties";
    	vendorName = "Zaltavia";
    	versionTag = "Version";
    	websiteUrl = "http://www.zaltavia.com";
    	charsetName = "charset";
    	cookieName = "crosstie";
    	table[0] = "help/";
    	table[1] = "CrossTie Terminal Applet";
    	table[2] = " Image Loader";
    	table[3] = "page";
    	table[4] = "icon";
    	table[5] = "frame";
    	table[6] = "restricted";
    	table[7] = "full";
    	table[8] = " - ";
    	strings = table;
    	// getAppTitle() reads strings, so this banner must come after the assignment above or it
    	// would throw NullPointerException.
    	System.out.println(TermSettings2.getProductName() + ": " + getAppTitle());

    	// two privileges are requested, each failure is only reported
    	String target = "UniversalConnect";
    	// Error is caught as well as Exception, so a linkage failure such as NoClassDefFoundError
    	// from this call is only printed and class initialisation still completes.
    	try {
    		PrivilegeManager.enablePrivilege(target);
    	} catch (ForbiddenTargetException fte) {
    		System.out.println("Privilege forbidden: " + fte);
    	} catch (Exception ex) {
    		System.out.println("Privilege error: " + ex);
    	} catch (Error err) {
    		System.out.println("Privilege error: " + err);
    	}
    	target = "UniversalPropertyRead";
    	try {
    		PrivilegeManager.enablePrivilege(target);
    	} catch (ForbiddenTargetException fte) {
    		System.out.println("Privilege forbidden: " + fte);
    	} catch (Exception ex) {
    		System.out.println("Privilege error: " + ex);
    	} catch (Error err) {
    		System.out.println("Privilege error: " + err);
    	}
    }

    @Override
    public void run() {
      // An image that is already set is kept, so this loads at most once. imagePath is set by
      // configureConnection(), so this relies on init() calling that before starting the thread.
      if (backgroundImage==null) backgroundImage = getImage(getCodeBase(), imagePath); //$NON-NLS-1$
    }
    
    public static String getAppTitle() {
      // Valid once class initialisation has filled the table.
      return strings[1]; 
    }

    @Override
    public void dispose() {
      // Opens the about dialog without a parent frame.
      new AboutDialog(null).show(null, AboutText.getDefault());
    }

    @Override
    public void setFrame(JFrame frame) {
      // Opens the about dialog owned by the given frame.
      new AboutDialog(null).show(frame, AboutText.getDefault());
    }

    @Override
    public void display(String url, String where){
      // A null url is ignored. Otherwise the page is resolved under the help prefix against the
      // code base, so "keys.html" becomes codebase + "help/keys.html". A malformed URL is
      // swallowed and leaves theUrl null, so nothing is shown.
      if (url != null) {
        AppletContext ac = getAppletContext();
        URL theUrl = null;
        try {
          theUrl = new URL(getCodeBase(),strings[0] + url);   //$NON-NLS-1$
        }
        catch (Exception e) {
        }
        // getAppletContext() may return null outside a browser, and both checks guard
        // showDocument, which opens the page in the named target window.
        if (ac != null && theUrl != null) {
          ac.showDocument(theUrl, where);
        }
      }
    }
    /**
     * Must run after configManager is set, because it dereferences it. It seeds the properties,
     * session entry and image path that loadSettings() and run() rely on.
     */
    private void configureConnection() {
    	connectionInfo = new ConnectionInfo();
    	// Restricted info, or feature 1 or 2, selects the restricted name unless
    	// ConnectDialog.guard is nonzero, which forces the full name. Every other case gets the
    	// full name.
    	if ((connectionInfo.isRestricted()) || (connectionInfo.hasFeature(2)) || (connectionInfo.hasFeature(1)))
    	{
    		protocolName = strings[6];
    		if (ConnectDialog.guard!=0)
    			protocolName = strings[7];
    	}
    	else
    		protocolName = strings[7];

    	appProperties = configManager.getProperties();
    	viewMode = 0;
    	sessionConfig = configManager.getDefaultEntry();
    	imagePath = openLabel;
    }

    private void loadSettings() {
      int tmp = ConnectDialog.guard;
      String viewModeString = configManager.getParameter(paramSetting);

      if (viewModeString != null)
      {
    	  boolean done = false;
    	  // The match is a case-insensitive prefix test. "Page..." selects 0, "frame..." selects 1
    	  // and "icon..." selects 2. A value shorter than the prefix, such as "pa", fails
    	  // regionMatches and leaves viewMode at 0.
    	  if (viewModeString.regionMatches(true, 0, strings[3], 0, 4)) //$NON-NLS-1$
    	  {
    		  viewMode = 0;
    		  // When guard is nonzero, done stays false and the later tests still run. A value
    		  // cannot start with two of these prefixes, so the chosen mode is the same.
    		  done = tmp == 0;
    	  }
    	  if (!done && viewModeString.regionMatches(true, 0, strings[5], 0, 5)) //$NON-NLS-1$
    	  {
    		  viewMode = 1;
    		  done = tmp == 0;
    	  }
    	  if (!done && viewModeString.regionMatches(true, 0, strings[4], 0, 4)) //$NON-NLS-1$
    	  {
    		  viewMode = 2;
    	  }
      }
      fallbackHost = configManager.getParameter(configFileName);
      // If the defaulthost parameter is missing, the product name is used instead.
      if (fallbackHost == null)
      	fallbackHost = TermSettings2.getProductName();
      hostList = configManager.getHostList();
      portList = configManager.getHelpProperties();
      timeoutSeconds = configManager.getTimeout();
      retryCount = configManager.getRetryCount();
      serverConfig = configManager.getServerSettings();
    }
    /**
     * Returns 20 slots. While guard is 0, slot i holds 5 + i, giving 5 through 24. If guard is
     * nonzero, the loop stops at once and every slot stays 0.
     */
    protected int[] buildPortArray() {
    	int tmp = ConnectDialog.guard;
    	int[] ret = new int[20];
        for (int i = 0; i < 20; i++) {
          if (tmp!=0)
        	  break;
          ret[i] = 5 + i;
        }
        return ret;

    }

    @Override
    public void init() {
      appName2 = getAppTitle();
      configManager = new AppletConfig(this);
      // The config is registered globally before the two setup calls, which both read it.
      ConfigMgr.setInstance(configManager);
      this.localAddress = configManager.getLocalAddress();
      configureConnection();
      loadSettings();
      // A thread that has ended is dropped so that a fresh one is started below. A live thread is
      // left running.
      if (workerThread != null) {
          if (!workerThread.isAlive()) {
              workerThread = null;
          }
      }

      if (workerThread == null) {
          // The thread is named after the product with " Image Loader" appended.
          workerThread = new Thread(this, TermSettings2.getProductName()+strings[2]);
          workerThread.start();
      }
    }

    @Override
    public String getAppletInfo() {
      return TermSettings2.getProductName() + strings[8] + appName2 + "\n" + copyrightNotice + "\n" + authorName + "\n" + versionTag + "\n" + contactEmail + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      }

    // strings shorter than two characters carry an extra mask on their first character
    private static char[] unmaskShort(String str) {
    	char[] c = str.toCharArray();
    	if (c.length < 2) {
    		c[0] = (char) (c[0] ^ 0x57);
    	}
    	return c;
    }

    // xors each character with a repeating five-value key
    private static String decode(char[] c) {
    	for (int b = 0; b < c.length; b++) {
    		int key;
    		switch (b % 5) {
    			case 0:
    				key = 81;
    				break;
    			case 1:
    				key = 8;
    				break;
    			case 2:
    				key = 124;
    				break;
    			case 3:
    				key = 119;
    				break;
    			default:
    				key = 87;
    				break;
    		}
    		c[b] = (char) (c[b] ^ key);
    	}
    	// intern() returns the pooled instance, so equal results share one String object.
    	return new String(c).intern();
    }
}
