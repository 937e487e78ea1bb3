/*
 * Shows help either by starting an external browser process or as an internal frame holding an
 * HTML pane on a desktop pane, and also builds the About dialog. showHelp passes the shared path
 * to showPage, which picks the browser route through launchBrowser or resolves a URL and loads it
 * into a JEditorPane. Path, color and dialog icon are static, so all instances share them. The
 * started browser Process is kept so close or finalize can end it, and the dialog opened by
 * showDialog is torn down by closeDialog once ButtonActionListener reports the click.
 */
package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.Label;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;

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

// Usage:
//
// HelpViewer helpViewer = new HelpViewer(..);
// helpViewer.showHelp(desktop);

public final class HelpViewer implements Endpoint, WindowConstants
{
   private static final boolean verbose = false;

   /**
    * Page name used when the constructor gets null.
    */
   public static final String defaultPath;

   private static final boolean enabled = true;

   /**
    * The open About dialog, or null; showDialog sets it and closeDialog clears it.
    */
   private JDialog dialog = null;
   /**
    * Label of the About button, left package-private so ButtonActionListener can compare clicks
    * against it.
    */
   String buttonText = null;
   private static final String toolTip;
   private static final String logPrefix;
   private static final String logSeparator;

   /**
    * Browser started by launchBrowser, kept so destroyProcess can end it; null while none runs.
    */
   private Process process = null;

   /**
    * Shared by every instance: the last setPath, setColor or loaded icon applies to all viewers.
    */
   private static Icon dialogIcon = null;
   private static String path = null;
   private static Color color = null;

   private static final String[] strings;

   static
   {
      String[] decoded = { "Close this window", ": ", "Help browser", "index.html",
                           "Unable to show the help page", "InternalFrame.icon", "Help page not found",
                           "file:", "Help Topics", "help", "No help page given", "No help folder given",
                           "Help file not found", "Help file not readable", "Help file is not a file",
                           "Browser not started: ", "Browser not allowed: ", "Browser not started",
                           "Browser not found: ", "OptionPane.okButtonText", "Running on", "Version ",
                           "About ", "crosstie.gif", "crosstie.gif", "Browser not readable",
                           "Browser not found", "No browser given", "Browser is not a file" };
      toolTip = decoded[0];
      logSeparator = decoded[1];
      logPrefix = decoded[2];
      defaultPath = decoded[3];
      // Entries 4 to 28 of decoded become strings, so strings[k] is decoded[k + 4]; for example
      // strings[3] is "file:" and strings[15] is the UIManager key for the OK label.
      String[] table = new String[25];
      System.arraycopy(decoded, 4, table, 0, 25);
      strings = table;
   }

   /**
    * A null argument falls back to defaultPath, and the icon is loaded only by the first instance,
    * because later ones find dialogIcon already set.
    */
   public HelpViewer(String string)
   {
      if (string == null)
         string = defaultPath;
      setPath(string);
      if (dialogIcon == null)
      {
         dialogIcon = ResourceUtils.loadIcon(chooseTitle());
      }
      dialog = (JDialog) null;
      process = (Process) null;                        // for browser process
   }

   public HelpViewer()
   {
      this((String) null);
   }

   public void setPath(String string)
   {
      path = string;
   }

   public String getPath()
   {
      return path;
   }

   public void setColor(Color color0)
   {
      color = color0;
   }

   /**
    * Builds the full help file path and returns it only if it names an existing regular file;
    * every failure logs a message and returns null.
    */
   private String resolveHelpFile()
   {
      String string = PathResolver.getPath(2);
      if (string == null)
         string = "";
      // No separator is inserted, so a folder "/opt/help/" and path "index.html" give
      // "/opt/help/index.html".
      string = string + getPath();                                 // full path to help file
      if (string != null)
         if (string.equals(""))
            string = (String) null;
      File file = (File) null;
      // An empty result was turned into null above, and new File(null) throws
      // NullPointerException, which this catch turns into the "No help folder given" branch.
      try
      {
         file = new File(string);
      }
      catch (NullPointerException nullpointerexception)
      {
         file = (File) null;
      }
      if (file == null)
      {
         Logger.log(strings[7]);
         return (String) null;
      }
      // exists and isFile may throw SecurityException when access is refused, which is logged as
      // unreadable.
      try
      {
         if (!file.exists())
         {
            Logger.log(strings[8]);
            return (String) null;
         }
         if (!file.isFile())
         {
            Logger.log(strings[10]);
            return (String) null;
         }
      }
      catch (SecurityException securityexception)
      {
         Logger.log(strings[9]);
         return (String) null;
      }
      return string;
   }

   /**
    * Applies the same null, existence and regular-file checks to the browser path from
    * PathResolver.getPath(3), with no page name appended.
    */
   private String resolveBrowser()
   {
      String string = PathResolver.getPath(3);
      if (string != null)
         if (string.equals(""))
            string = (String) null;
      File file = (File) null;
      try
      {
         file = new File(string);
      }
      catch (NullPointerException nullpointerexception)
      {
         file = (File) null;
      }
      if (file == null)
      {
         Logger.log(strings[23]);
         return (String) null;
      }
      try
      {
         if (!file.exists())
         {
            Logger.log(strings[22]);
            return (String) null;
         }
         if (!file.isFile())
         {
            Logger.log(strings[24]);
            return (String) null;
         }
      }
      catch (SecurityException securityexception)
      {
         Logger.log(strings[21]);
         return (String) null;
      }
      return string;
   }

   /**
    * flag true loads the shared help file from disk, while false looks string up through
    * ResourceUtils; returns true only when a frame was shown or a browser started.
    */
   private boolean showPage(JDesktopPane jdesktoppane, String string, boolean flag)
   {
      ConnectionInfo connectionInfo = new ConnectionInfo();
      // The external browser route is taken before the desktop and page are checked, so it works
      // even with a null desktop pane.
      if (connectionInfo.usesExternalBrowser())
         return launchBrowser();
      if (jdesktoppane == null)
         return false;
      if (string == null)
      {
         Logger.log(strings[6]);
         return false;
      }
      Object obj = null;
      java.net.URL url;
      if (flag)
      {
         String string1 = resolveHelpFile();
         if (string1 == null)
            return false;
         String string2 = strings[3] + string1;
         url = ResourceUtils.toFileUrl(strings[3], string1);
         if (url == null)
         {
            Logger.log(strings[2]);
            return false;
         }
      }
      else
      {
         String string3 = ResourceUtils.resourcePath(string);
         url = ResourceUtils.getResource2(string3);
         if (url == null)
         {
            Logger.log(strings[2]);
            return false;
         }
      }
      JEditorPane jeditorpane = new JEditorPane();
      jeditorpane.setEditable(false);
      try
      {
         // Any failure to load the page is logged and reported as false before any frame is
         // created.
         jeditorpane.setPage(url);
      }
      catch (Exception exception)
      {
         Logger.log(strings[0]);
         return false;
      }
      JScrollPane jscrollpane = new JScrollPane(jeditorpane);
      JInternalFrame jinternalframe = new JInternalFrame(strings[4], true, true, true, true);
      java.awt.Rectangle rectangle = jdesktoppane.getBounds((java.awt.Rectangle) null);
      // The frame takes 7/8 of the width and 3/4 of the height and is centered; an 800x600 desktop
      // gives a 700x450 frame at (50, 75).
      int i = (rectangle.width * 7) / 8;
      int j = (rectangle.height * 3) / 4;
      jinternalframe.setBounds((rectangle.width - i) / 2, (rectangle.height - j) / 2, i, j);
      jinternalframe.setContentPane(jscrollpane);
      Icon icon = (Icon) UIManager.get(strings[1]);
      if (icon != null)
         jinternalframe.setFrameIcon(icon);
      java.awt.LayoutManager layoutmanager = jdesktoppane.getLayout();
      // The layout is cleared while the frame is added so the bounds set above stand, then
      // restored.
      jdesktoppane.setLayout(null);
      jdesktoppane.setLayer(jinternalframe, JLayeredPane.DEFAULT_LAYER.intValue());
      jdesktoppane.add(jinternalframe, strings[5]);
      try
      {
         jinternalframe.setVisible(true);
         // A vetoed selection is ignored; the frame is still shown below.
         jinternalframe.setSelected(true);
      }
      catch (PropertyVetoException propertyvetoexception) {}
      jinternalframe.show();
      jdesktoppane.setLayout(layoutmanager);
      // Links in the page are followed inside this same pane.
      jeditorpane.addHyperlinkListener(new HyperlinkHandler(this, jeditorpane));
      return true;
   }

   /**
    * Prefixes the message with "Help browser"; "x" is logged as "Help browser : x", and a null or
    * empty message logs only the prefix.
    */
   private void logMessage(String string)
   {
      if (string == null)
         string = "";
      String string1 = logPrefix;
      if (!string.equals(""))
         string1 = string1 + " " + logSeparator + string;
      Logger.log(string1);
   }

   /**
    * Needs both the help file and the browser to resolve before anything runs; any exec failure is
    * logged with its exception and leaves process null.
    */
   private boolean launchBrowser()
   {
      String string = resolveHelpFile();
      if (string == null)
         return false;
      String string1 = resolveBrowser();
      if (string1 == null)
         return false;
      process = (Process) null;
      try
      {
         String string2 = ResourceUtils.removeSlashes(string1);
         String string3 = ResourceUtils.removeSlashes(string);
         // An array runs the browser directly with the file as its single argument, with no shell
         // parsing of spaces.
         process = Runtime.getRuntime().exec(new String[] { string2, string3 });
      }
      catch (NullPointerException nullpointerexception)
      {
         logMessage(strings[11] + nullpointerexception);
         process = (Process) null;
         return false;
      }
      catch (IOException ioexception)
      {
         logMessage(strings[14] + ioexception);
         process = (Process) null;
         return false;
      }
      catch (SecurityException securityexception)
      {
         logMessage(strings[12] + securityexception);
         process = (Process) null;
         return false;
      }
      if (process == null)
      {
         logMessage(strings[13]);
         return false;
      }
      return true;
   }

   private void destroyProcess()
   {
      // Synchronized so two callers cannot both destroy and clear the same process.
      synchronized (this)
      {
         if (process != null)
         {
            process.destroy();
            process = (Process) null;
         }
      }
   }

   public void close()
   {
      destroyProcess();
   }

   public void showHelp(JDesktopPane jdesktoppane)
   {
      // Always uses the shared path in file mode.
      showPage(jdesktoppane, getPath(), true);
   }

   /**
    * Null-safe, so calling it twice or before showDialog does nothing harmful.
    */
   private void closeDialog()
   {
      if (dialog != null)
      {
         dialog.setVisible(false);
         dialog.dispose();
      }
      dialog = (JDialog) null;
   }

   /**
    * Builds the About dialog from TermSettings2 values, stores color through setColor and shows
    * it.
    */
   public void showDialog(java.awt.Component component, Color color)
   {
      String string = strings[18] + TermSettings2.getProductName();
      String string1 = strings[17] + TermSettings2.getVersion();
      String string2 = strings[16];
      String[] as = {TermSettings2.getProductName(), string1, TermSettings2.getCopyright(), TermSettings2.getVendor(), string2, TermSettings2.getRuntimeInfo(), TermSettings2.getSystemInfo(), TermSettings2.getBuildInfo()};
      setColor(color);
      java.awt.Label[] alabel = new java.awt.Label[as.length];
      for (int i = 0; i < alabel.length; i++)
      {
         alabel[i] = new java.awt.Label(as[i], Label.CENTER);
      }
      buttonText = UIManager.getString(strings[15]);
      JButton jbutton = new JButton(buttonText);
      jbutton.setDefaultCapable(true);
      jbutton.setToolTipText(toolTip);
      // Passing our own button as the only option means the pane's default handling does not close
      // the dialog; ButtonActionListener does that.
      JOptionPane joptionpane = new JOptionPane(alabel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, dialogIcon, new Object[] { jbutton }, (Object) null);
      // createDialog yields a modal dialog, so show below blocks until it is closed.
      dialog = joptionpane.createDialog(component, string);
      if (color != null)
      {
         dialog.setBackground(color);
         dialog.getRootPane().setBackground(color);
         dialog.getContentPane().setBackground(color);
      }
      dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      dialog.addWindowListener(new ConnectDialogCloseAdapter(this));
      dialog.pack();
      // Registered only after dialog is set, since the listener's closeDialog acts on that field.
      jbutton.addActionListener(new ButtonActionListener(this));
      dialog.show();
   }

   /**
    * Returns the icon resource name for the running edition; both edition branches give
    * "crosstie.gif".
    */
   private String chooseTitle()
   {
      Object obj = null;
      if (TermSettings2.isStandardEdition())
         obj = strings[19];
      else if (TermSettings2.isAlternateEdition())
         obj = strings[20];
      else
         obj = strings[19];
      return (String) obj;
   }

   @Override
   protected void finalize()
   {
      // A failure in the superclass finalizer is swallowed so close still runs and ends any
      // browser process.
      try
      {
         super.finalize();
      }
      catch (Throwable throwable) {}
      close();
   }    // finalize()

   /** Disposes the about dialog. */
   static void dismissDialog(HelpViewer viewer)
   {
      viewer.closeDialog();
   }

} // class HelpViewer
