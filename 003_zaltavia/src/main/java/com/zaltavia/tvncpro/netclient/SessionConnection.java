/*
 * Wraps a ChatWindow as a Stateful connection. connect() acts only in state 1. It builds the
 * window from the accepted socket or from host, name and port, copies settings from AppContext and
 * other global helpers onto it, and attaches ChatWindowListener and ChatSessionListener. It then
 * starts the window on its own thread and moves to state 3. disconnect() shuts the window down
 * from state 3, moves to 10, and tells observers in every case. A static block fills the message
 * table that supplies the thread-name and log prefixes.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.tvncpro.chat.ChatWindow;
import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.ChatStyle;
import com.zaltavia.tvncpro.nodegui.ColorTheme;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.LicenseCheck;
import com.zaltavia.tvncpro.nodegui.NetworkInfo;

import java.net.Socket;

public final class SessionConnection extends Stateful {

   private static final boolean VERBOSE = false;
   private static final boolean TRACE = false;
   private static final String extraText;
   private static final String spareText;
   /**
    * Set only by connect(), so getSession() returns null until connect() has run from state 1.
    */
   private ChatWindow session = null;


   /**
    * compressed is assigned after super() returns, so it is stored even when the superclass has
    * already moved this object to state 4 for an empty name; connect() then does nothing.
    */
   public SessionConnection(Object owner, String host, String name, int port, boolean encrypted, boolean compressed) {
      super(owner, host, name, port, encrypted);
      this.compressed = compressed;
   }

   /**
    * This form leaves compressed at false; a null socket puts the object in state 4, so connect()
    * skips it.
    */
   public SessionConnection(Object owner, Socket socket, boolean encrypted) {
      super(owner, socket, encrypted);
   }

   @Override
   public void connect() {

      // Only a new object in state 1 connects; after the move to 3, further calls do nothing.
      if(this.getState() == 1) {
         if(this.socket != null) {
            // A non-null socket wins over host, name and port, which this branch does not use.
            this.session = new ChatWindow(ColorTheme.getPanelColor(), this.socket, this.compressed);
         } else {
            this.session = new ChatWindow(ColorTheme.getPanelColor(), this.host, this.name, this.port, this.encrypted, this.compressed);
         }

         this.session.setUserName(AppContext.getUserName());
         this.session.setStandalone(false);
         this.session.setStyle(ChatStyle.current());
         this.session.setDebug(DebugLog.isEnabled());
         this.session.setChatMode(AppContext.chatMode);
         this.session.setVersion(AppContext.getVersion());
         this.session.setLocalAddress(NetworkInfo.getLocalIp());

         boolean licensed = false;
         // The shared LicenseCheck is created on first use and kept in AppContext, so later
         // connections reuse the same instance.
         if(AppContext.licenseCheck == null) {
            AppContext.licenseCheck = new LicenseCheck();
         }
         if(AppContext.licenseCheck != null) {
            licensed = AppContext.licenseCheck.isLicensed();
         }
         this.session.setLicensed(licensed);

         if(this.session != null){

            // Both listeners receive this connection and are attached before the thread starts, so
            // they are in place from the window's first run.
            this.session.addWindowListener(new ChatWindowListener(this));
            this.session.addSessionListener(new ChatSessionListener(this));
            Thread thread = new Thread(this.session);
            try {
               // The thread name is the first message-table entry followed by the connection name;
               // a failure to set the name is ignored so that the start still happens.
               thread.setName(messages[0] + this.name);
            } catch (SecurityException | NullPointerException ignored) {
               ;
            }
            try {
               // A non-daemon thread keeps the JVM running while the window runs; if start()
               // throws, the state still moves to 3.
               thread.setDaemon(false);
               thread.start();
            } catch (IllegalThreadStateException | SecurityException ignored) {
               ;
            }
            this.setState(3);
         } else {
            this.setState(5);
         }
      }

   }

   @Override
   public void disconnect() {

      // Only a connected object shuts its window down and moves to 10; from any other state, only
      // observers are notified.
      if (this.getState() == 3) {
         if(this.session != null) {
            this.session.shutdown();
         }

         this.setState(10);
      }

      // Observers always receive Boolean false, even when the state did not change, because
      // fireChanged marks the Observable as changed first.
      this.fireChanged(false);
   }

   public ChatWindow getSession() {
      return this.session;
   }

   @Override
   protected void reportError(String message) {
      // Null messages are dropped; any other message is logged after the second message-table
      // entry as a prefix.
      if(message != null) {
         DebugLog.log(messages[1] + message);
      }

   }

   /**
    * The static block below runs a step machine: step 1 sets spareText, step 2 sets extraText,
    * step -1 fills slot 0, and step 0 fills slot 1 and leaves the loop. Each character is XORed
    * with a key chosen by its position modulo 5; for example, position 7 uses the key for case 2.
    */
   private static final String[] messages;
   static {
      // XOR-decodes the encoded string constants in order
      String[] table = new String[2];
      int slot = 0;
      String encoded = "";
      int step = 1;
      String spareValue = null;
      String extraValue = null;
      String[] messageTable = null;

      decoding:
      while(true) {
         int current = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         // For a one-character string, checked starts false, so the first pass decodes position 0
         // before the bound test ends the loop.
         boolean checked = length > 1;

         while(true) {
            if(checked && length <= position) {
               break;
            }

            int key;
            switch(position % 5) {
               case 0:
                  key = 33;
                  break;
               case 1:
                  key = 84;
                  break;
               case 2:
                  key = 36;
                  break;
               case 3:
                  key = 16;
                  break;
               default:
                  key = 121;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
            checked = true;
         }

         String decoded = new String(chars).intern();
         switch(current) {
            case 0:
               table[slot] = decoded;
               messageTable = table;
               break decoding;
            case 1:
               spareValue = decoded;
               encoded = "";
               step = 2;
               continue;
            case 2:
               extraValue = decoded;
               encoded = "";
               step = -1;
               continue;
            default:
               table[slot] = decoded;
               slot = 1;
               encoded = "";
               step = 0;
         }
      }

      spareText = spareValue;
      extraText = extraValue;
      messages = messageTable;
   }
}
