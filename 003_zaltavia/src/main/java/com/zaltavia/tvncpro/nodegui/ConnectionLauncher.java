/*
 * Static entry point that reads the current connection info and takes its selected tree node, or a
 * fallback node when there is no selection. It requires that node to carry client options, then
 * starts a named, non-daemon thread that runs a console log task. Each missing piece ends the call
 * with false. A missing connection info or missing options is shown as an error, while a missing
 * node is only logged as a warning. Once the thread has been attempted, the call returns true,
 * even if naming or starting it was refused.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

public final class ConnectionLauncher implements ErrorCodes {
   private static final boolean debug = false;
   private static final String spareMessage;
   private static final String threadName;
   private static final String noConnectionMessage;
   private static final String noNodeMessage;
   private static final String noOptionsMessage;

   static {
      noNodeMessage = decode("");
      noConnectionMessage = decode("");
      noOptionsMessage = decode("");
      threadName = decode("");
      spareMessage = decode("");
   }

   // XOR-decodes a string constant with the five-value key of this class
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 3;
               break;
            case 1:
               key = 84;
               break;
            case 2:
               key = 127;
               break;
            case 3:
               key = 60;
               break;
            default:
               key = 102;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * Private constructor, so the class is used only through its static method.
    */
   private ConnectionLauncher() {
   }

   public static boolean startWorker(JFrame frame, Color color) {
      TreeNode info = ViewRegistry.getConnectionInfo();
      if(info == null) {
         ErrorReporter.showError(noConnectionMessage);
         return false;
      }

      Callback2 node = info.getSelectedNode();
      TreePath path = info.getSelectionPath();
      // Both the selected node and its tree path must be present; if either is null, the fallback
      // node replaces the selection.
      if(node == null || path == null) {
         // no usable selection, fall back to the default node
         node = info.getFallbackNode();
         if(node == null) {
            Logger.warn(noNodeMessage);
            return false;
         }
      }

      ClientOptions options = node.getOptions();
      if(options == null) {
         ErrorReporter.showError(noOptionsMessage);
         return false;
      }

      Thread thread = new Thread(new ConsoleLogTask());

      try {
         // Renaming can be refused by a security manager; the thread then runs under its default
         // name.
         thread.setName(threadName);
      } catch(SecurityException e) {
         // the thread keeps its default name
      }

      try {
         thread.setDaemon(false);
         thread.start();
      } catch(IllegalThreadStateException e) {
         // the thread could not be started
      } catch(SecurityException e) {
         // the thread could not be started
      }

      return true;
   }
}
