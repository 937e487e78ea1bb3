/*
 * Emulates a plain text terminal: a reader thread pulls host bytes from a Session, runs each one
 * through control-code handling or writes it to a ScreenBuffer, and may feed it to a MatchBuffer
 * whose matches send replies back to the host. Swing key presses are turned into strings by a
 * KeyMapper and sent to the host, and they are echoed on screen when the host does not echo.
 * Cursor motion, wrapping and scrolling share the margins, tab-stop bits and modes set by reset
 * and sizeChanged. attach must come before start, because reset, run and the key path use the
 * screen, connection and log it sets. A print session opened through PrintManager registers an
 * observer that receives bytes through bufferByte, flushOutput and dispatch.
 */
package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.SocketException;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * One instance serves as the Terminal, the Runnable body of the reader thread and the KeyListener
 * that start registers on the screen.
 */
public class GenericEmul implements Runnable, Terminal, KeyListener {
   public static final boolean traceEnabled = false;
   public static final char[] plainChars;
   public static final char[] controlGlyphs;
   public static final char[] cp437Glyphs;
   public static final char[] asciiChars;
   public static final char[] highChars;
   protected static final String carriageReturn = "\r";
   protected static final String newlineSequence;
   public static final String screenColorKey;
   public static final String fgColorKey;
   public static final String bgColorKey;
   public static final String cursorColorKey;
   public static final String selectionColorKey;
   public static final String borderColorKey;
   protected static final String NUL = "\000";
   public static final String SOH = "\001";
   public static final String STX = "\002";
   public static final String ETX = "\003";
   public static final String EOT = "\004";
   public static final String ENQ = "\005";
   public static final String ACK = "\006";
   public static final String BEL = "\007";
   public static final String BS = "\b";
   public static final String HT = "\t";
   public static final String LF = "\n";
   public static final String VT = "\013";
   public static final String FF = "\f";
   public static final String CR = "\r";
   public static final String SO = "\016";
   public static final String SI = "\017";
   public static final String DLE = "\020";
   public static final String DC1 = "\021";
   public static final String DC2 = "\022";
   public static final String DC3 = "\023";
   public static final String DC4 = "\024";
   public static final String NAK = "\025";
   public static final String SYN = "\026";
   public static final String ETB = "\027";
   public static final String CAN = "\030";
   public static final String EM = "\031";
   public static final String SUB = "\032";
   public static final String ESC = "\033";
   public static final String FS = "\034";
   public static final String GS = "\035";
   public static final String RS = "\036";
   public static final String US = "\037";
   public static final String KEY_BACKSPACE = "\b";
   public static final String KEY_DELETE = "\177";
   public static final String KEY_SPACE = " ";
   public static final String KEY_TAB = "\t";
   public static final String KEY_ESCAPE = "\033";
   public static final String KEY_RETURN = "\r";
   public static final String KEY_LINEFEED = "\n";
   public static final String KEY_BREAK = "";
   protected Thread thread;
   protected ScreenBuffer screen;
   protected Session connection;
   protected EmulatorLog log = null;
   protected MatchBuffer inputFilter;
   protected ConnectionSettings terminalConfig;
   protected KeyMapper keyMapper;
   protected Color foreground;
   protected Color backgroundColor;
   protected PrintManager sessionFactory = new PrintManager();
   protected Vector observers = new Vector();
   protected TerminalObserver sessionObserver;
   /**
    * Batches bytes for observers: bufferByte fills it, and flushOutput hands out the filled prefix
    * and then resets outputCount.
    */
   byte[] outputBuffer = new byte[80];
   int outputCount;
   int outputLimit;
   /**
    * topRow and bottomRow bound the scroll region used by newLine; lastColumn is both the wrap
    * limit for putChar and the final tab stop.
    */
   protected int topRow;
   protected int bottomRow;
   protected int lastColumn;
   protected int firstColumn;
   /**
    * One bit per screen column; a set bit marks a tab stop read by nextTabStop and prevTabStop.
    */
   protected BitSet tabStops;
   protected boolean newlineMode;
   protected boolean autoWrap;
   protected boolean inputLocked;
   protected byte[] pending;
   protected int pendingSize;
   protected boolean pendingFlag;
   /**
    * Collects host bytes for the input filter since the last control code; run allocates it with
    * 800 slots, so filterByte depends on run having started.
    */
   protected byte[] inputBuffer;
   protected int inputCount;
   /**
    * Index 0 is the thread-name suffix, 1 and 4 prefix key send failures, 2 prefixes send failures
    * and 3 prefixes read errors.
    */
   private static final String[] messages;

   public GenericEmul() {
      this.outputCount = 0;
      // Tying the flush limit to the array length keeps bufferByte's writes inside the 80-byte
      // buffer.
      this.outputLimit = this.outputBuffer.length;
      this.keyMapper = new DefaultKeyMapper();
   }

   /**
    * Colors from the settings reach the screen before reset clears it. The key map is merged into
    * the default mapper after reset, and applyColors runs last, so the property colors are the
    * last ones pushed to the screen.
    */
   public void attach(Session connection, ScreenBuffer screen, MatchBuffer inputFilter, ConnectionSettings config) {
      this.log = new EmulatorLog();
      this.terminalConfig = config;
      this.connection = connection;
      this.screen = screen;
      this.inputFilter = inputFilter;
      if(this.terminalConfig != null) {
         this.setForeground(this.terminalConfig.foreground);
         this.setBackground(this.terminalConfig.background);
      }

      this.reset();
      if(config != null && config.getKeyMap() != null) {
         // addProperties returns the mapper to use, so its result replaces the current one.
         this.keyMapper = this.keyMapper.addProperties(config.getKeyMap());
      }

      this.applyColors();
   }

   /**
    * Restores modes, margins and default tab stops for the current screen size, then clears the
    * screen to spaces and homes the cursor. On an 80-column screen lastColumn is 79, so the stops
    * fall on 8, 16 and so on up to 72, plus 79.
    */
   protected void reset() {
      int mode = Flags.mode;
      this.setNewlineMode(false);
      this.setAutoWrap(false);
      this.setInputLocked(false);
      this.topRow = 0;
      this.bottomRow = this.screen.getRows() - 1;
      this.firstColumn = 0;
      this.lastColumn = this.screen.getColumns() - 1;
      this.tabStops = new BitSet(this.screen.getColumns());
      this.clearTabStops();
      // default tab stops every eight columns
      int column = 8;

      // With Flags.mode at zero the loop keeps setting every eighth column until it reaches
      // lastColumn.
      while(column < this.lastColumn) {
         this.tabStops.set(column);
         column += 8;
         if(mode != 0) {
            return;
         }

         if(mode != 0) {
            break;
         }
      }

      // The last column becomes a stop even when it is not a multiple of eight, e.g. 79 on an
      // 80-column screen, so a tab near the right edge still has a target.
      this.tabStops.set(this.lastColumn);
      this.screen.clear(' ');
      this.screen.setCursor(0, 0);
      this.screen.refresh(0);
   }

   /**
    * Recomputes the bottom margin, the last column and the default tab stops after a resize. Stops
    * set by setTabStop are lost because a fresh BitSet replaces the old one, while topRow and the
    * modes stay as they were.
    */
   public void sizeChanged() {
      this.bottomRow = this.screen.getRows() - 1;
      this.lastColumn = this.screen.getColumns() - 1;
      this.tabStops = new BitSet(this.screen.getColumns());
      for(int column = 8; column < this.lastColumn; column += 8) {
         this.tabStops.set(column);
      }

      this.tabStops.set(this.lastColumn);
   }

   /**
    * Parses the property as a hexadecimal RGB string, e.g. "ff8000" gives 0xFF8000. Missing
    * settings, a missing key or a value that fails to parse all yield defaultColor.
    */
   protected Color colorFromProperty(String key, Color defaultColor) {
      Color color = defaultColor;
      if(this.terminalConfig != null && this.terminalConfig.properties != null) {
         String value = this.terminalConfig.properties.getProperty(key, null);
         if(value != null) {
            try {
               int rgb = Integer.parseInt(value, 16);
               color = new Color(rgb);
            } catch (Exception e) {
               color = defaultColor;
            }
         }
      }

      return color;
   }

   /**
    * Each lookup passes null as its default, so a color absent from the settings reaches the
    * screen setter as null. The screen color is looked up even without settings, in which case
    * colorFromProperty returns null.
    */
   protected void applyColors() {
      Color defaultColor = null;
      if(this.terminalConfig != null) {
         this.screen.setDefaultForeground(this.colorFromProperty(fgColorKey, defaultColor));
         this.screen.setDefaultBackground(this.colorFromProperty(bgColorKey, defaultColor));
         this.screen.setCursorColor(this.colorFromProperty(cursorColorKey, defaultColor));
         this.screen.setSelectionColor(this.colorFromProperty(selectionColorKey, defaultColor));
         this.screen.setBorderColor(this.colorFromProperty(borderColorKey, defaultColor));
      }

      this.screen.setScreenColor(this.colorFromProperty(screenColorKey, defaultColor));
   }

   public void setNewlineMode(boolean newlineMode) {
      this.newlineMode = newlineMode;
   }

   public boolean isNewlineMode() {
      return this.newlineMode;
   }

   public void setAutoWrap(boolean autoWrap) {
      this.autoWrap = autoWrap;
   }

   public boolean isAutoWrap() {
      return this.autoWrap;
   }

   public void setInputLocked(boolean inputLocked) {
      this.inputLocked = inputLocked;
   }

   public boolean isInputLocked() {
      return this.inputLocked;
   }

   /**
    * Before a screen is attached the color is only stored; attach calls this again once the screen
    * is set.
    */
   public void setForeground(Color color) {
      this.foreground = color;
      if(this.screen != null) {
         this.screen.setTextForeground(this.foreground);
      }

   }

   public Color getForeground() {
      return this.foreground;
   }

   public void setBackground(Color color) {
      this.backgroundColor = color;
      if(this.screen != null) {
         this.screen.setTextBackground(this.backgroundColor);
      }

   }

   public Color getBackground() {
      return this.backgroundColor;
   }

   /**
    * Each read of up to 500 bytes is processed and followed by one refresh, so a burst of host
    * output is drawn in a single repaint. The loop ends when the connection is null or read
    * returns -1. The pending and input buffers are allocated here, which is why filterByte needs
    * this thread to be running.
    */
   @Override
   public void run() {
      int mode = Flags.mode;
      byte[] readBuffer = new byte[500];
      this.pending = new byte[1024];
      this.pendingSize = 0;
      this.pendingFlag = false;
      this.inputBuffer = new byte[800];
      this.inputCount = 0;

      int count = 0;
      while(this.connection != null && count != -1) {
         try {
            count = this.connection.read(readBuffer, 0, 500);
         } catch (Exception e) {
            System.err.println(messages[3] + e);
            if(this.log.isEnabled(3) && (this.log.hasOption(1) || this.log.hasOption(3) || this.log.hasOption(2)) && e instanceof SocketException && this.connection.recover()) {
               count = 0;
               if(mode == 0) {
                  continue;
               }
            }

            if(mode == 0) {
               break;
            }
         }

         if(count > 0) {
            this.processBytes(readBuffer, count);
         }

         // The refresh also runs when nothing was read, e.g. after a recovered exception.
         this.screen.refresh(0);
         if(mode != 0) {
            break;
         }
      }

      this.pending = null;
   }

   /**
    * Masking with 0xFF widens bytes to 0..255 so values above 127 are not treated as negative
    * codes; e.g. byte -61 becomes 195. Refresh is false because run repaints once per read.
    */
   protected void processBytes(byte[] data, int length) {
      int mode = Flags.mode;
      int index = 0;

      while(index < length) {
         this.emit(data[index] & 0xFF, false);
         // Once filterByte drops the filter by setting it to null, later bytes skip this step.
         if(this.inputFilter != null) {
            this.inputCount = this.filterByte(data[index], this.inputBuffer, this.inputCount);
         }

         ++index;
         if(mode != 0) {
            break;
         }
      }

   }

   /**
    * Adds one host byte to buffer and returns the new count. Bell, backspace, line feed, vertical
    * tab, form feed, carriage return and codes 17 and 19 discard what was collected. Any other
    * byte is appended; when it is one of the filter's delimiters, consumeMatch gets the buffer and
    * count - 1, and any reply it returns is sent to the host.
    */
   protected int filterByte(byte value, byte[] buffer, int count) {
      int mode = Flags.mode;
      if(this.inputFilter.hasCurrent() && count < buffer.length) {
         switch(value) {
         case 7:
         case 8:
         case 10:
         case 11:
         case 12:
         case 13:
         case 17:
         case 19:
            count = 0;
            if(mode == 0) {
               return count;
            }
         default:
            buffer[count++] = value;
            if(!this.inputFilter.matchesDelimiter(value)) {
               return count;
            }

            String reply = this.inputFilter.consumeMatch(buffer, count - 1);
            if(reply != null) {
               this.sendString(reply);
            }

            if(mode == 0) {
               return count;
            }
         }
      }

      // Reached when the filter has no current pattern or the buffer is full, e.g. 800 bytes with
      // no control code; the filter is then dropped for the rest of the session.
      this.inputFilter = null;
      count = 0;
      return count;
   }

   /**
    * Send failures are printed and swallowed, so callers never see an exception from the
    * connection.
    */
   protected void sendString(String text) {
      try {
         this.connection.send(text);
      } catch (Exception e) {
         System.err.println(messages[2] + e);
      }

   }

   protected void sendKey(int key) {
      try {
         this.connection.sendByte(key, true);
      } catch (Exception e) {
         System.err.println(messages[4] + e);
      }

   }

   protected boolean acceptBytes(byte[] data, int length) {
      return true;
   }

   protected void consumeBytes(byte[] data, int length) {
   }

   /**
    * All key handling happens on press; released and typed events are only consumed, so each
    * character is sent once, from the press.
    */
   @Override
   public void keyPressed(KeyEvent event) {
      this.handleKey(event);
      event.consume();
   }

   @Override
   public void keyReleased(KeyEvent event) {
      event.consume();
   }

   @Override
   public void keyTyped(KeyEvent event) {
      event.consume();
   }

   public void handleKey(KeyEvent event) {
      String text = null;
      if(this.isInputLocked()) {
         return;
      }

      if(this.keyMapper != null) {
         text = this.keyMapper.getSequence(event);
      } else if(event.getKeyChar() != '\uffff') {
         text = String.valueOf(event.getKeyChar());
      }

      if(event.getKeyChar() != '\uffff') {
         // echo locally unless the host echoes
         if(!this.connection.isRemoteEcho()) {
            this.emit(event.getKeyChar(), true);
         }

         // Enter without Ctrl sends "\r\n" in newline mode or "\r" otherwise, in place of the
         // mapped string; with Ctrl held, the mapped string is sent instead.
         if((byte)event.getKeyChar() == 10 && !event.isControlDown()) {
            try {
               if(this.isNewlineMode()) {
                  this.sendString(newlineSequence);
                  if(Flags.mode == 0) {
                     return;
                  }
               }

               this.sendString(carriageReturn);
            } catch (Exception e) {
               System.err.println(messages[1] + e);
            }

            return;
         }
      }

      try {
         this.sendString(text);
      } catch (Exception e) {
         System.err.println(messages[1] + e);
      }

   }

   /**
    * Acts on a control code at the cursor and returns true, or returns false so emit prints the
    * value as a character. With Flags.mode at zero each case returns after its own action: ESC, 17
    * and 19 are swallowed, 7 beeps, 8 steps left, 9 tabs, 10 to 12 move down a line and 13 returns
    * to column 0.
    */
   protected boolean handleControl(int code) {
      int mode = Flags.mode;
      boolean handled = true;
      int column = this.screen.getCursorColumn();
      int row = this.screen.getCursorRow();
      switch(code) {
      case 27:
         if(mode == 0) {
            return handled;
         }
      case 7:
         this.beep();
         if(mode == 0) {
            return handled;
         }
      case 8:
         --column;
         this.screen.setCursor(column, row);
         if(mode == 0) {
            return handled;
         }
      case 9:
         // With the default stops on 80 columns, column 10 goes to 16 and column 75 to 79; at
         // column 79 nextTabStop gives -1, so the cursor stays on the last column.
         int tabStop = this.nextTabStop(column);
         column = tabStop == -1?this.lastColumn:tabStop;
         this.screen.setCursor(column, row);
         if(mode == 0) {
            return handled;
         }
      case 10:
      case 11:
      case 12:
         // In newline mode a line feed also returns to column 0; otherwise only the row changes.
         if(this.isNewlineMode()) {
            column = 0;
         }

         row = this.newLine(column, row);
         if(mode == 0) {
            return handled;
         }
      case 13:
         this.screen.setCursor(0, row);
         if(mode == 0) {
            return handled;
         }
      case 17:
      case 19:
         if(mode == 0) {
            return handled;
         }
      default:
         handled = false;
         return handled;
      }
   }

   /**
    * Writes the character at the cursor with attribute 0 and advances one column. With auto-wrap
    * on, passing the last column starts the next line at column 0, e.g. writing at column 79 of 80
    * moves to column 0 of the next row, or scrolls at the bottom margin. With auto-wrap off the
    * column is set one past lastColumn.
    */
   protected void putChar(int value) {
      int column = this.screen.getCursorColumn();
      int row = this.screen.getCursorRow();
      this.screen.putChar(column, row, (char)value, 0);
      ++column;
      if(this.isAutoWrap() && column > this.lastColumn) {
         column = 0;
         row = this.newLine(column, row);
         if(Flags.mode == 0) {
            return;
         }
      }

      this.screen.setCursor(column, row);
   }

   /**
    * Refresh is true only for local key echo, where no read-loop repaint follows.
    */
   protected void emit(int value, boolean refresh) {
      if(!this.handleControl(value)) {
         this.putChar(value);
      }

      if(refresh) {
         this.screen.refresh(0);
      }

   }

   /**
    * Returns the row the cursor ends on. On 24 rows with the full region, row 23 scrolls rows 0 to
    * 23 by one line of spaces and the cursor stays on row 23 when Flags.mode is zero.
    */
   protected int newLine(int column, int row) {
      int lines = 1;
      // at the bottom margin the region scrolls instead of moving down
      if(row == this.bottomRow) {
         this.screen.scroll(this.topRow, this.bottomRow, lines, ' ', 0);
         if(Flags.mode != 0) {
            ++row;
         }
      } else {
         ++row;
      }

      this.screen.setCursor(column, row);
      return row;
   }

   /**
    * Must follow attach. The thread name is the application name plus " Emulator", and the
    * priority is halved rounding up, e.g. 5 becomes 3. An earlier thread reference is dropped
    * without being stopped.
    */
   public void start() {
      if(this.screen instanceof JComponent) {
         ((JComponent)this.screen).addKeyListener(this);
      }

      if(this.thread != null) {
         this.thread = null;
      }

      String threadName = AppInfo.getName() + messages[0];
      this.thread = new Thread(this, threadName);

      // setPriority can throw, e.g. a SecurityException; the thread then keeps its default
      // priority and still starts.
      try {
         int priority = (this.thread.getPriority() + 1) / 2;
         this.thread.setPriority(priority);
      } catch (Exception e) {
         ;
      }

      this.thread.start();
   }

   /**
    * Undoes start: removes the key listener, stops the reader thread with Thread.stop and clears
    * the reference, so a later start creates a new thread.
    */
   public void stop() {
      if(this.screen instanceof JComponent) {
         ((JComponent)this.screen).removeKeyListener(this);
      }

      if(this.thread != null) {
         this.thread.stop();
         this.thread = null;
      }

   }

   protected void beep() {
      Toolkit.getDefaultToolkit().beep();
   }

   protected void clearTabStops() {
      int mode = Flags.mode;
      int columns = this.screen.getColumns();
      int index = 0;

      // Clears the bits from column 0 up to the screen width.
      while(index < columns) {
         this.tabStops.clear(index);
         ++index;
         if(mode != 0) {
            break;
         }
      }

   }

   /**
    * Columns at or past the screen width are ignored; a negative column makes BitSet throw
    * IndexOutOfBoundsException.
    */
   protected void clearTabStop(int column) {
      if(column < this.screen.getColumns()) {
         this.tabStops.clear(column);
      }

   }

   protected void setTabStop(int column) {
      if(column < this.screen.getColumns()) {
         this.tabStops.set(column);
      }

   }

   /**
    * Scans right from column + 1 and returns the first set bit, or -1 when none is found or column
    * is already in the last screen column. With the default stops on 80 columns, column 8 gives 16
    * and column 72 gives 79.
    */
   protected int nextTabStop(int column) {
      int mode = Flags.mode;
      int columns = this.screen.getColumns();
      int index;
      int found;
      int isSet;
      if(column < columns - 1) {
         found = -1;
         index = column + 1;

         while(true) {
            if(index >= columns) {
               return found;
            }

            isSet = this.tabStops.get(index)?1:0;
            if(mode != 0) {
               return isSet;
            }

            if(isSet != 0) {
               found = index;
               if(mode == 0) {
                  return found;
               }
            }

            ++index;
            if(mode != 0) {
               break;
            }
         }
      }

      found = -1;
      isSet = found;
      return isSet;
   }

   /**
    * Scans left from column - 1 and returns the nearest set bit, or -1 for column 0 or when no
    * stop lies to the left. With the default stops, column 16 gives 8 and column 5 gives -1.
    */
   protected int prevTabStop(int column) {
      int mode = Flags.mode;
      this.screen.getColumns();
      int index;
      int found;
      int isSet;
      if(column > 0) {
         found = -1;
         index = column - 1;

         while(true) {
            if(index < 0) {
               return found;
            }

            isSet = this.tabStops.get(index)?1:0;
            if(mode != 0) {
               return isSet;
            }

            if(isSet != 0) {
               found = index;
               if(mode == 0) {
                  return found;
               }
            }

            --index;
            if(mode != 0) {
               break;
            }
         }
      }

      found = -1;
      isSet = found;
      return isSet;
   }

   protected boolean hasAuxPanel() {
      return false;
   }

   protected AuxPanel createAuxPanel() {
      return null;
   }

   /**
    * Walks up the component parents to find the enclosing JFrame; frame stays null when the screen
    * is not a Swing component or has no frame above it. The job observer from PrintManager is then
    * registered, and once sessionObserver is set, bufferByte and dispatch start delivering bytes.
    */
   public synchronized void openSession() {
      int mode = Flags.mode;
      JFrame frame = null;
      Object owner = null;
      if(this.screen != null && this.screen instanceof JComponent) {
         // walk up to the enclosing frame
         Component component = (Component)this.screen;

         while(true) {
            boolean isFrame;
            check: {
               if(component != null) {
                  isFrame = component instanceof JFrame;
                  if(mode != 0) {
                     break check;
                  }

                  if(!isFrame) {
                     component = component.getParent();
                     if(mode == 0) {
                        continue;
                     }
                  }
               }

               if(component == null) {
                  break;
               }

               isFrame = component instanceof JFrame;
            }

            if(isFrame) {
               frame = (JFrame)component;
            }
            break;
         }
      }

      // Created again on demand here and in hasSession, so both work after the field has been
      // cleared.
      if(this.sessionFactory == null) {
         this.sessionFactory = new PrintManager();
      }

      this.sessionObserver = this.sessionFactory.openJob(frame);
      this.addObserver(this.sessionObserver);
   }

   /**
    * Flushes buffered bytes and calls onClosed on every registered observer, the session one
    * included, before unregistering it. It then calls onOpened with null on it and clears the
    * field, which turns bufferByte and dispatch off.
    */
   public synchronized void closeSession() {
      this.notifyClosed();
      this.removeObserver(this.sessionObserver);
      if(this.sessionObserver != null) {
         this.sessionObserver.onOpened(null);
      }

      this.sessionObserver = null;
   }

   public boolean hasSession() {
      boolean available = false;
      if(this.sessionFactory == null) {
         this.sessionFactory = new PrintManager();
      }

      // Reports what the print manager's canPrint returns.
      available = this.sessionFactory.canPrint();
      return available;
   }

   public synchronized void addObserver(TerminalObserver observer) {
      if(observer != null) {
         this.observers.addElement(observer);
      }

   }

   public synchronized void removeObserver(TerminalObserver observer) {
      if(observer != null) {
         this.observers.removeElement(observer);
      }

   }

   /**
    * Delivers the event to the registered observers in the order they were added. The method
    * already holds the lock, so the inner synchronized block re-enters it.
    */
   public synchronized void notifyObservers(DataEvent event) {
      int mode = Flags.mode;
      if(event != null) {
         Enumeration elements;
         synchronized(this) {
            elements = this.observers.elements();
         }

         do {
            if(!elements.hasMoreElements()) {
               break;
            }

            TerminalObserver observer = (TerminalObserver)elements.nextElement();
            observer.onDataReceived(event);
         } while(mode == 0);
      }

   }

   /**
    * Buffered bytes are flushed first so observers see them before the new block, which keeps the
    * output in order. Nothing happens without an open session.
    */
   public synchronized void dispatch(byte[] data, int offset, int length) {
      if(this.sessionObserver != null) {
         this.flushOutput();
         if(data != null) {
            DataEvent event = new DataEvent(this, data, offset, length);
            this.notifyObservers(event);
         }
      }

   }

   public synchronized void notifyClosed() {
      int mode = Flags.mode;
      this.flushOutput();
      Enumeration elements;
      synchronized(this) {
         elements = this.observers.elements();
      }

      while(elements.hasMoreElements()) {
         TerminalObserver observer = (TerminalObserver)elements.nextElement();
         observer.onClosed(null);
         if(mode != 0) {
            break;
         }
      }

   }

   /**
    * Observers are notified before outputCount is reset, so the same array is refilled by later
    * bufferByte calls.
    */
   public synchronized void flushOutput() {
      if(this.outputCount > 0) {
         DataEvent event = new DataEvent(this, this.outputBuffer, 0, this.outputCount);
         this.notifyObservers(event);
         this.outputCount = 0;
      }

   }

   /**
    * Stores the low 8 bits and flushes when the buffer reaches 80 bytes or on a line feed; e.g.
    * "ls\n" goes out as one 3-byte event. Bytes are dropped while no session is open.
    */
   public synchronized void bufferByte(int value) {
      if(this.sessionObserver != null) {
         this.outputBuffer[this.outputCount] = (byte)value;
         ++this.outputCount;
         if(this.outputCount >= this.outputLimit || value == 10) {
            this.flushOutput();
         }
      }

   }

   static {
      String[] strings = new String[5];
      selectionColorKey = "selectioncolor";
      fgColorKey = "textcolor";
      cursorColorKey = "cursorcolor";
      borderColorKey = "bordercolor";
      newlineSequence = "\r\n";
      screenColorKey = "screencolor";
      bgColorKey = "backcolor";
      strings[0] = " Emulator";
      strings[1] = "Cannot send key: ";
      strings[2] = "Cannot send: ";
      strings[3] = "Connection read error: ";
      strings[4] = "Cannot send key: ";
      messages = strings;
      // Each table has 128 entries indexed by a 7-bit code.
      plainChars = new char[128];
      controlGlyphs = new char[128];
      cp437Glyphs = new char[128];
      asciiChars = new char[128];
      highChars = new char[128];

      int index;
      // plainChars and asciiChars map each index to itself, while highChars maps index i to i +
      // 128, e.g. 65 to 193.
      for(index = 0; index < '\u0080'; ++index) {
         plainChars[index] = (char)index;
         asciiChars[index] = (char)index;
         highChars[index] = (char)(index + 128);
      }

      // controlGlyphs starts as a copy of plainChars, and then selected entries below 32 are
      // replaced; the rest keep their identity values.
      System.arraycopy(plainChars, 0, controlGlyphs, 0, '\u0080');
      controlGlyphs[0] = 32;
      controlGlyphs[1] = 79;
      controlGlyphs[2] = 111;
      controlGlyphs[3] = 9829;
      controlGlyphs[4] = 9830;
      controlGlyphs[5] = 9827;
      controlGlyphs[6] = 9824;
      controlGlyphs[7] = 183;
      controlGlyphs[8] = 9688;
      controlGlyphs[9] = 79;
      controlGlyphs[10] = 111;
      controlGlyphs[11] = 9794;
      controlGlyphs[12] = 9792;
      controlGlyphs[13] = 9834;
      controlGlyphs[14] = 9835;
      controlGlyphs[15] = 32;
      controlGlyphs[16] = 62;
      controlGlyphs[17] = 60;
      controlGlyphs[20] = 182;
      controlGlyphs[21] = 167;
      controlGlyphs[22] = 95;
      controlGlyphs[24] = 94;
      controlGlyphs[25] = (char)118;
      controlGlyphs[26] = (char)62;
      controlGlyphs[27] = (char)60;
      controlGlyphs[30] = 94;
      controlGlyphs[31] = 118;

      // cp437Glyphs is filled with spaces before its entries are assigned one by one.
      for(index = 0; index < '\u0080'; ++index) {
         cp437Glyphs[index] = 32;
      }

      cp437Glyphs[0] = 199;
      cp437Glyphs[1] = 252;
      cp437Glyphs[2] = 233;
      cp437Glyphs[3] = 226;
      cp437Glyphs[4] = 228;
      cp437Glyphs[5] = 224;
      cp437Glyphs[6] = 229;
      cp437Glyphs[7] = 231;
      cp437Glyphs[8] = 234;
      cp437Glyphs[9] = 235;
      cp437Glyphs[10] = 232;
      cp437Glyphs[11] = 239;
      cp437Glyphs[12] = 238;
      cp437Glyphs[13] = 236;
      cp437Glyphs[14] = 196;
      cp437Glyphs[15] = 197;
      cp437Glyphs[16] = 201;
      cp437Glyphs[17] = 230;
      cp437Glyphs[18] = 198;
      cp437Glyphs[19] = 244;
      cp437Glyphs[20] = 246;
      cp437Glyphs[21] = 242;
      cp437Glyphs[22] = 251;
      cp437Glyphs[23] = 249;
      cp437Glyphs[24] = 255;
      cp437Glyphs[25] = 214;
      cp437Glyphs[26] = 220;
      cp437Glyphs[27] = 162;
      cp437Glyphs[28] = 163;
      cp437Glyphs[29] = 165;
      cp437Glyphs[30] = 8359;
      cp437Glyphs[31] = 131;
      cp437Glyphs[32] = 225;
      cp437Glyphs[33] = 237;
      cp437Glyphs[34] = 243;
      cp437Glyphs[35] = 250;
      cp437Glyphs[36] = 209;
      cp437Glyphs[37] = 241;
      cp437Glyphs[38] = 186;
      cp437Glyphs[39] = 170;
      cp437Glyphs[40] = 191;
      cp437Glyphs[41] = 8976;
      cp437Glyphs[42] = 172;
      cp437Glyphs[43] = 189;
      cp437Glyphs[44] = 188;
      cp437Glyphs[45] = 161;
      cp437Glyphs[46] = 171;
      cp437Glyphs[47] = 187;
      cp437Glyphs[48] = 9617;
      cp437Glyphs[49] = 9618;
      cp437Glyphs[50] = 9619;
      cp437Glyphs[51] = 9474;
      cp437Glyphs[52] = 9508;
      cp437Glyphs[53] = 9569;
      cp437Glyphs[54] = 9570;
      cp437Glyphs[55] = 9558;
      cp437Glyphs[56] = 9557;
      cp437Glyphs[57] = 9571;
      cp437Glyphs[58] = 9553;
      cp437Glyphs[59] = 9559;
      cp437Glyphs[60] = 9565;
      cp437Glyphs[61] = 9564;
      cp437Glyphs[62] = 9563;
      cp437Glyphs[63] = 9488;
      cp437Glyphs[64] = 9492;
      cp437Glyphs[65] = 9524;
      cp437Glyphs[66] = 9516;
      cp437Glyphs[67] = 9500;
      cp437Glyphs[68] = 9472;
      cp437Glyphs[69] = 9532;
      cp437Glyphs[70] = 9566;
      cp437Glyphs[71] = 9567;
      cp437Glyphs[72] = 9562;
      cp437Glyphs[73] = 9556;
      cp437Glyphs[74] = 9577;
      cp437Glyphs[75] = 9574;
      cp437Glyphs[76] = 9568;
      cp437Glyphs[77] = 9552;
      cp437Glyphs[78] = 9580;
      cp437Glyphs[79] = 9575;
      cp437Glyphs[80] = 9576;
      cp437Glyphs[81] = 9572;
      cp437Glyphs[82] = 9573;
      cp437Glyphs[83] = 9561;
      cp437Glyphs[84] = 9560;
      cp437Glyphs[85] = 9554;
      cp437Glyphs[86] = 9555;
      cp437Glyphs[87] = 9579;
      cp437Glyphs[88] = 9578;
      cp437Glyphs[89] = 9496;
      cp437Glyphs[90] = 9484;
      cp437Glyphs[91] = 9608;
      cp437Glyphs[92] = 9604;
      cp437Glyphs[93] = 9612;
      cp437Glyphs[94] = 9616;
      cp437Glyphs[95] = 9600;
      cp437Glyphs[96] = (char)97;
      cp437Glyphs[97] = 223;
      cp437Glyphs[98] = (char)70;
      cp437Glyphs[99] = (char)110;
      cp437Glyphs[100] = (char)69;
      cp437Glyphs[101] = (char)111;
      cp437Glyphs[102] = 181;
      cp437Glyphs[103] = (char)116;
      cp437Glyphs[104] = 934;
      cp437Glyphs[105] = 920;
      cp437Glyphs[106] = 937;
      cp437Glyphs[107] = (char)100;
      cp437Glyphs[108] = 8734;
      cp437Glyphs[109] = 216;
      cp437Glyphs[110] = 8714;
      cp437Glyphs[111] = 8898;
      cp437Glyphs[112] = 8801;
      cp437Glyphs[112] = 8801;
      cp437Glyphs[113] = 177;
      cp437Glyphs[114] = 8805;
      cp437Glyphs[115] = 8804;
      cp437Glyphs[116] = (char)102;
      cp437Glyphs[117] = (char)106;
      cp437Glyphs[118] = 247;
      cp437Glyphs[119] = 8776;
      cp437Glyphs[120] = 176;
      cp437Glyphs[121] = 149;
      cp437Glyphs[122] = 183;
      cp437Glyphs[123] = 8730;
      cp437Glyphs[124] = 951;
      cp437Glyphs[125] = 178;
      cp437Glyphs[126] = 9646;
      cp437Glyphs[127] = 32;
   }

   // strings are stored masked with a five-value rotating XOR key
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      int index = 0;

      do {
         int mask;
         switch(index % 5) {
         case 0:
            mask = 125;
            break;
         case 1:
            mask = 43;
            break;
         case 2:
            mask = 68;
            break;
         case 3:
            mask = 52;
            break;
         default:
            mask = 97;
         }

         chars[index] = (char)(chars[index] ^ mask);
         ++index;
      } while(index < chars.length);

      return (new String(chars)).intern();
   }
}
