package com.zaltavia.crosstie.term;

import java.awt.Color;

/**
 * SCO ANSI console emulation: ESC and CSI sequences for cursor movement,
 * erasing, insert and delete, scroll regions, attributes and colours (SGR,
 * SCO <code>ESC[=nF</code>/<code>ESC[=nG</code>), the alternate PC font
 * (SGR 10, 11 and 12) and cursor reports.
 */
public class SCOANSIEmul extends GenericEmul {
   protected static final int NORMAL = 0;
   protected static final int ESCAPE = 1;
   protected static final int CSI = 2;
   protected static final int CHARSET = 3;
   /** ANSI colour order, normal then bright. */
   protected static final Color[] palette = new Color[16];
   /** 0 primary font, 1 concealed, 2 alternate font, 3 alternate font with the high bit toggled. */
   protected int charSetMode = 0;
   protected int attributes = 0;
   protected int colorIndex = -1;
   protected int state = NORMAL;
   protected int[] params = new int[16];
   protected int paramCount;
   protected char privateMark;
   protected int lastChar = ' ';
   protected int savedColumn;
   protected int savedRow;

   static {
      int[] rgb = {0x000000, 0xaa0000, 0x00aa00, 0xaa5500, 0x0000aa, 0xaa00aa, 0x00aaaa, 0xaaaaaa,
         0x555555, 0xff5555, 0x55ff55, 0xffff55, 0x5555ff, 0xff55ff, 0x55ffff, 0xffffff};
      for(int i = 0; i < rgb.length; ++i) {
         palette[i] = new Color(rgb[i]);
      }
   }

   @Override
   protected void reset() {
      super.reset();
      this.setAutoWrap(true);
      this.state = NORMAL;
      this.charSetMode = 0;
      this.attributes = 0;
      this.colorIndex = -1;
      this.savedColumn = 0;
      this.savedRow = 0;
      this.screen.setInsertMode(false);
      if(this.terminalConfig != null) {
         this.setForeground(this.terminalConfig.foreground);
         this.setBackground(this.terminalConfig.background);
      }
   }

   protected char translateChar(int code) {
      switch(this.charSetMode) {
      case 1:
         return ' ';
      case 2:
         return this.translateGraphicsChar(code);
      case 3:
         return this.translateGraphicsChar(code ^ 0x80);
      }
      return (char)code;
   }

   /** The PC (code page 437) glyph of a code, control codes included. */
   protected char translateGraphicsChar(int code) {
      code &= 0xFF;
      return code < 128 ? GenericEmul.controlGlyphs[code] : GenericEmul.cp437Glyphs[code - 128];
   }

   @Override
   protected void emit(int value, boolean refresh) {
      if(value < 0) {
         value &= 0xFF;
      }

      switch(this.state) {
      case ESCAPE:
         this.escape(value);
         break;
      case CSI:
         this.collect(value);
         break;
      case CHARSET:
         this.state = NORMAL;
         break;
      default:
         if(value == 27) {
            this.state = ESCAPE;
         } else if(value >= 32 || this.charSetMode >= 2 && !isFormatControl(value)) {
            this.putChar(value);
         } else {
            this.handleControl(value);
         }
      }

      if(refresh) {
         this.screen.refresh(0);
      }
   }

   protected static boolean isFormatControl(int value) {
      return value == 7 || value == 8 || value == 9 || value == 10 || value == 13;
   }

   @Override
   protected void putChar(int value) {
      int column = this.screen.getCursorColumn();
      int row = this.screen.getCursorRow();
      this.lastChar = value;
      this.screen.putChar(column, row, this.translateChar(value), this.attributes);
      ++column;
      if(column > this.lastColumn) {
         if(this.isAutoWrap()) {
            column = 0;
            row = this.newLine(column, row);
         } else {
            column = this.lastColumn;
         }
      }

      this.screen.setCursor(column, row);
   }

   protected void escape(int value) {
      int column = this.screen.getCursorColumn();
      int row = this.screen.getCursorRow();
      this.state = NORMAL;
      switch(value) {
      case '[':
         this.state = CSI;
         this.paramCount = 0;
         this.params[0] = -1;
         this.privateMark = 0;
         break;
      case '(':
      case ')':
      case '*':
      case '+':
         this.state = CHARSET;
         break;
      case '7':
         this.savedColumn = column;
         this.savedRow = row;
         break;
      case '8':
         this.screen.setCursor(this.savedColumn, this.savedRow);
         break;
      case 'D':
         this.newLine(column, row);
         break;
      case 'E':
         this.newLine(0, row);
         break;
      case 'M':
         if(row == this.topRow) {
            this.screen.scroll(this.topRow, this.bottomRow, -1, ' ', 0);
         } else {
            this.screen.setCursor(column, row - 1);
         }
         break;
      case 'H':
         this.setTabStop(column);
         break;
      case 'c':
         this.reset();
         break;
      }
   }

   protected void collect(int value) {
      if(value >= '0' && value <= '9') {
         int current = this.params[this.paramCount];
         this.params[this.paramCount] = (current < 0 ? 0 : current * 10) + value - '0';
      } else if(value == ';') {
         if(this.paramCount < this.params.length - 1) {
            this.params[++this.paramCount] = -1;
         }
      } else if(value == '=' || value == '?' || value == '>') {
         this.privateMark = (char)value;
      } else if(value >= 0x40 && value <= 0x7E) {
         this.state = NORMAL;
         this.execute((char)value);
      } else if(value < 32) {
         this.handleControl(value);
      }
   }

   /** Parameter n, or the default when it was left out (or 0 where 0 means the default). */
   protected int param(int n, int defaultValue) {
      int value = n <= this.paramCount ? this.params[n] : -1;
      return value <= 0 && !(value == 0 && defaultValue == 0) ? defaultValue : value;
   }

   protected void execute(char command) {
      int column = this.screen.getCursorColumn();
      int row = this.screen.getCursorRow();
      int n = this.param(0, 1);
      if(this.privateMark == '=') {
         this.executeSCO(command);
         return;
      }

      if(this.privateMark == '?') {
         if(this.param(0, 0) == 7 && (command == 'h' || command == 'l')) {
            this.setAutoWrap(command == 'h');
         }
         return;
      }

      switch(command) {
      case 'A':
         this.screen.setCursor(column, Math.max(row <= this.bottomRow && row >= this.topRow ? this.topRow : 0, row - n));
         break;
      case 'B':
         this.screen.setCursor(column, Math.min(row >= this.topRow && row <= this.bottomRow ? this.bottomRow : this.screen.getRows() - 1, row + n));
         break;
      case 'C':
         this.screen.setCursor(Math.min(this.lastColumn, column + n), row);
         break;
      case 'D':
         this.screen.setCursor(Math.max(0, column - n), row);
         break;
      case 'E':
         this.screen.setCursor(0, Math.min(this.bottomRow, row + n));
         break;
      case 'F':
         this.screen.setCursor(0, Math.max(this.topRow, row - n));
         break;
      case 'G':
      case '`':
         this.screen.setCursor(n - 1, row);
         break;
      case 'd':
         this.screen.setCursor(column, n - 1);
         break;
      case 'H':
      case 'f':
         this.screen.setCursor(this.param(1, 1) - 1, n - 1);
         break;
      case 'I':
         for(int i = 0; i < n; ++i) {
            int stop = this.nextTabStop(column);
            column = stop == -1 ? this.lastColumn : stop;
         }
         this.screen.setCursor(column, row);
         break;
      case 'Z':
         for(int i = 0; i < n; ++i) {
            int stop = this.prevTabStop(column);
            column = stop == -1 ? 0 : stop;
         }
         this.screen.setCursor(column, row);
         break;
      case 'J':
         this.eraseDisplay(this.param(0, 0), column, row);
         break;
      case 'K':
         this.eraseLine(this.param(0, 0), column, row);
         break;
      case 'X':
         this.screen.writeCells(row, column, n, ' ', 0);
         break;
      case 'P':
         this.shiftCells(row, column, n);
         break;
      case '@':
         this.shiftCells(row, column, -n);
         break;
      case 'L':
         if(row >= this.topRow && row <= this.bottomRow) {
            this.screen.scroll(row, this.bottomRow, -n, ' ', 0);
         }
         break;
      case 'M':
         if(row >= this.topRow && row <= this.bottomRow) {
            this.screen.scroll(row, this.bottomRow, n, ' ', 0);
         }
         break;
      case 'S':
         this.screen.scroll(this.topRow, this.bottomRow, n, ' ', 0);
         break;
      case 'T':
         this.screen.scroll(this.topRow, this.bottomRow, -n, ' ', 0);
         break;
      case 'b':
         for(int i = 0; i < n; ++i) {
            this.putChar(this.lastChar);
         }
         break;
      case 'r':
         int top = n - 1;
         int bottom = this.param(1, this.screen.getRows()) - 1;
         if(top < bottom && bottom < this.screen.getRows()) {
            this.topRow = top;
            this.bottomRow = bottom;
            this.screen.setCursor(0, 0);
         }
         break;
      case 's':
         this.savedColumn = column;
         this.savedRow = row;
         break;
      case 'u':
         this.screen.setCursor(this.savedColumn, this.savedRow);
         break;
      case 'g':
         if(this.param(0, 0) == 3) {
            this.clearTabStops();
         } else {
            this.clearTabStop(column);
         }
         break;
      case 'h':
      case 'l':
         if(this.param(0, 0) == 4) {
            this.screen.setInsertMode(command == 'h');
         }
         break;
      case 'n':
         if(this.param(0, 0) == 6) {
            this.sendString(ESC + "[" + (row + 1) + ";" + (column + 1) + "R");
         }
         break;
      case 'm':
         for(int i = 0; i <= this.paramCount; ++i) {
            this.setAttribute(this.param(i, 0));
         }
         break;
      }
   }

   /** SCO private sequences: ESC[=nF and ESC[=nG set the PC colour of the text and its background, ESC[=ng shows PC glyph n. */
   protected void executeSCO(char command) {
      int n = this.param(0, 0) & 15;
      int ansi = (n & 1) << 2 | n & 2 | (n & 4) >> 2 | n & 8;
      switch(command) {
      case 'F':
         this.setForeground(palette[ansi]);
         break;
      case 'G':
         this.setBackground(palette[ansi]);
         break;
      case 'g':
         int mode = this.charSetMode;
         this.charSetMode = 2;
         this.putChar(this.param(0, 0));
         this.charSetMode = mode;
         break;
      }
   }

   protected void setAttribute(int code) {
      Color defaultForeground = this.terminalConfig != null ? this.terminalConfig.foreground : null;
      Color defaultBackground = this.terminalConfig != null ? this.terminalConfig.background : null;
      switch(code) {
      case 0:
         this.attributes = 0;
         this.colorIndex = -1;
         if(this.charSetMode == 1) {
            this.charSetMode = 0;
         }
         this.setForeground(defaultForeground);
         this.setBackground(defaultBackground);
         return;
      case 1:
         this.attributes |= TerminalPanel.BOLD;
         break;
      case 4:
         this.attributes |= TerminalPanel.UNDERLINE;
         return;
      case 5:
         this.attributes |= TerminalPanel.BLINK;
         return;
      case 7:
         this.attributes |= TerminalPanel.REVERSE;
         return;
      case 8:
         this.charSetMode = 1;
         return;
      case 10:
      case 11:
      case 12:
         this.charSetMode = code == 10 ? 0 : code - 9;
         return;
      case 22:
         this.attributes &= ~TerminalPanel.BOLD;
         break;
      case 24:
         this.attributes &= ~TerminalPanel.UNDERLINE;
         return;
      case 25:
         this.attributes &= ~TerminalPanel.BLINK;
         return;
      case 27:
         this.attributes &= ~TerminalPanel.REVERSE;
         return;
      case 28:
         this.charSetMode = 0;
         return;
      case 39:
         this.colorIndex = -1;
         this.setForeground(defaultForeground);
         return;
      case 49:
         this.setBackground(defaultBackground);
         return;
      default:
         if(code >= 30 && code <= 37) {
            this.colorIndex = code - 30;
         } else if(code >= 40 && code <= 47) {
            this.setBackground(palette[code - 40]);
         }
         if(code < 30 || code > 37) {
            return;
         }
      }

      if(this.colorIndex >= 0) {
         this.setForeground(palette[this.colorIndex + ((this.attributes & TerminalPanel.BOLD) != 0 ? 8 : 0)]);
      }
   }

   protected void eraseDisplay(int mode, int column, int row) {
      int rows = this.screen.getRows();
      int columns = this.screen.getColumns();
      if(mode == 0) {
         this.screen.writeCells(row, column, columns - column, ' ', 0);
         this.screen.fillRect(row + 1, 0, rows - 1, columns - 1, ' ', 0);
      } else if(mode == 1) {
         this.screen.fillRect(0, 0, row - 1, columns - 1, ' ', 0);
         this.screen.writeCells(row, 0, column + 1, ' ', 0);
      } else {
         this.screen.fillRect(0, 0, rows - 1, columns - 1, ' ', 0);
      }
   }

   protected void eraseLine(int mode, int column, int row) {
      int columns = this.screen.getColumns();
      if(mode == 0) {
         this.screen.writeCells(row, column, columns - column, ' ', 0);
      } else if(mode == 1) {
         this.screen.writeCells(row, 0, column + 1, ' ', 0);
      } else {
         this.screen.writeCells(row, 0, columns, ' ', 0);
      }
   }

   /** Deletes n cells at the column (the rest of the line moves left), or inserts -n blanks there. */
   protected void shiftCells(int row, int column, int n) {
      int columns = this.screen.getColumns();
      int count = Math.min(Math.abs(n), columns - column);
      if(n > 0) {
         for(int c = column; c + count < columns; ++c) {
            this.copyCell(row, c + count, c);
         }
         this.screen.writeCells(row, columns - count, count, ' ', 0);
      } else {
         for(int c = columns - 1; c - count >= column; --c) {
            this.copyCell(row, c - count, c);
         }
         this.screen.writeCells(row, column, count, ' ', 0);
      }
   }

   protected void copyCell(int row, int from, int to) {
      this.screen.drawChar(row, to, this.screen.getChar(row, from), this.screen.getAttributes(row, from), this.screen.getForeground(row, from), this.screen.getBackground(row, from));
   }
}
