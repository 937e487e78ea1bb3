package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 *  HelpBrowser - Launches external viewer or displays HTML in applet.
 */

public final class HelpBrowser implements ErrorCodes, WindowConstants {

	// debug switch
	private static final boolean debugEnabled = false;

    // Options
    private static final String[] strings;
	/**
	 * Filled once by the static initializer; the constructor substitutes it when it receives a
	 * null topic.
	 */
	public static final String  defaultHelpPage;
	private static final String  frameTarget;
	private static final String  helpTitle;
	private static final String helpUrl;
	/**
	 * Tied to debugEnabled, so it is false while that switch is false.
	 */
	private static final boolean logEnabled        = debugEnabled;
	private static final boolean verboseLogging    = true;
	private static final boolean showErrors        = true;
	private static final boolean fallbackEnabled   = true;
	private static final boolean trustedHosts      = true;
	private static final String  helpFileName;
	private static final String  buttonTooltip;
	private static final String  logPrefix;
	private static final String  logSeparator;

	// storage parameters
	private Process process     = null;  // process reference of last process
	private JDialog dialog      = null;  // dialog instance
	/**
	 * Loaded by the first constructor that finds it null, then reused by all later instances.
	 */
	private static Icon dialogIcon = null;      // icon image
	/**
	 * Static, so setTopic on any instance changes the topic seen by every instance.
	 */
	private static String  topic   = null;        // help topic reference
	/**
	 * Assigned only in showDialog, and only when the result code at entry is zero.
	 */
	private String buttonLabel  = null;          // Close button label
	private boolean dismissed        = false; // dismissal flag
	private static Color dialogBackground = null;  // background color for dialog
	private static boolean externalEnabled = true;      // show flag info in the dialog
	/**
	 * Read by showHelp; when false, help is never shown and only the report at the end of showHelp
	 * runs.
	 */
	private static boolean appletMode      = true;      // show help in an HTML pane

	static {
		// decode the obfuscated literals
		helpFileName    = decode("");
		logPrefix       = decode("");
		helpUrl         = decode("");
		buttonTooltip   = decode("");
		defaultHelpPage = decode("");
		logSeparator    = decode("");
		helpTitle       = decode("");
		frameTarget     = decode("");
		// The code reads indices 0 through 21, so the table size must stay at least 22.
		String[] table = new String[22];
		for (int ndx = 0; ndx < table.length; ndx++) {
			table[ndx] = decode("");
		}
		strings = table;
	}

	// XOR each character with a rotating five-value mask
	private static String decode(String text) {
		// Each character is XORed with a mask chosen by its position mod 5, so position 7 uses 7 %
		// 5 = 2, mask 114. XOR is its own inverse, so applying decode twice returns the input.
		char[] buffer = text.toCharArray();
		for (int n = 0; n < buffer.length; n++) {
			int mask;
			switch (n % 5) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 44;
					break;
				case 2:
					mask = 114;
					break;
				case 3:
					mask = 40;
					break;
				default:
					mask = 15;
					break;
			}
			buffer[n] = (char) (buffer[n] ^ mask);
		}
		// Interning makes equal results share one String instance.
		return new String(buffer).intern();
	}

	public HelpBrowser(String helpTopic) {
	  if (helpTopic == null) {
		helpTopic = defaultHelpPage; 
	  }
	  setTopic(helpTopic);      // set specified help topic 
	  // The icon is loaded once per class, not once per instance.
	  if (dialogIcon == null)   // load icon if not already loaded
	    dialogIcon = DialogUtil.loadIcon(getHelpFileName());
	  dialog   = null;
	  process  = null;
	}

	public HelpBrowser() {
	  this(null);               // use default help topic
	}

	// integration parameters
	public static void setExternalEnabled(boolean val) {
	  externalEnabled = val;
	}

	public static boolean isExternalEnabled() {
	  return externalEnabled;
	}

	public static void setAppletMode(boolean val) {
	  appletMode = val;
	}

	public static boolean isAppletMode() {
	  return appletMode;
	}

	// general parameters
	public void setTopic(String helpTopic) {
	  topic = helpTopic;
	}

	public String getTopic() {
	  return topic;
	}

	public void setDialogBackground(Color color) {
	  dialogBackground = color;
	}

	public void setDismissed(boolean value) {
	  dismissed = value;
	}

	public boolean isDismissed() {
	  return dismissed;
	}

	// helper functions
	// returns the help page path
	private String getHelpPath() {
	  return helpUrl;
	}

	/**
	 * Reads the viewer path from resource index 6 and checks it on disk. Each failure reports its
	 * own code: -2147 when missing, -2148 when absent, -2149 when not a regular file, and -2150
	 * when access is denied. Each failure returns null. On success the path is returned unchanged.
	 */
	private String resolveHelpFile() {
	  String path = ResourceStrings.getString(6);
	  
	  try {
            // An empty string is mapped to null, so it takes the same missing-path branch as an
            // unset value.
            if (path != null && path.equals("")) {
          	  path = null;
            }
	  } catch (NullPointerException npe) {
	  }

	  File fh = null;
	  if (path != null) {
		fh = new File(path);
	  }
	  try {
	    if (fh == null) {
	    	ErrorReporter.report(-2147, strings[19]);
	    	return null;
	    }
	  } catch (NullPointerException npe) {
	  }

	  try {
		if (!fh.exists()) {
			ErrorReporter.report(-2148, strings[21]);
			return null;
		}
		if (!fh.isFile()) {
			ErrorReporter.report(-2149, strings[18]);
			return null;
		}
	  } catch (SecurityException se) {
		  ErrorReporter.report(-2150, strings[20]);
		  return null;
	  }
	  
	  return path;
	}

	// returns true if successful
	private boolean showHelpInPane(JDesktopPane desktopPane, String topic, boolean isFile) {
		
	  // The routes are tried in a fixed order: browser first, then a quoted process launch, then
	  // an unquoted one, and only then the pane. A null desktopPane can therefore still succeed
	  // through one of the earlier routes.
	  if (AppContext.openExternally)
	    return openInBrowser();
	  
	  boolean useProcess          = false;
	  boolean useDirect           = false;
		  
	  // The license check is created lazily and kept in AppContext, so later calls reuse it.
	  if (AppContext.licenseCheck == null)
        AppContext.licenseCheck = new LicenseCheck();
	  
	  if (AppContext.licenseCheck != null) {
	    useProcess = AppContext.licenseCheck.useProcess();
	    useDirect  = AppContext.licenseCheck.useDirect();
	  }
	  
	  if (useProcess)
	    return launchViewerProcess();
	  
      if (useDirect)
        return launchDirect();
	  
	  if (desktopPane == null)                     // insure we have a pane
        return false;
	  
	  if (topic == null) {
	    ErrorReporter.report(-2141, strings[5]);
	    return false;
	  }

	  URL url = null;
	  // showHelp always passes true here, so the URL is built from strings[6] and helpUrl. The
	  // topic argument then only matters for the null check above.
	  if (isFile) {
	    String localName= getHelpPath();         // try local filename
	    if (localName == null)
	      return false; 

	    String fullName= strings[6] + localName;
	    url= DialogUtil.buildUrl(strings[6], localName);
	    if (url == null) {
	      ErrorReporter.report(-2145, strings[4]);
	      return false;
	    }

	  } else {                                   // assume topic is URL
	    String topicName= DialogUtil.normalizePath(topic);
	    url = AppContext.helpLocator.toUrl(topicName);
	    if (url == null) {
	      ErrorReporter.report(-2145, strings[4]);
	      return false;
	    }
	  }
	  
	  JEditorPane jep= new JEditorPane();
	  jep.setEditable(false);                      // is viewer only
	  try {
	    // Any loading failure is reported as -2140, and nothing is added to the desktop.
	    jep.setPage(url);
	  } catch (Exception e1) {
	    ErrorReporter.report(-2140, strings[2]);
	    return false;
	  }

	  JScrollPane jsp= new JScrollPane(jep);
	  JInternalFrame jif=
		new JInternalFrame(strings[3], true, true, true, true); 

	  Rectangle dtr= desktopPane.getBounds(null);
	  // For an 800x600 pane this gives a 700x450 frame at (50, 75).
	  int target_width =  (dtr.width * 7)/8;   // width 7/8, height 3/4 of pane, centered
	  int target_height= (dtr.height * 3)/4;
	  int target_x= (dtr.width - target_width)/2;
	  int target_y= (dtr.height - target_height)/2;
	  jif.setBounds(target_x, target_y, target_width, target_height);

	  jif.setContentPane(jsp);

	  Icon icon= (Icon) UIManager.get(strings[1]);
	  if (icon != null)
	    jif.setFrameIcon(icon);

	  // remove any layout on the desktop pane
	  LayoutManager lm= desktopPane.getLayout();
	  // The layout is cleared so the manual bounds set above survive the add. The saved manager is
	  // restored after the frame is shown.
	  desktopPane.setLayout(null);

	  // put view on the default layer
	  desktopPane.setLayer(jif, JLayeredPane.DEFAULT_LAYER.intValue());
	  desktopPane.add(jif, strings[0]);
	  // setSelected can be vetoed; the frame then stays visible but unselected.
	  try {
	    jif.setVisible(true); // draw frame on screen and make sel
    	jif.setSelected(true);
      } catch (PropertyVetoException e) {}
	  jif.show();                                  // draw frame
	  desktopPane.setLayout(lm);                   // restore layout	

	  // follow hyperlinks inside the pane
	  jep.addHyperlinkListener(new EditorLinkListener(this, jep));

	  return true;
	}

	// send message to log manager
	private void logMessage(String str) {
	  // A null message is treated as empty. An empty message logs only the prefix; otherwise the
	  // log line is prefix, space, separator, message.
	  if (str == null)
	    str= "";

	  String temp= logPrefix;
	  if (!str.equals("")) {
	    temp= temp + " " + logSeparator + str;
	  }
	  ErrorReporter.log(temp);
	}
		
	// OPEN EXTERNAL URL FUNCTION
	// open the specified URL through browser
	private boolean openInBrowser() {
	  try {
	    String localName= getHelpPath();
	    // The first occurrence of strings[13] in the applet URL is replaced by
	    // Constants.HOST_MARKER. If the marker is absent or the URL is null, urlStr stays null.
	    // Control then ends at the -2145 report unless a URL was built.
	    URL url = AppContext.helpLocator.toAppletUrl(localName);
	    String urlStr = null;
	    try {
	      String urlString= url.toString();
	      String ampStr   = strings[13];
	      int pos      = urlString.indexOf(ampStr);
	      urlStr =
	        urlString.substring(0,pos) + Constants.HOST_MARKER;
	      urlStr= urlStr +
	        urlString.substring(pos+ampStr.length(), urlString.length());
	    } catch (NullPointerException npe1) {} 
		  catch (IndexOutOfBoundsException ie2) {}
		URL htmlPageUrl = null;
		try {
	      htmlPageUrl = new URL(urlStr);
		} catch (MalformedURLException mue) {}
	    if (htmlPageUrl != null) {
	      Session.refresh();
	      if (!DialogUtil.isTrustedHost(htmlPageUrl))
	        AppContext.applet.getAppletContext().
	          showDocument(htmlPageUrl, frameTarget);
	      return true;
	    }
	  } catch (NullPointerException npe) {}

	  ErrorReporter.report(-2145, strings[4]);
	  return false;
	}

	// launch the external viewer as a process
	private boolean launchViewerProcess() {
	  // The resolved file is the program and the help path is its single argument, both passed
	  // through DialogUtil.quoteArg. Every exception logs its own prefix and clears process, so
	  // process is non-null only after a successful exec.
	  String localName= getHelpPath();
	  if (localName == null)
	    return false;

	  String fullPathName = resolveHelpFile();
	  if (fullPathName == null) {
	    return false;
	  }

	  process= null;

	  try {
	    process= Runtime.getRuntime().exec( new String[] {
	    	DialogUtil.quoteArg(fullPathName),
	    	DialogUtil.quoteArg(localName)});
	  } catch(NullPointerException npe2) {
	    logMessage(strings[14] + npe2);
	    process= null;
	    return false;
	  } catch(IOException ioe) {
	    logMessage(strings[17] + ioe);
		process= null;
		return false;
	  } catch(SecurityException se) {
	    logMessage(strings[16] + se);
	    process= null;
	    return false;
	  }
	  if (process == null) {
	    logMessage(strings[15]);
	    return false;
	  } else
	    return true;
	}

	// destroy the loaded process, if there is any
	private void destroyProcess() {
	  // The field is cleared before destroy, so a second call finds null and the
	  // NullPointerException catch makes it a no-op.
	  Process lprocess= process;
	  process= null;
	  try {
	    lprocess.destroy();
	  } catch(NullPointerException npe) {
	  } catch(IllegalThreadStateException itse) {}
	}

	// launch the external viewer as a process, without quoting the arguments
	private boolean launchDirect() {
	  // Follows the same steps as launchViewerProcess, but passes both strings to exec exactly as
	  // given.
	  String localName = getHelpPath();
	  if (localName == null)
	    return false;

	  String fullPathName= resolveHelpFile();
	  if (fullPathName == null) {
	    return false;
	  }

	  process= null;

	  try {
	    process= Runtime.getRuntime()
                .exec( new String[] { fullPathName, localName });
	  } catch(NullPointerException npe) {
	    logMessage(strings[14] + npe);
	    process= null;
	    return false;
	  } catch(IOException ioe) {
        logMessage(strings[17] + ioe);
		process= null;
		return false;
	  } catch(SecurityException se) {
	    logMessage(strings[16] + se);
	    process= null;
	    return false;
	  }
	  if (process == null) {
	    logMessage(strings[15]);
	    return false;
	  } else
	    return true;
	}

	// stops the external viewer process
	public void closeViewer() {
	  // Stops the process started by this instance's last launch, if any.
	  destroyProcess();
	}

	// displays help in pane, depending on applet flag
	public void showHelp(JDesktopPane desktopPane) {
	  // The boolean result of showHelpInPane is ignored. Success is judged only by
	  // ErrorReporter.resultCode being zero, and any other outcome falls through to the report
	  // below.
	  if (isAppletMode()) {
	    showHelpInPane(desktopPane, topic, true);
	    if (ErrorReporter.resultCode == 0)
	      return;
	  }

	  ErrorReporter.report(strings[7]);
	}

	/**
	 * Hides the dialog before disposing it, then drops the reference so a later showDialog starts
	 * fresh.
	 */
	private void closeDialog() {
	  DialogUtil.setDialogVisible(dialog, false); 
	  DialogUtil.disposeDialog(dialog);        // get rid of the dialog
	  dialog = null;
	}

	// show the help dialog
	public void showDialog(Component parent, Color background) {
		// The result code is captured once at entry, and both the label loop and the button label
		// depend on this snapshot.
		int code = ErrorReporter.resultCode;
	  String frameTitle= strings[10] + AppContext.getProductName();

	  String info = strings[9] + AppContext.getPortNumber() + "";
	  String sepLine= strings[8];
	  String flagInfo= strings[11];
	  flagInfo+= FlagUtils.getFlagsText();

	  String[] text;
	  // With external info enabled the dialog has 11 lines, with flag info framed by two separator
	  // lines; otherwise it has 9 lines.
	  if (isExternalEnabled()) {
		text= new String[] {
		  AppContext.getProductName(),     // 0
		  info,							   // 1 
		  AppContext.getHostName(),        // 2
		  AppContext.getCopyright(),	   // 3
		  AppContext.getMode(),     	   // 4
		  sepLine,					   	   // 5
		  flagInfo,					   	   // 6
		  sepLine,                         // 7
		  AppContext.getVersion(),         // 8
		  AppContext.getWebsite(),         // 9
		  AppContext.getHelpAddress()      // 10	
		};
	  } else {
		text= new String[] {
	 	  AppContext.getProductName(),	   // 0
		  info, 						   // 1
	      AppContext.getHostName(),		   // 2
		  AppContext.getCopyright(),	   // 3
		  AppContext.getMode(),			   // 4
		  sepLine, 						   // 5
	      AppContext.getVersion(),		   // 6
		  AppContext.getWebsite(),		   // 7
		  AppContext.getHelpAddress()      // 8
		};
	  }

	  // This also stores the colour in the static field, so it is shared by all instances.
	  setDialogBackground(background);
	  Label[] lineLabels = new Label[text.length];
	  int i= 0;
	  while (i<lineLabels.length) {
	    lineLabels[i] = new Label(text[i], Label.CENTER);
	    i++;
	    if (code != 0) break;
	  }
	  if (code == 0)
 		buttonLabel= UIManager.getString(strings[12]);

	  JButton jButton= new JButton(buttonLabel);
	  jButton.setDefaultCapable(true);
	  jButton.setToolTipText(buttonTooltip);

	  JOptionPane jop=
		new JOptionPane(lineLabels,   // display
						JOptionPane.PLAIN_MESSAGE,
						JOptionPane.DEFAULT_OPTION,
						dialogIcon,
		                new Object[] { jButton },
		                null);          // no initial value

	  if (background != null)
	    jop.setBackground(background);

	  // The background is applied to the dialog, its content pane, its root pane and the button,
	  // so the colour covers the whole dialog and the button.
	  dialog = jop.createDialog(parent, frameTitle);
	  if (background != null) {
	    dialog.setBackground(background);
		dialog.getContentPane().setBackground(background);
		dialog.getRootPane().setBackground(background);
	    jButton.setBackground(background);
	  }
	  // Closing the window disposes it, and the WindowCloser, which receives this instance,
	  // handles any further cleanup.
	  dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	  dialog.addWindowListener(new WindowCloser(this));
	  dialog.pack();

	  // The button handler receives this instance and can use the static disposeDialog and
	  // getButtonLabel hooks below.
	  jButton.addActionListener(new ButtonHandler(this));

	  DialogUtil.setDialogVisible(dialog, true); 
	}

	private String getHelpFileName() {
	  return helpFileName;
	}

	/**
	 * Anything thrown by the superclass finalizer is swallowed.
	 */
	@Override
protected void finalize() {
	  try {
	    super.finalize();
	  } catch (Throwable tr) {
	  }
	}

	/**
	 * Static package-level hook that closes the dialog of the given instance.
	 */
	static void disposeDialog(HelpBrowser h) {
	  h.closeDialog();
	}
	/**
	 * Exposes the private label to package classes that receive the instance.
	 */
	static String getButtonLabel(HelpBrowser h) {
	  return h.buttonLabel;
	}

}
