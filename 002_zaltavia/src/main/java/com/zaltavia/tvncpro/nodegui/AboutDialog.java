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
 * About dialog, which can also show an about page in a pane or in a browser.
 */
public final class AboutDialog implements ErrorCodes, WindowConstants {

  //=========================================================================

  // whether to disable the whole dialog

  private static final boolean disabledFlag = false;

  //-------------------------------------------------------------------------

  // the default page to show

  public static final String DEFAULT_PAGE;

  //-------------------------------------------------------------------------

  // the target specifier to use when showing in an actual browser

  private static final String BROWSER_TARGET;

  //-------------------------------------------------------------------------

  // the path to which the page is appended when running as an applet

  private static final String APPLET_PATH_PREFIX;

  //-------------------------------------------------------------------------

  // whether to use a transient dialog

  private static final boolean transientDialog = true;

  //-------------------------------------------------------------------------

  // the default relative path to the dialog icon

  private static final String ICON_PATH;

  //-------------------------------------------------------------------------

  // the tip used for the OK button

  private static final String BUTTON_TIP;

  //-------------------------------------------------------------------------

  // the log message prefix and separator

  private static final String LOG_PREFIX;
  private static final String LOG_SEPARATOR;

  //-------------------------------------------------------------------------

  // unused option flags

  private static final boolean showDialog = true;

  private static final boolean exitOnClose = true;

  private static final boolean logBadFilePath = false;

  //=========================================================================

  // the dialog icon, loaded on first construction

  private static Icon dialogIcon = null;

  //-------------------------------------------------------------------------

  // the page to show

  private static String page = null;

  //-------------------------------------------------------------------------

  // dialog background colour, which can be null to use the defaults

  private static Color backgroundColor = null;

  //-------------------------------------------------------------------------

  // whether to show the build information

  private static boolean showBuildInfo = true;

  //-------------------------------------------------------------------------

  // whether to show the about page at all

  private static boolean showInPane = true;

  //=========================================================================

  // the external process reference, null if none

  private Process process = null;

  //-------------------------------------------------------------------------

  // the dialog, or null

  private JDialog dialog = null;

  //-------------------------------------------------------------------------

  // the text for the button

  private String buttonText = null;

  //-------------------------------------------------------------------------

  // whether to use an absolute page path

  private boolean useAbsolutePath = false;

  //=========================================================================

  /**
   * Constructor.
   *
   * @param pageTarget the target to show; if null then the default will be
   *                   used
   */
  public AboutDialog(String pageTarget) {
    if (pageTarget == null) {
      pageTarget = DEFAULT_PAGE;
    }
    try {
      setPage(pageTarget);
      if (dialogIcon == null) {
        dialogIcon = DialogUtil.loadImageIcon(getIconPath());
      }
    }
    catch (NullPointerException e) {
      throw e;
    }
    dialog = null;
    process = null;
  }

  //=========================================================================

  /**
   * Constructor using the default page.
   */
  public AboutDialog() {
    this(null);
  }

  //=========================================================================

  /**
   * Controls whether the build information is included in the dialog.
   *
   * @param status true  if build information shall be included (default)
   *               false if build information is to be suppressed
   */
  public static void setShowBuildInfo(boolean status) {
    showBuildInfo = status;
  }

  //-------------------------------------------------------------------------

  /**
   * Enquires as to whether the build information is included in the dialog.
   *
   * @return true  if build information shall be included (default)
   *         false if build information is to be suppressed
   */
  public static boolean getShowBuildInfo() {
    return showBuildInfo;
  }

  //=========================================================================

  /**
   * Controls whether the about page is shown by {@link #display}.
   *
   * @param status true  if the page shall be shown
   *               false if the call is to be reported as unsupported
   */
  public static void setShowInPane(boolean status) {
    showInPane = status;
  }

  //-------------------------------------------------------------------------

  /**
   * Enquires as to whether the about page is shown by {@link #display}.
   *
   * @return true  if the page shall be shown (default)
   *         false if the call is to be reported as unsupported
   */
  public static boolean getShowInPane() {
    return showInPane;
  }

  //=========================================================================

  /**
   * Sets the page to show.  Unless absolute paths are used it is relative
   * to the code base.
   *
   * @param pageTarget the page string
   */
  public void setPage(String pageTarget) {
    page = pageTarget;
  }

  //-------------------------------------------------------------------------

  /**
   * Enquires the page to be shown.
   *
   * @return the page string
   */
  public String getPage() {
    return page;
  }

  //=========================================================================

  /**
   * Sets the background colour of the message dialogue.
   *
   * @param colour the background colour to use, can be null to not set
   */
  public void setBackgroundColor(Color colour) {
    backgroundColor = colour;
  }

  //=========================================================================

  /**
   * Sets whether to always use an absolute page path.  Ordinarily page paths
   * are relative to the code base.
   *
   * @param status false  if page paths are relative
   *               true   if page paths are absolute
   */
  public void setUseAbsolutePath(boolean status) {
    useAbsolutePath = status;
  }

  //-------------------------------------------------------------------------

  /**
   * Enquires whether an absolute page path is being used.  Ordinarily page
   * paths are relative to the code base.
   *
   * @return false  if page paths are relative
   *         true   if page paths are absolute
   */
  public boolean getUseAbsolutePath() {
    return useAbsolutePath;
  }

  //=========================================================================

  private String resolvePagePath() {
    if (AppContext.isApplet) {
      return APPLET_PATH_PREFIX + Separators.PATH + getPage();
    }

    String filePath = null;
    if (getUseAbsolutePath()) {
      filePath = getPage();
    }
    else {
      String codeBase = PathResolver.getPath(5);
      if (codeBase == null) {
        codeBase = "";
      }
      filePath = codeBase + getPage();
    }

    if ((filePath != null) && (filePath.equals(""))) {
      filePath = null;
    }

    File filePtr = null;
    try {
      filePtr = new File(filePath);
    }
    catch (NullPointerException e) {
      // file pointer stays null when the path is null
    }
    if (filePtr == null) {
      ErrorReporter.reportError(-2146, stringTable[22]);
      return null;
    }
    try {
      if (filePtr.exists()) {
        if (!filePtr.isFile()) {
          ErrorReporter.reportError(-2143, stringTable[23]);
          return null;
        }
        return filePath;
      }
      ErrorReporter.reportError(-2142, stringTable[24]);
      return null;
    }
    catch (SecurityException e) {
      ErrorReporter.reportError(-2144, stringTable[25]);
    }

    return null;
  }

  //=========================================================================

  private String resolveBrowserPath() {

    // get and check the browser file path

    String helperPath = PathResolver.getPath(6);
    if ((helperPath != null) && (helperPath.equals(""))) {
      helperPath = null;
    }

    // resolve the browser file path

    File helperPtr = null;
    try {
      helperPtr = new File(helperPath);
    }
    catch (NullPointerException e) {

      // file pointer stays null when the path is null

    }
    if (helperPtr == null) {
      ErrorReporter.reportError(-2147, stringTable[8]);
      return null;
    }
    try {
      if (helperPtr.exists()) {
        if (!helperPtr.isFile()) {
          ErrorReporter.reportError(-2149, stringTable[9]);
          return null;
        }
        return helperPath;
      }
      ErrorReporter.reportError(-2148, stringTable[7]);
      return null;
    }
    catch (SecurityException e) {
      ErrorReporter.reportError(-2150, stringTable[6]);
    }

    return null;
  }

  //=========================================================================

  private boolean showPageInPane(JDesktopPane desktopPane, String pageTarget, boolean testingFlag) {
    boolean result = false;
    if (AppContext.isApplet) {
      result = openInBrowser();
    }
    else {
      boolean linux = false;
      boolean sunos = false;
      if (AppContext.platformDetector == null) {
        AppContext.platformDetector = new PlatformDetector();
      }
      if (AppContext.platformDetector != null) {
        linux = AppContext.platformDetector.isKnownPlatformSetA();
        sunos = AppContext.platformDetector.isKnownPlatformSetB();
      }
      if (linux) {
        result = launchViaHelper();
      }
      else if (sunos) {
        result = launchDirect();
      }
      else if (desktopPane == null) {
        // nothing to show the page in
      }
      else if (pageTarget == null) {
        ErrorReporter.reportError(-2141, stringTable[15]);
      }
      else {
        boolean good = false;
        URL pageUrl = null;

        String filePath = null;
        if (!testingFlag) {
          filePath = DialogUtil.resolveResource(pageTarget);
          pageUrl = AppContext.resources.findUrl(filePath);
          if (pageUrl == null) {
            ErrorReporter.reportError(-2145, stringTable[4]);
          }
          else {
            good = true;
          }
        }
        else {
          filePath = resolvePagePath();
          if (filePath != null) {
            String fullPath = stringTable[14] + filePath;
            pageUrl = DialogUtil.toUrl(stringTable[14], filePath);
            if (pageUrl == null) {
              ErrorReporter.reportError(-2145, stringTable[4]);
            }
            else {
              good = true;
            }
          }
        }

        if (good) {
          JEditorPane aboutPane = new JEditorPane();
          aboutPane.setEditable(false);
          boolean pageSetInPane = false;
          try {
            aboutPane.setPage(pageUrl);
            pageSetInPane = true;
          }
          catch (Exception e) {
            ErrorReporter.reportError(-2140, stringTable[12]);
            pageSetInPane = false;
          }
          if (pageSetInPane) {

            JScrollPane scrollPane = new JScrollPane(aboutPane);

            JInternalFrame swingFrame = new JInternalFrame(stringTable[13], true, true, true, true);

            Rectangle desktopRect = desktopPane.getBounds(null);
            int dialogWidth = desktopRect.width * 7 / 8;
            int dialogHeight = desktopRect.height * 3 / 4;
            int dialogX = (desktopRect.width - dialogWidth) / 2;
            int dialogY = (desktopRect.height - dialogHeight) / 2;
            swingFrame.setBounds(dialogX, dialogY, dialogWidth, dialogHeight);

            swingFrame.setContentPane(scrollPane);

            Icon frameIcon = (Icon)
              UIManager.get(stringTable[11]);
            if (frameIcon != null) {
              swingFrame.setFrameIcon(frameIcon);
            }

            LayoutManager saveLayout = desktopPane.getLayout();
            desktopPane.setLayout(null);
            desktopPane.setLayer(swingFrame, JLayeredPane.DEFAULT_LAYER.intValue());
            desktopPane.add(swingFrame, stringTable[10]);
            try {
              swingFrame.setVisible(true);
              swingFrame.setSelected(true);
            }
            catch (PropertyVetoException pve) {
              // selection vetoed; the frame is still shown
            }
            swingFrame.show();
            desktopPane.setLayout(saveLayout);

            aboutPane.addHyperlinkListener(new HyperlinkHandler(this, aboutPane));
            result = true;
          }
        }
      }
    }
    return result;
  }
  //=========================================================================

  /**
   * Logs a message.
   *
   * @param logMessage the message
   */
  private void logMessage(String logMessage) {
    if (logMessage == null) {
      logMessage = "";
    }
    String message = LOG_PREFIX;
    if (!logMessage.equals("")) {
      message += " " + LOG_SEPARATOR + logMessage;
    }
    ErrorReporter.log(message);
  }

  //=========================================================================

  /**
   * Shows the page through the applet context.
   *
   * @return true  if the page URL could be built
   *         false if there was an error
   */
  private boolean openInBrowser() {
    try {
      String pagePagePath = resolvePagePath();
      URL pageURL = AppContext.resources.getUrl(pagePagePath);
      String pageURLString = null;

      try {
        // replace the marker after the protocol with the separator
        String fullURLString = pageURL.toString();
        String marker = stringTable[5];
        int endOfParts = fullURLString.indexOf(marker);
        pageURLString = fullURLString.substring(0, endOfParts) + Separators.PATH;
        pageURLString = pageURLString + fullURLString.substring(endOfParts +
          marker.length(), fullURLString.length());
      }
      catch (NullPointerException | IndexOutOfBoundsException e) {
        // keep the string as far as it was built
      }

      URL actuallyShowThisPageInTheBrowserURL = null;
      try {
        actuallyShowThisPageInTheBrowserURL = new URL(pageURLString);
      }
      catch (MalformedURLException e) {
        actuallyShowThisPageInTheBrowserURL = null;
      }

      if (actuallyShowThisPageInTheBrowserURL != null) {
        Platform.prepare();
        if (!DialogUtil.handleUrl(actuallyShowThisPageInTheBrowserURL)) {
          AppContext.applet.getAppletContext().showDocument(actuallyShowThisPageInTheBrowserURL, BROWSER_TARGET);
        }
        return true;
      }
    }
    catch (NullPointerException e) {
      // reported below
    }
    ErrorReporter.reportError(-2145, stringTable[4]);
    return false;
  }

  //=========================================================================

  /**
   * Launches an external browser to show an about page.
   *
   * @return true  if the launch was successful
   *         false if there was an error
   */
  private boolean launchViaHelper() {

    // get the filePath, and check

    String filePath = resolvePagePath();
    if (filePath == null) {
      return false;
    }

    // get the helper path, and check

    String helperPath = resolveBrowserPath();
    if (helperPath == null) {
      return false;
    }

    // finally exec the browser

    process = null;
    try {
      String[] cmdarray = {DialogUtil.toCommandArgument(helperPath), DialogUtil.toCommandArgument(filePath)};
      process = Runtime.getRuntime().exec(cmdarray);
    }
    catch (NullPointerException e) {
      logMessage(stringTable[1] + e);
      process = null;
      return false;
    }
    catch (IOException e) {
      logMessage(stringTable[2] + e);
      process = null;
      return false;
    }
    catch (SecurityException e) {
      logMessage(stringTable[3] + e);
      process = null;
      return false;
    }
    if (process == null) {
      logMessage(stringTable[0]);
      return false;
    }
    return true;
  }

  //=========================================================================

  /**
   * Stops the process.
   */
  private void stopProcess() {

    Process p = process;
    synchronized (this) {
      if (process != null) {
        process = null;
      }
    }

    try {
      p.destroy();
    }
    catch (NullPointerException e) {
      // no process
    }
    catch (IllegalThreadStateException e) {
      // done
    }
  }

  //=========================================================================

  /**
   * Launches an external browser directly to show an about page.
   *
   * @return true  if the launch was successful
   *         false if there was an error
   */
  private boolean launchDirect() {

    // get the filePath, and check

    String filePath = resolvePagePath();
    if (filePath == null) {
      return false;
    }

    // get the helper path, and check

    String helperPath = resolveBrowserPath();
    if (helperPath == null) {
      return false;
    }

    // finally exec the browser

    process = null;
    try {
      String[] cmdarray = {helperPath, filePath};
      process = Runtime.getRuntime().exec(cmdarray);
    }
    catch (NullPointerException e) {
      logMessage(stringTable[1] + e);
      process = null;
      return false;
    }
    catch (IOException e) {
      logMessage(stringTable[2] + e);
      process = null;
      return false;
    }
    catch (SecurityException e) {
      logMessage(stringTable[3] + e);
      process = null;
      return false;
    }
    if (process == null) {
      logMessage(stringTable[0]);
      return false;
    }
    return true;
  }

  //=========================================================================

  /**
   * Finished with the dialog, so clean up.
   */
  public void stop() {
    stopProcess();
  }

  //=========================================================================

  /**
   * Shows the about page in a pane or an external browser if enabled;
   * otherwise reports the call as unsupported.
   */
  public void display(JDesktopPane desktopPane) {
    try {
      if (getShowInPane()) {
        showPageInPane(desktopPane, page, true);
      }
      else {
        ErrorReporter.reportMessage(stringTable[16]);
      }
    } catch (NullPointerException e) { throw e; }
  }

  //=========================================================================

  /**
   * Brings down any dialog setup and frees up objects.
   */
  private void closeDialog() {
    try {
      if (dialog != null) {
        dialog.setVisible(false);
        dialog.dispose();
      }
    } catch (NullPointerException e) { throw e; }
    dialog = null;
  }

  //=========================================================================

  public void showAboutDialog(Component parent, Color modalColour) {
    String title = stringTable[17] + AppContext.getProductName();
    String version = stringTable[21] + AppContext.getVersion();

    String dash = stringTable[19];
    String buildString = stringTable[18] + AppContext.getBuildNumber();

    String[] text = null;
    if (getShowBuildInfo()) {
      text = new String[] {AppContext.getProductName(),
        version,
        AppContext.getDescription(),
        AppContext.getCopyright(),
        AppContext.getCompany(),
        dash,
        buildString,
        dash,
        AppContext.getLicenseInfo(),
        AppContext.getLicensee(),
        AppContext.getContactInfo()};
    }
    else {
      text = new String[] {AppContext.getProductName(),
        version,
        AppContext.getDescription(),
        AppContext.getCopyright(),
        AppContext.getCompany(),
        dash,
        AppContext.getLicenseInfo(),
        AppContext.getLicensee(),
        AppContext.getContactInfo()};
    }

    setBackgroundColor(modalColour);
    Label[] lines = new Label[text.length];
    for (int i = 0; i < lines.length; i++) {
      try {
        lines[i] = new Label(text[i], Label.CENTER);
      }
      catch (NullPointerException e) { throw e; }
    }
    buttonText = UIManager.getString(stringTable[20]);

    // create the OK button with its tool tip

    JButton button = new JButton(buttonText);
    button.setDefaultCapable(true);
    button.setToolTipText(BUTTON_TIP);

    // create the pane for the dialog content and buttons

    JOptionPane optionPane = new JOptionPane(
      lines,
      JOptionPane.PLAIN_MESSAGE,
      JOptionPane.DEFAULT_OPTION,
      dialogIcon,
      new Object[] {button},
      null);

    // set the modal dialog background, if any effect...

    try {
      if (modalColour != null) {
        optionPane.setBackground(modalColour);
      }
    } catch (NullPointerException e) { throw e; }

    try {
      dialog = optionPane.createDialog(parent, title);

      if (modalColour != null) {
        dialog.setBackground(modalColour);
        dialog.getContentPane().setBackground(modalColour);
        dialog.getRootPane().setBackground(modalColour);
        button.setBackground(modalColour);
      }
    } catch (NullPointerException e) { throw e; }

    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    dialog.addWindowListener(new DialogCloseListener2(this));
    dialog.pack();

    button.addActionListener(new CommandListener3(this));

    dialog.setVisible(true);
  }

  //=========================================================================

  /**
   * Enquires the name of the image icon.
   *
   * @return the icon name
   */
  private String getIconPath() {
    return ICON_PATH;
  }

  //=========================================================================

  /**
   * Finalization method.
   */
  @Override
  protected void finalize() {
    try {
      super.finalize();
    }
    catch (Throwable t) {
    }
  }

  //=========================================================================

  // accessors for the dialog's listeners

  static void handleClose(AboutDialog aboutDialog) {
    aboutDialog.closeDialog();
  }

  static void runAction(AboutDialog aboutDialog) {
    aboutDialog.closeDialog();
  }

  static String getDefaultPage(AboutDialog aboutDialog) {
    return aboutDialog.buttonText;
  }

  /////////////////////////// Encoded strings /////////////////////////////

  private static final String[] stringTable;

  //=========================================================================

  /**
   * Decodes one of the encoded strings.
   *
   * @param encoded the encoded string
   * @return the decoded, interned string
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    boolean decodeNext = length <= 1;
    while (true) {
      if (decodeNext) {
        do {
          int mask;
          switch (index % 5) {
            case 0: mask = 0x3c; break;
            case 1: mask = 0x7f; break;
            case 2: mask = 0x68; break;
            case 3: mask = 0x64; break;
            default: mask = 0xf;
          }
          chars[index] = (char) (chars[index] ^ mask);
          index++;
        } while (length == 0);
      }
      if (length <= index) {
        break;
      }
      decodeNext = true;
    }
    return new String(chars).intern();
  }

  //=========================================================================

  static {
    APPLET_PATH_PREFIX = ".";
    BROWSER_TARGET = "_blank";
    DEFAULT_PAGE = "help/iManager.html";
    LOG_SEPARATOR = "- ";
    LOG_PREFIX = "AboutDialog";
    ICON_PATH = "about.gif";
    BUTTON_TIP = "Close this window";

    String[] table = new String[26];
    table[0] = "The browser could not be started";
    table[1] = "Cannot start the browser: ";
    table[2] = "Cannot start the browser: ";
    table[3] = "Not allowed to start the browser: ";
    table[4] = "The help page cannot be found";
    table[5] = "/./";
    table[6] = "Not allowed to read the browser program";
    table[7] = "The browser program does not exist";
    table[8] = "No browser program is set";
    table[9] = "The browser path does not name a file";
    table[10] = "Center";
    table[11] = "InternalFrame.icon";
    table[12] = "The help page cannot be shown";
    table[13] = "iManager Help";
    table[14] = "file:";
    table[15] = "No help page is given";
    table[16] = "Help is not available";
    table[17] = "About ";
    table[18] = "Build ";
    table[19] = "----------";
    table[20] = "OptionPane.okButtonText";
    table[21] = "Version ";
    table[22] = "No help page path is set";
    table[23] = "The help page path does not name a file";
    table[24] = "The help page does not exist";
    table[25] = "Not allowed to read the help page";
    stringTable = table;
  }

  /////////////////////////// Encoded strings /////////////////////////////

}
