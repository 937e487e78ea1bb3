/*
 * Opens a color chooser for the connection entry chosen in the current tree context, once a
 * context, an entry and its settings are present and the settings are one of three accepted kinds.
 * showColorDialog runs these checks in order and returns false at the first one that fails, after
 * reporting through ErrorReporter or MessageLog. Settings of any other kind get a kind-specific
 * message from reportUnsupportedType. After the dialog closes, a change in color mode triggers the
 * unsupportedMessages notice. All message strings are built once in the static initializer through
 * decode.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Only static members are used; the private constructor stops instances from being made.
 */
public final class ColorDialogLauncher implements Action2 {
   private static final String sessionMissingMessage;

   private static final String viewerMissingMessage;

   private static final String stateMissingMessage;

   private static final String[] unsupportedMessages;

   /**
    * Indexed by reportUnsupportedType; index 3 is the fallback message for any kind that no
    * earlier check handles.
    */
   private static final String[] typeMessages;

   private ColorDialogLauncher() {
   }

   /**
    * Checks run in a fixed order and the first match shows its message, so the order decides the
    * result for an object of several of these types. For example, EncodingTypeB with debugMode 0
    * shows typeMessages[2]; with debugMode 1, every check is skipped and typeMessages[3] is shown.
    */
   private static void reportUnsupportedType(Settings settings) {
      String msg;
      // Read once so every check below sees the same mode.
      int debug = ErrorReporter.debugMode;
      if (settings instanceof EncodingTypeA) {
         msg = typeMessages[5];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      if (settings instanceof EncodingTypeB) {
         msg = typeMessages[2];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      if (settings instanceof BooleanNode) {
         msg = typeMessages[1];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      if (settings instanceof EncodingTypeD) {
         msg = typeMessages[0];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      if (settings instanceof ChatSession) {
         msg = typeMessages[4];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      if (settings instanceof ArrayNode || settings instanceof EncodingTypeG || settings instanceof EncodingTypeH) {
         msg = typeMessages[6];
         if (debug == 0) {
            try {
               ErrorReporter.showMessage(msg);
               return;
            } catch (NullPointerException e) {
               throw e;
            }
         }
      }

      // Reached when no type matched, or when debugMode is nonzero.
      msg = typeMessages[3];
      try {
         ErrorReporter.showMessage(msg);
      } catch (NullPointerException e) {
         throw e;
      }
   }

   private static void reportUnsupported() {
      ErrorReporter.showMessages(unsupportedMessages);
   }

   /**
    * Returns false only when a check fails before the dialog opens; once the dialog has been shown
    * it returns true, even if the dialog was cancelled.
    */
   public static boolean showColorDialog(JFrame parentFrame, Color color) {
      TreeController appContext = SessionRegistry.getContext();

      try {
         if (appContext == null) {
            ErrorReporter.reportError(-2490, sessionMissingMessage);
            return false;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      // The selected entry takes priority; the active entry is used only when nothing is selected.
      TreeNode connectionEntry = appContext.getSelectedEntry();
      if (connectionEntry == null) {
         connectionEntry = appContext.getActiveEntry();

         try {
            if (connectionEntry == null) {
               MessageLog.print(viewerMissingMessage);
               return false;
            }
         } catch (NullPointerException e) {
            throw e;
         }
      }

      Settings settings = connectionEntry.getSettings();

      try {
         if (settings == null) {
            ErrorReporter.reportError(-2491, stateMissingMessage);
            return false;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      try {
         // Any settings object that is not DesktopSession, EncodingTypeJ or ContainerNode ends
         // here with a message and no dialog.
         if (!(settings instanceof DesktopSession) && !(settings instanceof EncodingTypeJ) && !(settings instanceof ContainerNode)) {
            reportUnsupportedType(settings);
            return false;
         }
      } catch (NullPointerException e) {
         throw e;
      }

      // Missing connection settings are replaced by a fresh object attached to the settings, so
      // the dialog always has an object to work on.
      ConnectionSettings3 rdpState = settings.getConnectionSettings();
      if (rdpState == null) {
         rdpState = new ConnectionSettings3();
         settings.setConnectionSettings(rdpState);
      }

      // Snapshot taken before the dialog opens, so the color mode can be compared once it closes.
      ConnectionSettings3 originalState = (ConnectionSettings3)settings.getConnectionSettings().clone();
      ColorChooserDialog dialog = new ColorChooserDialog(parentFrame, color, rdpState, false);
      if (dialog.wasCancelled()) {
         return true;
      } else {
         try {
            // When getSession() returns null, the color mode is not compared.
            if (settings.getSession() == null) {
               return true;
            }

            // A NullPointerException thrown in this check is caught and ignored, and the method
            // still returns true.
            if (originalState.getColorMode() != rdpState.getColorMode()) {
               reportUnsupported();
            }
         } catch (NullPointerException e) {
         }

         return true;
      }
   }

   // XOR each character with a five-value repeating key; the first character is always processed
   private static String decode(String encoded) {
      // The key cycles with index % 5, so for example characters 0 and 5 are both XORed with 124.
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int index = 0;
      do {
         int key;
         switch (index % 5) {
            case 0:
               key = 124;
               break;
            case 1:
               key = 108;
               break;
            case 2:
               key = 116;
               break;
            case 3:
               key = 73;
               break;
            default:
               key = 87;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while (index < length);

      // Interned, so equal decoded strings share a single instance.
      return (new String(chars)).intern();
   }

   static {
      // Runs once when the class loads, before any method can read these fields.
      viewerMissingMessage = decode("");
      sessionMissingMessage = decode("");
      stateMissingMessage = decode("");
      typeMessages = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
      unsupportedMessages = new String[]{decode(""), decode(""), decode("")};
   }
}
