package com.zaltavia.crosstie.term;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

public final class TermScrollPanel extends JPanel implements ScreenBuffer, Endpoint, KeyListener
{
	/**
	 * Low level terminal panel
	 */
	private TerminalPanel termPanel = null;
	
	/**
	 * TermScrollPanel scroll bar
	 */
    private JScrollBar scrollBar = null;
    
	/**
	 * Indicate if there is a scroll bar
	 */
    private boolean scrollBarVisible;

	/**
	 * Emulator options
	 */
    protected EmulatorLog options = null;

	/**
	 * Init a terminal low level terminal scroll interface
	 *
	 * @param termPanel low level terminal interface
	 * @param scrollbar true for scroll bar
	 */
	public TermScrollPanel(TerminalPanel termPanel, boolean scrollbar)
    {
    	options = new EmulatorLog();
    	this.termPanel = termPanel;
		this.setLayout(new BorderLayout());
		this.add(STRINGS[1], this.termPanel);

		termPanel.addKeyListener(this);

		// Create scroll bar
		scrollBar = createScrollBar();
        this.add(STRINGS[0], scrollBar);
		if(scrollbar == true)
		{
			scrollBarVisible = false;
			showScrollBar();
		}
		else
		{
			scrollBarVisible = true;
			hideScrollBar();
		}
	}

	/**
	 * Get the terminal panel interface
	 *
	 * @return the terminal panel used by the scroll panel
	 */
	public TerminalPanel getTermPanel()
	{
		return termPanel;
	}

	/**
	 * Create a scroll bar
	 *
	 * @return the scroll bar
	 */
    protected JScrollBar createScrollBar()
    {
		int totalRows = 0;
		if(options.isSet(2) == true)
			totalRows = termPanel.getHistorySize();
		else
			totalRows = termPanel.getHistorySize() + termPanel.getRows();

		JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL, termPanel.getScrollValue(), termPanel.getRows(), 0, totalRows);
		scrollBar.setUnitIncrement(1);
		scrollBar.setBlockIncrement(termPanel.getRows());

		Color color = AppResources.backgroundColor();
		if(color != null)
			scrollBar.setBackground(color);
			
		scrollBar.addAdjustmentListener(new ScrollListener(this));
		
		return scrollBar;
	}

	/**
	 * Update scroll bar
	 */
    protected void updateScrollBar()
    {
		int totalRows = 0;
		if(options.isSet(2) == true)
			totalRows = termPanel.getHistorySize();
		else
			totalRows = termPanel.getHistorySize() + termPanel.getRows();

		scrollBar.setValues(termPanel.getScrollValue(), termPanel.getRows(), 0, totalRows);
		scrollBar.setUnitIncrement(1);
		scrollBar.setBlockIncrement(termPanel.getRows());
	}
	
	/**
	 * Show the scroll bar
	 */
	public void showScrollBar()
	{
		if(scrollBarVisible == false)
		{
			scrollBar.setVisible(true);
			scrollBarVisible = true;
		}
	}

	/**
	 * Hide the scroll bar
	 */
	public void hideScrollBar()
	{
		if(scrollBarVisible == true)
		{
			scrollBar.setVisible(false);
			scrollBarVisible = false;
		}
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyPressed(KeyEvent event)
	{
		processKeyEvent(event);
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyReleased(KeyEvent event)
	{
		processKeyEvent(event);
	}

	/**
	 * AWT key listener
	 *
	 * @param event key event
	 */
	@Override
	public void keyTyped(KeyEvent event)
	{
		processKeyEvent(event);
	}

	/**
	 * AWT managing focus test
	 */
	@Override
	public boolean isManagingFocus()
	{
		return true;
	}            	

	/**
	 * AWT graphics method
	 *
	 * @param g grapics context
	 */
	@Override
	public void print(Graphics g)
	{
		termPanel.print(g);
	}

	/**
	 * AWT focus request
	 */
	@Override
	public void requestFocus()
	{
		termPanel.requestFocus();
	}

	/**
	 * AWT graphics method
	 *
	 * @param g graphics context
	 */
	@Override
	public void printAll(Graphics g)
	{
		termPanel.printAll(g);
	}

	/**
	 * Write a character
	 *
	 * @param c character to write
	 */
	@Override
	public void writeChar(char c)
	{
		termPanel.writeChar(c);
	}

	/**
	 * Set the top screen line
	 *
	 * @param row top scroll line
	 */
	@Override
	public void setTopLine(int row)
	{
		termPanel.clearSelection();
		termPanel.setTopLine(row);
		updateScrollBar();
	}

	/**
	 * Get the number of columns on the screen
	 *
	 * @return column count
	 */
	@Override
	public int getScreenColumns()
	{
		return termPanel.getScreenColumns();
	}

	/**
	 * Get the number of rows on the screen
	 *
	 * @return screen row count
	 */
	@Override
	public int getScreenRows()
	{
		return termPanel.getScreenRows();
	}

	/**
	 * Get the number of history rows
	 *
	 * @return history row count
	 */
	@Override
	public int getHistorySize()
	{
		return termPanel.getHistorySize();
	}

	/**
	 * Get  the cursor row
	 *
	 * @return cursor row index
	 */
	@Override
	public int getCursorRow()
	{
		return termPanel.getCursorRow();
	}

	/**
	 * Get the cursor column
	 *
	 * @return cursor column index
	 */
	@Override
	public int getCursorColumn()
	{
		return termPanel.getCursorColumn();
	}

	/**
	 * Move the cursor
	 *
	 * @param row row index
	 * @param column column index
	 */
	@Override
	public void moveCursor(int row, int column)
	{
		termPanel.moveCursor(row, column);
	}

	/**
	 * Read a cell character
	 *
	 * @param row row index
	 * @param column column index
	 * @param cursorChar value to use at the cursor location
	 * @param cursorAttributes cursor attributes
	 */
	@Override
	public char readChar(int row, int column, char cursorChar, int cursorAttributes)
	{
		return termPanel.readChar(row, column, cursorChar, cursorAttributes);
	}
	
	/**
	 * Get a character from within a cell
	 *
	 * @param row row index
	 * @param column column index
	 * @param cursorChar value to use at the cursor location
	 * @param cursorAttributes cursor attributes
	 * @param foreground foreground color
	 * @param background background color
	 */
	@Override
	public char drawChar(int row, int column, char cursorChar, int cursorAttributes, Color foreground, Color background)
	{
		return termPanel.drawChar(row, column, cursorChar, cursorAttributes, foreground, background);
	}
	
	/**
	 * Get a character from a cell
	 *
	 * @param row row index
	 * @param column column index
	 * @return the character at (row, column)
	 */
	@Override
	public char getChar(int row, int column)
	{
		return termPanel.getChar(row, column);
	}

	/**
	 * Fill a line with a given value
	 *
	 * @param row row index
	 * @param column column index
	 * @param count number of columns
	 */
	@Override
	public void fillLine(int row, int column, int count)
	{
		termPanel.fillLine(row, column, count);
	}

	/**
	 * Get cell attributes
	 *
	 * @param row row index
	 * @param column column index
	 * @return attributes of the cell at (row, column)
	 */
	@Override
	public int getAttributes(int row, int column)
	{
		return termPanel.getAttributes(row, column);
	}
	
	/**
	 * Get the foreground color
	 *
	 * @param row row index
	 * @param column column index
	 * @return foreground of the cell at (row, column)
	 */
	@Override
	public Color getForeground(int row, int column)
	{
		return termPanel.getForeground(row, column);
	}
	
	/**
	 * Get the background color
	 *
	 * @param row row index
	 * @param column column index
	 * @return background of the cell at (row, column)
	 */
	@Override
	public Color getBackground(int row, int column)
	{
		return termPanel.getBackground(row, column);
	}

	/**
	 * Clear a row and column
	 *
	 * @param row row index
	 * @param column column index
	 */
	@Override
	public void clearCell(int row, int column)
	{
		termPanel.clearCell(row, column);
	}

	/**
	 * Draw a character in a cell
	 *
	 * @param cursor true if the cursor overlaps the cell
	 * @param row row index
	 * @param column column index
	 * @param value character to draw
	 * @param attributes character attributes
	 * @param foreground character foreground color
	 * @param background character background color
	 */
	@Override
	public void drawCell(boolean cursor, int row, int column, char value, int attributes, Color foreground, Color background)
	{
		termPanel.drawCell(cursor, row, column, value, attributes, foreground, background);
	}

	/**
	 * Get a character from within a cell
	 *
	 * @param cursor true if the cursor overlaps the cell
	 * @param row row index
	 * @param column column index
	 * @return the character at (row, column)
	 */
	@Override
	public char getCellChar(boolean cursor, int row, int column)
	{
		return termPanel.getCellChar(cursor, row, column);
	}

	/**
	 * Set the terminal display font
	 *
	 * @param font terminal font
	 */
	@Override
	public void setFont(Font font)
	{
		if(font != null)
		{
			super.setFont(font);
			if(termPanel != null)
				termPanel.setFont(font);
		}
		invalidate();

		if(scrollBar != null)
			scrollBar.invalidate();

		Container parent = getParent();
		if((parent != null) && (parent.isValid() == true))
			parent.invalidate();
	}

	/**
	 * Set the insert mode
	 *
	 * @param insertMode insert mode toggle
	 */
	@Override
	public boolean setInsertMode(boolean insertMode)
	{
		return termPanel.setInsertMode(insertMode);
	}

	/**
	 * Scroll a region of the display
	 *
	 * @param startRow starting row
	 * @param rowCount row count
	 */
	@Override
	public void scrollRegion(int startRow, int rowCount)
	{
		termPanel.scrollRegion(startRow, rowCount);
	}

	/**
	 * Write a run of text
	 *
	 * @param row row index
	 * @param column string start column index
	 * @param charCount number of characters to write
	 * @param value value to write
	 */
	@Override
	public void writeRun(int row, int column, int charCount, char value)
	{
		termPanel.writeRun(row, column, charCount, value);
	}
	
	/**
	 * Set the terminal screen size
	 *
	 * @param size screen size
	 */
	@Override
	public void setTermSize(Dimension size)
	{
		if(scrollBarVisible == true)
		{
			Dimension termSize = new Dimension(size.width - scrollBar.getSize().width, size.height);
			termPanel.setTermSize(termSize);
		}
		else
			termPanel.setTermSize(size);
	}
	
	/**
	 * Get the terminal screen size
	 *
	 * @return the screen size
	 */
	@Override
	public Dimension getTermSize()
	{
		if(scrollBarVisible == true)
		{
			Dimension termSize = termPanel.getTermSize();
			return new Dimension(termSize.width + scrollBar.getSize().width, termSize.height);
		}
		else
			return termPanel.getTermSize();
	}
	
	/**
	 * Set the terminal's top row
	 *
	 * @param topRow top row
	 */
	@Override
	public void setTopRow(int topRow)
	{
		termPanel.setTopRow(topRow);
	}

	/**
	 * Get the current scroll offset
	 *
	 * @return current scroll offset
	 */
	@Override
	public int getScrollOffset()
	{
		return termPanel.getScrollOffset();
	}

	/**
	 * Set the default foreground color
	 *
	 * @param color foreground color
	 */
	@Override
	public void setDefaultForeground(Color color)
	{
		termPanel.setDefaultForeground(color);
	}
	
	/**
	 * Set the default background color
	 *
	 * @param color background color
	 */
	@Override
	public void setDefaultBackground(Color color)
	{
		termPanel.setDefaultBackground(color);
	}
	
	/**
	 * Set the cursor color
	 *
	 * @param color cursor color
	 */
	@Override
	public void setCursorColor(Color color)
	{
		termPanel.setCursorColor(color);
	}

	/**
	 * Get the selection background color
	 *
	 * @return selection background color
	 */
	@Override
	public Color getSelectionBackground()
	{
		return termPanel.getSelectionBackground();
	}
	
	/**
	 * Set the selection background color
	 *
	 * @param color selection background color
	 */
	@Override
	public void setSelectionBackground(Color color)
	{
		termPanel.setSelectionBackground(color);
	}

	/**
	 * Get the selection foreground color
	 *
	 * @return selection foreground color
	 */
	@Override
	public Color getSelectionForeground()
	{
		return termPanel.getSelectionForeground();
	}

	/**
	 * Set the selection foreground color
	 *
	 * @param color selection foreground color
	 */
	@Override
	public void setSelectionForeground(Color color)
	{
		termPanel.setSelectionForeground(color);
	}

	/**
	 * Get the underline color
	 *
	 * @return underline color
	 */
	@Override
	public Color getUnderlineColor()
	{
		return termPanel.getUnderlineColor();
	}

	/**
	 * Set the underline color
	 *
	 * @param color underline color
	 */
	@Override
	public void setUnderlineColor(Color color)
	{
		termPanel.setUnderlineColor(color);
	}

	/**
	 * Get the blink color
	 *
	 * @return blink color
	 */
	@Override
	public Color getBlinkColor()
	{
		return termPanel.getBlinkColor();
	}

	/**
	 * Set the blink color
	 *
	 * @param color blink color
	 */
	@Override
	public void setBlinkColor(Color color)
	{
		termPanel.setBlinkColor(color);
	}

	/**
	 * Get the reverse color
	 *
	 * @return reverse color
	 */
	@Override
	public Color getReverseColor()
	{
		return termPanel.getReverseColor();
	}

	/**
	 * Set the reverse color
	 *
	 * @param color reverse color
	 */
	@Override
	public void setReverseColor(Color color)
	{
		termPanel.setReverseColor(color);
	}

	/**
	 * Get the highlight color
	 *
	 * @return highlight color
	 */
	@Override
	public Color getHighlightColor()
	{
		return termPanel.getHighlightColor();
	}
	
	/**
	 * Fill a span of cells with a given character
	 *
	 * @param row start row
	 * @param column start column
	 * @param charCount number of characters to write
	 * @param fill character to use to fill the cells
	 * @param attributes attributes for the span of cells
	 */
	@Override
	public void writeCells(int row, int column, int charCount, char fill, int attributes)
	{
		termPanel.writeCells(row, column, charCount, fill, attributes);
	}
	
	/**
	 * Fill a rectangle of cells with a given character
	 *
	 * @param topRow top row for rectangle
	 * @param leftColumn left column for rectangle
	 * @param bottomRow bottom row for rectangle
	 * @param rightColumn right column for rectangle
	 * @param fill character to use to fill the cells
	 * @param attributes attributes for the box
	 */
	@Override
	public void fillRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes)
	{
		termPanel.fillRect(topRow, leftColumn, bottomRow, rightColumn, fill, attributes);
	}
	
	/**
	 * Draw a box within the display
	 *
	 * @param topRow top row for rectangle
	 * @param leftColumn left column for rectangle
	 * @param bottomRow bottom row for rectangle
	 * @param rightColumn right column for rectangle
	 * @param boxType box border type
	 * @param boxBorderCharAndAttr box border character for a rectangular object
	 * @param boxTopCharAndAttr box top character for a rectangular object
	 * @param fill fill character if enabled
	 */
	@Override
	public void drawBox(int topRow, int leftColumn, int bottomRow, int rightColumn, byte boxType, int boxBorderCharAndAttr, char boxTopCharAndAttr, int fill)
	{
		termPanel.drawBox(topRow, leftColumn, bottomRow, rightColumn, boxType, boxBorderCharAndAttr, boxTopCharAndAttr, fill);
	}

	/**
	 * Draw a box within the display
	 *
	 * @param topRow top row for rectangle
	 * @param leftColumn left column for rectangle
	 * @param bottomRow bottom row for rectangle
	 * @param rightColumn right column for rectangle
	 * @param fill fill character if enabled
	 * @param attributes attributes for the box
	 */
	@Override
	public void clearRect(int topRow, int leftColumn, int bottomRow, int rightColumn, char fill, int attributes)
	{
		termPanel.clearRect(topRow, leftColumn, bottomRow, rightColumn, fill, attributes);
	}

	/**
	 * Get the number of rows
	 *
	 * @return row count
	 */
	@Override
	public int getRows()
	{
		return termPanel.getRows();
	}

	/**
	 * Get the number of columns
	 *
	 * @return column count
	 */
	@Override
	public int getColumns()
	{
		return termPanel.getColumns();
	}

	/**
	 * Put a character into a cell
	 *
	 * @param column column index
	 * @param row row index
	 * @param value character
	 * @param attributes character attributes
	 */
	@Override
	public void putChar(int column, int row, char value, int attributes)
	{
		termPanel.putChar(column, row, value, attributes);
	}

	/**
	 * Set the cursor position
	 *
	 * @param column column index
	 * @param row row index
	 */
	@Override
	public void setCursor(int column, int row)
	{
		termPanel.setCursor(column, row);
	}

	/**
	 * Clear the screen
	 *
	 * @param fill fill character
	 */
	@Override
	public void clear(char fill)
	{
		termPanel.clear(fill);
	}

	/**
	 * Fill the screen and show it
	 *
	 * @param fill fill character
	 */
	@Override
	public void fill(char fill)
	{
		termPanel.fill(fill);
	}

	/**
	 * Scroll a region of rows up
	 *
	 * @param topRow top row
	 * @param bottomRow bottom row
	 * @param lines number of lines
	 * @param fill fill character
	 * @param attributes attributes of new cells
	 */
	@Override
	public void scroll(int topRow, int bottomRow, int lines, char fill, int attributes)
	{
		termPanel.scroll(topRow, bottomRow, lines, fill, attributes);
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				updateScrollBar();
			}
		});
	}

	/**
	 * Repaint the screen
	 *
	 * @param delay maximum delay in milliseconds
	 */
	@Override
	public void refresh(int delay)
	{
		termPanel.refresh(delay);
	}

	/**
	 * Set the font size
	 *
	 * @param size font size
	 */
	@Override
	public void setFontSize(int size)
	{
		termPanel.setFontSize(size);
	}

	/**
	 * Set the text foreground color
	 *
	 * @param color foreground color
	 */
	@Override
	public void setTextForeground(Color color)
	{
		termPanel.setTextForeground(color);
	}

	/**
	 * Set the text background color
	 *
	 * @param color background color
	 */
	@Override
	public void setTextBackground(Color color)
	{
		termPanel.setTextBackground(color);
	}

	/**
	 * Set the selection color
	 *
	 * @param color selection color
	 */
	@Override
	public void setSelectionColor(Color color)
	{
		termPanel.setSelectionColor(color);
	}

	/**
	 * Set the border color
	 *
	 * @param color border color
	 */
	@Override
	public void setBorderColor(Color color)
	{
		termPanel.setBorderColor(color);
	}

	/**
	 * Set the screen color
	 *
	 * @param color screen color
	 */
	@Override
	public void setScreenColor(Color color)
	{
		termPanel.setScreenColor(color);
	}

	/**
	 * Get the scroll bar of a panel
	 *
	 * @param panel scroll panel
	 * @return the panel's scroll bar
	 */
	static JScrollBar scrollBarOf(TermScrollPanel panel)
	{
		return panel.scrollBar;
	}

	/**
	 * Get the terminal panel of a panel
	 *
	 * @param panel scroll panel
	 * @return the panel's terminal panel
	 */
	static TerminalPanel termPanelOf(TermScrollPanel panel)
	{
		return panel.termPanel;
	}
	
	// Encoded strings in the section below

	private static final String[] STRINGS = {
			"East",
			"Center"
	};

	/**
	 * Decode an obfuscated string constant
	 *
	 * @param value encoded string
	 * @return the decoded string
	 */
	private static String decode(String value)
	{
		char[] chars = value.toCharArray();
		for(int i = 0; i < chars.length; ++i)
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 65;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
