/*
 * Base for connections that keep a numeric state and report it in two ways. ConnectionListeners
 * get a ConnectionEvent on every real state change, and java.util.Observer instances are notified
 * through fireChanged. Constructors subscribe an owner that is an Observer and store host, name
 * and port, a socket, or a stream pair. When the required part is missing, they call reportError
 * and fall to state 4. Subclasses supply connect, disconnect and reportError; pause and wakeAll
 * give a plain wait/notify on the instance monitor.
 */
package com.zaltavia.tvncpro.netclient;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public abstract class Stateful extends Observable {

   private static final boolean DEBUG = false;
   /**
    * These are the values the state field takes; setState accepts any int, so the names are not
    * enforced.
    */
   public static final int STATE_NONE = -1;
   public static final int STATE_IDLE = 1;
   public static final int STATE_CONNECTING = 2;
   public static final int STATE_CONNECTED = 3;
   public static final int STATE_ERROR = 4;
   public static final int STATE_NO_SESSION = 5;
   public static final int STATE_AUTHENTICATING = 6;
   public static final int STATE_AUTHENTICATED = 7;
   public static final int STATE_SESSION_OPEN = 8;
   public static final int STATE_PAUSED = 9;
   public static final int STATE_CLOSED = 10;
   public static final int STATE_RECONNECTING = 11;
   public static final int STATE_TIMEOUT = 12;
   public static final int STATE_CANCELLED = 13;
   public static final int STATE_WAITING = 14;
   public static final int STATE_RESUMING = 15;
   public static final int STATE_SUSPENDED = 16;
   public static final int STATE_FINISHING = 17;
   public static final int STATE_RETRYING = 18;
   public static final int STATE_PROBING = 19;
   public static final int STATE_NEGOTIATING = 20;
   public static final int STATE_READY = 21;
   public static final int STATE_DISCONNECTING = 22;
   public static final int STATE_RESET = 23;
   protected Object owner = null;
   protected String host = null;
   protected String name = null;
   protected int port = -1;
   protected Socket socket = null;
   protected OutputStream output = null;
   protected InputStream input = null;
   protected boolean encrypted = false;
   /**
    * volatile so that a thread calling getState sees a value written by setState on another
    * thread.
    */
   private volatile int state = 1;
   protected boolean compressed = false;
   /**
    * Created by the first addListener call; while it is null, notifyListeners does nothing.
    */
   private Vector listeners = null;
   /**
    * When true, joinParts returns "" and notifyListeners stops after the first listener.
    */
   public static boolean debug;


   /**
    * Splits text with String.split, which treats separator as a regular expression, and joins the
    * pieces with nothing between them; for example, pieces "a" and "b" give "ab". Null input, or
    * input that split turns into no pieces, gives "".
    */
   public static String joinParts(String text) {
      boolean flag = debug;
      String result = null;
      if(text == null) {
         return "";
      }

      String[] parts = text.split(separator);
      if(parts == null) {
         return "";
      }

      for(int index = 0; index < parts.length; ++index) {
         if(flag) {
            break;
         }

         if(result == null) {
            result = parts[index];
         } else {
            result = result + "" + parts[index];
         }
      }

      if(result == null) {
         return "";
      }

      return result;
   }

   /**
    * The field already starts at 1, so this setState changes nothing and notifies no one; no
    * listener could be registered yet anyway.
    */
   public Stateful() {
      this.setState(1);
   }

   public Stateful(Object owner, String host, String name, int port, boolean encrypted) {

      this();
      // An owner that implements Observer is subscribed automatically and receives every
      // fireChanged notification.
      if(owner != null && owner instanceof Observer) {
         this.addObserver((Observer)owner);
      }

      this.owner = owner;
      this.host = host;
      this.name = name;
      this.port = port;
      this.encrypted = encrypted;
      // Only a null or empty name fails here; host and port are not checked. reportError runs in
      // the subclass before that subclass's constructor body has run, so it can rely only on
      // static state.
      if(name == null || name.equals("")) {
         this.reportError(messages[1]);
         this.setState(4);
      }


   }

   public Stateful(Object owner, Socket socket, boolean encrypted) {

      this();
      if(owner != null && owner instanceof Observer) {
         this.addObserver((Observer)owner);
      }

      this.socket = socket;
      this.encrypted = encrypted;
      // Only a null socket is rejected; this form subscribes the owner as an Observer but does not
      // keep it in the owner field.
      if(this.socket == null) {
         this.reportError(messages[0]);
         this.setState(4);
      }

   }

   public Stateful(Object owner, OutputStream output, InputStream input, boolean encrypted) {

      this();
      if(owner != null && owner instanceof Observer) {
         this.addObserver((Observer)owner);
      }

      this.output = output;
      this.input = input;
      this.encrypted = encrypted;
      // The non-short-circuit | tests both streams; if either is null, the object goes to state 4.
      if(this.output == null | this.input == null) {
         this.reportError(messages[2]);
         this.setState(4);
      }

   }

   public abstract void connect();

   public abstract void disconnect();

   /**
    * Blocks the caller on this object's monitor and returns on wakeAll, on an interrupt (which is
    * swallowed), or on a spurious wakeup, since no condition is rechecked.
    */
   public void pause() {

      synchronized(this) {
         try {
            this.wait();
         } catch (IllegalArgumentException ignored) {
            ;
         } catch (IllegalMonitorStateException ignored) {
            ;
         } catch (InterruptedException ignored) {
            ;
         }

      }
   }

   /**
    * Releases every thread blocked in pause on this same instance.
    */
   public void wakeAll() {
      synchronized(this) {
         this.notifyAll();
      }
   }

   /**
    * A null listener is ignored; duplicates are allowed, and a listener registered twice is called
    * twice per change.
    */
   public void addListener(ConnectionListener listener) {

      if(listener != null) {

         if(this.listeners == null) {
            this.listeners = new Vector();
         }

         this.listeners.add(listener);
      }
   }

   /**
    * Vector.remove drops only the first matching registration.
    */
   public void removeListener(ConnectionListener listener) {

      if(listener != null && this.listeners != null) {
         this.listeners.remove(listener);
      }

   }

   /**
    * Builds one ConnectionEvent holding the current state and passes it to each listener in order,
    * on the thread that called setState; an exception from a listener propagates to that caller.
    */
   private void notifyListeners() {
      boolean flag = debug;
      if(this.listeners != null) {
         ConnectionEvent event = new ConnectionEvent(this, this.getState());
         Enumeration elements = this.listeners.elements();

         do {
            if(!elements.hasMoreElements()) {
               break;
            }

            ((ConnectionListener)elements.nextElement()).onConnectionEvent(event);
         } while(!flag);
      }

   }

   /**
    * setChanged is required because Observable.notifyObservers does nothing unless the object is
    * marked changed; the mark is cleared again after notifying.
    */
   protected void fireChanged(boolean changed) {
      this.setChanged();
      this.notifyObservers(new Boolean(changed));
   }

   protected abstract void reportError(String message);

   public int getState() {
      return this.state;
   }

   protected void setState(int newState) {

      // Listeners fire only on a real change, so setting the same state twice notifies once;
      // observers are not told here, since subclasses call fireChanged for that.
      if(newState != this.state) {
         this.state = newState;
         this.notifyListeners();
      }

   }

   public static final String separator;
   /**
    * The static block below fills these in the order separator, slot 0, slot 1, slot 2.
    * messages[0], [1] and [2] are the error texts for a null socket, an empty name and a missing
    * stream.
    */
   private static final String[] messages;
   static {
      // XOR-decodes the encoded string constants in order
      String[] table = new String[3];
      int slot = 0;
      String encoded = "";
      int step = 2;
      String separatorText = null;
      String[] messageTable = null;

      decoding:
      while(true) {
         int current = step;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int position = 0;
         boolean checked = length > 1;

         while(true) {
            if(checked && length <= position) {
               break;
            }

            int key;
            // Keys repeat every five characters; for example, position 6 uses the same key as
            // position 1.
            switch(position % 5) {
               case 0:
                  key = 111;
                  break;
               case 1:
                  key = 5;
                  break;
               case 2:
                  key = 51;
                  break;
               case 3:
                  key = 30;
                  break;
               default:
                  key = 77;
            }

            chars[position] = (char)(chars[position] ^ key);
            ++position;
            checked = true;
         }

         String decoded = new String(chars).intern();
         switch(current) {
            case 0:
               table[slot] = decoded;
               slot = 2;
               encoded = "";
               step = 1;
               continue;
            case 1:
               table[slot] = decoded;
               messageTable = table;
               break decoding;
            case 2:
               separatorText = decoded;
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

      separator = separatorText;
      messages = messageTable;
   }
}
