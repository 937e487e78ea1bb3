package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.Dimension;

/**
 * The character screen of a terminal: cells with attributes and colors, the
 * cursor, the scroll-back history and the colors used to draw them. Rows and
 * columns count from 0.
 */
public interface ScreenBuffer {

	public int getRows();

	public int getColumns();

	/** Number of rows on the screen. */
	public int getScreenRows();

	/** Number of columns on the screen. */
	public int getScreenColumns();

	/** Number of history rows kept above the screen. */
	public int getHistorySize();

	public void putChar(int column, int row, char value, int attributes);

	public void writeChar(char value);

	public void setCursor(int column, int row);

	public void moveCursor(int row, int column);

	public int getCursorRow();

	public int getCursorColumn();

	public void clear(char fill);

	public void fill(char fill);

	public void scroll(int topRow, int bottomRow, int lines, char fill, int attributes);

	public void scrollRegion(int startRow, int rowCount);

	public void refresh(int delay);

	public void setFontSize(int size);

	/** Resizes the screen to rows, columns and history rows, filling new cells. */
	public void writeRun(int rows, int columns, int history, char fill);

	public void setTermSize(Dimension size);

	public Dimension getTermSize();

	public void setTopLine(int row);

	public void setTopRow(int topRow);

	public int getScrollOffset();

	public char readChar(int row, int column, char cursorChar, int cursorAttributes);

	public char drawChar(int row, int column, char value, int attributes, Color foreground, Color background);

	public char getChar(int row, int column);

	public void fillLine(int row, int column, int count);

	public int getAttributes(int row, int column);

	public Color getForeground(int row, int column);

	public Color getBackground(int row, int column);

	public void clearCell(int row, int column);

	public void drawCell(boolean cursor, int row, int column, char value, int attributes, Color foreground, Color background);

	public char getCellChar(boolean cursor, int row, int column);

	public boolean setInsertMode(boolean insertMode);

	public void writeCells(int row, int column, int count, char fill, int attributes);

	public void fillRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes);

	public void clearRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes);

	public void drawBox(int topRow, int leftColumn, int bottomRow, int rightColumn, byte boxType, int border, char top, int fill);

	public void setDefaultForeground(Color color);

	public void setDefaultBackground(Color color);

	public void setTextForeground(Color color);

	public void setTextBackground(Color color);

	public void setCursorColor(Color color);

	public void setSelectionColor(Color color);

	public void setBorderColor(Color color);

	public void setScreenColor(Color color);

	public Color getSelectionBackground();

	public void setSelectionBackground(Color color);

	public Color getSelectionForeground();

	public void setSelectionForeground(Color color);

	public Color getUnderlineColor();

	public void setUnderlineColor(Color color);

	public Color getBlinkColor();

	public void setBlinkColor(Color color);

	public Color getReverseColor();

	public void setReverseColor(Color color);

	public Color getHighlightColor();
}
