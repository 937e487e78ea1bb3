package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The terminal screen as a component: a grid of character cells with
 * attributes and colors, the cursor, scroll-back history above the screen,
 * mouse selection and the clipboard. Attributes: 1 bold, 2 underline, 4
 * blink, 8 reverse.
 */
public class TerminalPanel extends JComponent implements ScreenBuffer, TerminalEventListener, Endpoint {

	public static final int BOLD = 1, UNDERLINE = 2, BLINK = 4, REVERSE = 8;

	protected int rows;
	protected int columns;
	protected int history;
	protected int historyCount = 0;
	protected int viewOffset = 0;
	protected int style;
	protected char[][] text;
	protected int[][] attrs;
	protected Color[][] fgs;
	protected Color[][] bgs;
	protected int cursorRow = 0;
	protected int cursorColumn = 0;
	protected boolean insertMode = false;
	protected int fontSize = 14;
	protected int charWidth, charHeight, charAscent;
	protected Color defaultForeground = Color.lightGray;
	protected Color defaultBackground = Color.black;
	protected Color textForeground = null;
	protected Color textBackground = null;
	protected Color cursorColor = Color.green;
	protected Color selectionBackground = new Color(0x3366cc);
	protected Color selectionForeground = Color.white;
	protected Color underlineColor = null;
	protected Color blinkColor = null;
	protected Color reverseColor = null;
	protected Color highlightColor = Color.white;
	protected Dimension termSize = null;
	protected Endpoint endpoint = null;
	protected Vector listeners = new Vector();
	protected int selectionMode = 0;
	protected int selStartRow = -1, selStartColumn, selEndRow, selEndColumn;

	boolean clickPending = false;
	JPopupMenu popupMenu = null;
	JMenuItem copyItem = null;
	JMenuItem pasteItem = null;
	int dragStartX = 0;
	int dragStartY = 0;

	public TerminalPanel(int rows, int columns, int history, int style, char fill) {
		this.style = style;
		setFocusable(true);
		setFocusTraversalKeysEnabled(false);
		setOpaque(true);
		setFontSize(fontSize);
		resize(rows, columns, history, fill);
		popupMenu = new JPopupMenu();
		copyItem = new JMenuItem("Copy");
		pasteItem = new JMenuItem("Paste");
		ActionListener action = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == copyItem) {
					copy();
				} else {
					paste();
				}
			}
		};
		copyItem.addActionListener(action);
		pasteItem.addActionListener(action);
		popupMenu.add(copyItem);
		popupMenu.add(pasteItem);
		addMouseListener(new TerminalMouseAdapter(this));
		addMouseMotionListener(new TerminalMouseDragAdapter(this));
	}

	protected synchronized void resize(int newRows, int newColumns, int newHistory, char fill) {
		newRows = Math.max(1, newRows);
		newColumns = Math.max(1, newColumns);
		newHistory = Math.max(0, newHistory);
		int lines = newHistory + newRows;
		char[][] newText = new char[lines][newColumns];
		int[][] newAttrs = new int[lines][newColumns];
		Color[][] newFgs = new Color[lines][newColumns];
		Color[][] newBgs = new Color[lines][newColumns];
		for (int i = 0; i < lines; i++) {
			java.util.Arrays.fill(newText[i], fill);
		}
		if (text != null) {
			int newCursorRow = Math.min(cursorRow, newRows - 1);
			int delta = (newHistory + newCursorRow) - (history + cursorRow);
			int n = Math.min(columns, newColumns);
			for (int from = history - historyCount; from < history + rows; from++) {
				int to = from + delta;
				if (to >= 0 && to < lines) {
					System.arraycopy(text[from], 0, newText[to], 0, n);
					System.arraycopy(attrs[from], 0, newAttrs[to], 0, n);
					System.arraycopy(fgs[from], 0, newFgs[to], 0, n);
					System.arraycopy(bgs[from], 0, newBgs[to], 0, n);
				}
			}
			historyCount = Math.max(0, Math.min(newHistory, newHistory - (history - historyCount + delta)));
			cursorRow = newCursorRow;
			cursorColumn = Math.min(cursorColumn, newColumns - 1);
		}
		rows = newRows;
		columns = newColumns;
		history = newHistory;
		text = newText;
		attrs = newAttrs;
		fgs = newFgs;
		bgs = newBgs;
		viewOffset = 0;
		selStartRow = -1;
	}

	// sizes -------------------------------------------------------------

	@Override
	public int getRows() {
		return rows;
	}

	@Override
	public int getColumns() {
		return columns;
	}

	@Override
	public int getScreenRows() {
		return rows;
	}

	@Override
	public int getScreenColumns() {
		return columns;
	}

	@Override
	public int getHistorySize() {
		return history;
	}

	@Override
	public void writeRun(int newRows, int newColumns, int newHistory, char fill) {
		resize(newRows, newColumns, newHistory, fill);
		revalidate();
		repaint();
		fireEvent(0);
	}

	@Override
	public void setTermSize(Dimension size) {
		termSize = size;
	}

	@Override
	public Dimension getTermSize() {
		return new Dimension(columns * charWidth, rows * charHeight);
	}

	@Override
	public Dimension getPreferredSize() {
		return getTermSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return getTermSize();
	}

	@Override
	public void setFontSize(int size) {
		fontSize = size;
		Font font = new Font(Font.MONOSPACED, style & (Font.BOLD | Font.ITALIC), size);
		super.setFont(font);
		FontMetrics metrics = getFontMetrics(font);
		charWidth = Math.max(1, metrics.charWidth('M'));
		charHeight = Math.max(1, metrics.getHeight());
		charAscent = metrics.getAscent();
		revalidate();
		repaint();
		fireEvent(0);
		fireEvent(1);
	}

	public int getFontSize() {
		return fontSize;
	}

	// cells and cursor --------------------------------------------------

	protected boolean inCell(int row, int column) {
		return row >= 0 && row < rows && column >= 0 && column < columns;
	}

	@Override
	public synchronized void putChar(int column, int row, char value, int attributes) {
		if (!inCell(row, column)) {
			return;
		}
		int line = history + row;
		if (insertMode) {
			System.arraycopy(text[line], column, text[line], column + 1, columns - column - 1);
			System.arraycopy(attrs[line], column, attrs[line], column + 1, columns - column - 1);
			System.arraycopy(fgs[line], column, fgs[line], column + 1, columns - column - 1);
			System.arraycopy(bgs[line], column, bgs[line], column + 1, columns - column - 1);
		}
		text[line][column] = value;
		attrs[line][column] = attributes;
		fgs[line][column] = textForeground;
		bgs[line][column] = textBackground;
	}

	@Override
	public void writeChar(char value) {
		putChar(cursorColumn, cursorRow, value, 0);
		if (cursorColumn < columns - 1) {
			cursorColumn++;
		}
	}

	@Override
	public synchronized void setCursor(int column, int row) {
		cursorColumn = Math.max(0, Math.min(columns - 1, column));
		cursorRow = Math.max(0, Math.min(rows - 1, row));
	}

	@Override
	public void moveCursor(int row, int column) {
		setCursor(column, row);
	}

	@Override
	public int getCursorRow() {
		return cursorRow;
	}

	@Override
	public int getCursorColumn() {
		return cursorColumn;
	}

	@Override
	public synchronized void clear(char fill) {
		for (int row = 0; row < rows; row++) {
			writeCells(row, 0, columns, fill, 0);
		}
	}

	@Override
	public void fill(char fill) {
		clear(fill);
		repaint();
	}

	/** Scrolls rows topRow..bottomRow up by lines (down when lines is negative); lines leaving the top of a full screen go to the history. */
	@Override
	public synchronized void scroll(int topRow, int bottomRow, int lines, char fill, int attributes) {
		topRow = Math.max(0, topRow);
		bottomRow = Math.min(rows - 1, bottomRow);
		for (int n = 0; n < -lines && topRow < bottomRow; n++) {
			int first = history + topRow, last = history + bottomRow;
			char[] t = text[last];
			int[] a = attrs[last];
			Color[] f = fgs[last];
			Color[] b = bgs[last];
			System.arraycopy(text, first, text, first + 1, last - first);
			System.arraycopy(attrs, first, attrs, first + 1, last - first);
			System.arraycopy(fgs, first, fgs, first + 1, last - first);
			System.arraycopy(bgs, first, bgs, first + 1, last - first);
			text[first] = t;
			attrs[first] = a;
			fgs[first] = f;
			bgs[first] = b;
			writeCells(topRow, 0, columns, fill, attributes);
		}
		for (int n = 0; n < lines; n++) {
			int first = history + topRow;
			if (topRow == 0 && history > 0) {
				first = 0;
				historyCount = Math.min(history, historyCount + 1);
			}
			int last = history + bottomRow;
			char[] t = text[first];
			int[] a = attrs[first];
			Color[] f = fgs[first];
			Color[] b = bgs[first];
			System.arraycopy(text, first + 1, text, first, last - first);
			System.arraycopy(attrs, first + 1, attrs, first, last - first);
			System.arraycopy(fgs, first + 1, fgs, first, last - first);
			System.arraycopy(bgs, first + 1, bgs, first, last - first);
			text[last] = t;
			attrs[last] = a;
			fgs[last] = f;
			bgs[last] = b;
			writeCells(bottomRow, 0, columns, fill, attributes);
			if (selStartRow >= 0) {
				selStartRow--;
				selEndRow--;
			}
		}
	}

	@Override
	public void scrollRegion(int startRow, int rowCount) {
		scroll(startRow, startRow + rowCount - 1, 1, ' ', 0);
	}

	@Override
	public void refresh(int delay) {
		repaint(delay);
	}

	@Override
	public char readChar(int row, int column, char cursorChar, int cursorAttributes) {
		if (row == cursorRow && column == cursorColumn) {
			return cursorChar;
		}
		return getChar(row, column);
	}

	@Override
	public synchronized char drawChar(int row, int column, char value, int attributes, Color foreground, Color background) {
		char old = getChar(row, column);
		if (inCell(row, column)) {
			text[history + row][column] = value;
			attrs[history + row][column] = attributes;
			fgs[history + row][column] = foreground;
			bgs[history + row][column] = background;
		}
		return old;
	}

	@Override
	public synchronized char getChar(int row, int column) {
		return inCell(row, column) ? text[history + row][column] : ' ';
	}

	@Override
	public void fillLine(int row, int column, int count) {
		writeCells(row, column, count, ' ', 0);
	}

	@Override
	public synchronized int getAttributes(int row, int column) {
		return inCell(row, column) ? attrs[history + row][column] : 0;
	}

	@Override
	public synchronized Color getForeground(int row, int column) {
		Color color = inCell(row, column) ? fgs[history + row][column] : null;
		return color == null ? defaultForeground : color;
	}

	@Override
	public synchronized Color getBackground(int row, int column) {
		Color color = inCell(row, column) ? bgs[history + row][column] : null;
		return color == null ? defaultBackground : color;
	}

	@Override
	public void clearCell(int row, int column) {
		writeCells(row, column, 1, ' ', 0);
	}

	@Override
	public void drawCell(boolean cursor, int row, int column, char value, int attributes, Color foreground, Color background) {
		drawChar(row, column, value, attributes, foreground, background);
		if (cursor) {
			setCursor(column, row);
		}
	}

	@Override
	public char getCellChar(boolean cursor, int row, int column) {
		return cursor ? getChar(cursorRow, cursorColumn) : getChar(row, column);
	}

	@Override
	public synchronized boolean setInsertMode(boolean mode) {
		boolean old = insertMode;
		insertMode = mode;
		return old;
	}

	@Override
	public synchronized void writeCells(int row, int column, int count, char fill, int attributes) {
		if (row < 0 || row >= rows) {
			return;
		}
		int line = history + row;
		for (int c = Math.max(0, column); c < Math.min(columns, column + count); c++) {
			text[line][c] = fill;
			attrs[line][c] = attributes;
			fgs[line][c] = textForeground;
			bgs[line][c] = textBackground;
		}
	}

	@Override
	public void fillRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes) {
		for (int row = topRow; row <= bottomRow; row++) {
			writeCells(row, leftColumn, rightColumn - leftColumn + 1, fill, attributes);
		}
	}

	@Override
	public void clearRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes) {
		fillRect(topRow, leftColumn, bottomRow, rightColumn, fill, attributes);
	}

	/** Draws a frame of line characters (double lines for box type 2), filling the inside when fill is not 0. */
	@Override
	public void drawBox(int topRow, int leftColumn, int bottomRow, int rightColumn, byte boxType, int border, char top, int fill) {
		boolean dbl = boxType == 2;
		char h = dbl ? '\u2550' : '\u2500', v = dbl ? '\u2551' : '\u2502';
		int attributes = border >> 16;
		if (fill != 0) {
			fillRect(topRow + 1, leftColumn + 1, bottomRow - 1, rightColumn - 1, (char) fill, attributes);
		}
		for (int c = leftColumn + 1; c < rightColumn; c++) {
			putChar(c, topRow, top != 0 ? top : h, attributes);
			putChar(c, bottomRow, h, attributes);
		}
		for (int r = topRow + 1; r < bottomRow; r++) {
			putChar(leftColumn, r, v, attributes);
			putChar(rightColumn, r, v, attributes);
		}
		putChar(leftColumn, topRow, dbl ? '\u2554' : '\u250c', attributes);
		putChar(rightColumn, topRow, dbl ? '\u2557' : '\u2510', attributes);
		putChar(leftColumn, bottomRow, dbl ? '\u255a' : '\u2514', attributes);
		putChar(rightColumn, bottomRow, dbl ? '\u255d' : '\u2518', attributes);
	}

	// scroll-back -------------------------------------------------------

	public int getScrollValue() {
		return history - viewOffset;
	}

	@Override
	public void setTopLine(int row) {
		viewOffset = Math.max(0, Math.min(historyCount, history - row));
		repaint();
	}

	@Override
	public void setTopRow(int topRow) {
		setTopLine(topRow);
	}

	@Override
	public int getScrollOffset() {
		return viewOffset;
	}

	// colors ------------------------------------------------------------

	public void setForegroundColor(Color color) {
		if (color != null) {
			defaultForeground = color;
		}
	}

	public void setBackgroundColor(Color color) {
		if (color != null) {
			defaultBackground = color;
		}
	}

	@Override
	public void setDefaultForeground(Color color) {
		setForegroundColor(color);
	}

	@Override
	public void setDefaultBackground(Color color) {
		setBackgroundColor(color);
	}

	@Override
	public void setTextForeground(Color color) {
		textForeground = color;
	}

	@Override
	public void setTextBackground(Color color) {
		textBackground = color;
	}

	@Override
	public void setCursorColor(Color color) {
		if (color != null) {
			cursorColor = color;
		}
	}

	@Override
	public void setSelectionColor(Color color) {
		setSelectionBackground(color);
	}

	@Override
	public void setBorderColor(Color color) {
		if (color != null) {
			setBorder(javax.swing.BorderFactory.createLineBorder(color));
		}
	}

	@Override
	public void setScreenColor(Color color) {
		setBackgroundColor(color);
	}

	@Override
	public Color getSelectionBackground() {
		return selectionBackground;
	}

	@Override
	public void setSelectionBackground(Color color) {
		if (color != null) {
			selectionBackground = color;
		}
	}

	@Override
	public Color getSelectionForeground() {
		return selectionForeground;
	}

	@Override
	public void setSelectionForeground(Color color) {
		if (color != null) {
			selectionForeground = color;
		}
	}

	@Override
	public Color getUnderlineColor() {
		return underlineColor;
	}

	@Override
	public void setUnderlineColor(Color color) {
		underlineColor = color;
	}

	@Override
	public Color getBlinkColor() {
		return blinkColor;
	}

	@Override
	public void setBlinkColor(Color color) {
		blinkColor = color;
	}

	@Override
	public Color getReverseColor() {
		return reverseColor;
	}

	@Override
	public void setReverseColor(Color color) {
		reverseColor = color;
	}

	@Override
	public Color getHighlightColor() {
		return highlightColor;
	}

	// drawing -----------------------------------------------------------

	@Override
	protected synchronized void paintComponent(Graphics g) {
		g.setColor(defaultBackground);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(getFont());
		char[] one = new char[1];
		for (int row = 0; row < rows; row++) {
			int line = history + row - viewOffset;
			for (int column = 0; column < columns; column++) {
				int a = attrs[line][column];
				Color fg = fgs[line][column] == null ? defaultForeground : fgs[line][column];
				Color bg = bgs[line][column] == null ? defaultBackground : bgs[line][column];
				if ((a & BOLD) != 0 && fgs[line][column] == null) {
					fg = highlightColor;
				}
				if ((a & REVERSE) != 0) {
					Color t = fg;
					fg = reverseColor != null ? reverseColor : bg;
					bg = t;
				}
				if (isSelected(line, column)) {
					fg = selectionForeground;
					bg = selectionBackground;
				}
				if (viewOffset == 0 && row == cursorRow && column == cursorColumn) {
					fg = bg;
					bg = cursorColor;
				}
				int x = column * charWidth, y = row * charHeight;
				if (bg != defaultBackground) {
					g.setColor(bg);
					g.fillRect(x, y, charWidth, charHeight);
				}
				one[0] = text[line][column];
				g.setColor(fg);
				g.setFont(cellFont(a));
				if (one[0] > ' ') {
					g.drawChars(one, 0, 1, x, y + charAscent);
				}
				if ((a & UNDERLINE) != 0) {
					g.setColor(underlineColor != null ? underlineColor : fg);
					g.drawLine(x, y + charHeight - 1, x + charWidth - 1, y + charHeight - 1);
				}
			}
		}
	}

	/** The font of a cell with the given attributes. */
	protected Font cellFont(int attributes) {
		return getFont();
	}

	// selection and clipboard ------------------------------------------

	public int getSelectionMode() {
		return selectionMode;
	}

	public int getDefaultMode() {
		return 0;
	}

	public int columnAt(int x) {
		return Math.max(0, Math.min(columns - 1, x / charWidth));
	}

	public int rowAt(int y) {
		return Math.max(0, Math.min(rows - 1, y / charHeight));
	}

	protected boolean isSelected(int line, int column) {
		if (selStartRow < 0) {
			return false;
		}
		long start = (long) selStartRow * columns + selStartColumn;
		long end = (long) selEndRow * columns + selEndColumn;
		long at = (long) line * columns + column;
		return at >= Math.min(start, end) && at <= Math.max(start, end);
	}

	public void selectRange(int column1, int row1, int column2, int row2) {
		selStartRow = history + row1 - viewOffset;
		selStartColumn = column1;
		selEndRow = history + row2 - viewOffset;
		selEndColumn = column2;
		repaint();
		fireEvent(2);
	}

	/** Selects the word under a double click, the line under a triple click. */
	public void selectAt(int column, int row, int clicks) {
		int first = 0, last = columns - 1;
		if (clicks == 2) {
			char[] line = text[history + row - viewOffset];
			first = column;
			last = column;
			while (first > 0 && line[first - 1] > ' ') {
				first--;
			}
			while (last < columns - 1 && line[last + 1] > ' ') {
				last++;
			}
		}
		selectRange(first, row, last, row);
	}

	public void handleClick() {
		clearSelection();
	}

	public boolean hasSelection() {
		return selStartRow >= 0;
	}

	public boolean canCopy() {
		return hasSelection();
	}

	public boolean canPaste() {
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return false;
		}
	}

	public void clearSelection() {
		if (selStartRow >= 0) {
			selStartRow = -1;
			repaint();
			fireEvent(2);
		}
	}

	/** The selected text, lines joined by newlines, trailing blanks cut. */
	public synchronized String getSelectedText() {
		if (selStartRow < 0) {
			return "";
		}
		long start = Math.min((long) selStartRow * columns + selStartColumn, (long) selEndRow * columns + selEndColumn);
		long end = Math.max((long) selStartRow * columns + selStartColumn, (long) selEndRow * columns + selEndColumn);
		StringBuffer buffer = new StringBuffer();
		for (int line = (int) (start / columns); line <= end / columns; line++) {
			int from = line == start / columns ? (int) (start % columns) : 0;
			int to = line == end / columns ? (int) (end % columns) : columns - 1;
			String part = new String(text[line], from, to - from + 1);
			int cut = part.length();
			while (cut > 0 && part.charAt(cut - 1) == ' ') {
				cut--;
			}
			buffer.append(part.substring(0, cut));
			if (line < end / columns) {
				buffer.append('\n');
			}
		}
		return buffer.toString();
	}

	public void copy() {
		if (hasSelection()) {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(new StringSelection(getSelectedText()), null);
		}
	}

	/** Types the clipboard text into the terminal, as if from the keyboard. */
	public void paste() {
		String data;
		try {
			data = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return;
		}
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			processKeyEvent(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
		}
	}

	@Override
	public void onOpened(TermEvent event) {
		copy();
	}

	@Override
	public void onClosed(TermEvent event) {
		paste();
	}

	@Override
	public void onDataReceived(TermEvent event) {
		clearSelection();
	}

	@Override
	public void onError(TermEvent event) {
	}

	// listeners ---------------------------------------------------------

	public void setEndpoint(Endpoint owner) {
		endpoint = owner;
	}

	public void clearEndpoint(Endpoint owner) {
		if (endpoint == owner) {
			endpoint = null;
		}
	}

	public void addTerminalListener(TerminalListener listener) {
		listeners.addElement(listener);
	}

	public void removeTerminalListener(TerminalListener listener) {
		listeners.removeElement(listener);
	}

	protected void fireEvent(int kind) {
		if (listeners == null) {
			return;
		}
		TermNotifyEvent event = new TermNotifyEvent(this);
		Object[] targets = listeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			TerminalListener listener = (TerminalListener) targets[i];
			if (kind == 0) {
				listener.vdeResized(event);
			} else if (kind == 1) {
				listener.vdeFontSizeChanged(event);
			} else {
				listener.vdeClipboardStateChanged(event);
			}
		}
	}
}
