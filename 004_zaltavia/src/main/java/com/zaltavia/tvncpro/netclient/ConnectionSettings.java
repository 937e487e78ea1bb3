/*
 * Holds per-connection terminal settings; most setters ignore null or non-positive input, so a bad
 * value keeps the current one. loadProperties fills host, size, history, scroll bar and buffer
 * size from a Properties table through getIntProperty and getBooleanProperty, which return the
 * given default when a key is missing, unparsable or no table is loaded. The table is held as a
 * wrapper whose defaults are the caller's table, and getProperties and clone hand out further
 * wrappers.
 */
package com.zaltavia.tvncpro.netclient;

import java.util.Properties;

public class ConnectionSettings implements Cloneable
{
	private static final boolean DEBUG = false;

	private             String name = null;
	private             String user = null;
	private             String host = null;
	private                int rows = DEFAULT_ROWS;
	private                int cols = DEFAULT_COLUMNS;
	private                int hist = DEFAULT_HISTORY_LINES;
	private               boolean  scrollBar = DEFAULT_SCROLL_BAR;
	private             String title = null;
	/**
	 * Null until loadProperties or setProperty runs; the two typed getters catch the resulting
	 * NullPointerException and return their defaults.
	 */
	private         Properties       props = null;
    private              int  buffersize  = DEFAULT_BUFFER_SIZE; 

	public String getName()
	{
		return name;
	}
	public void   setName(String strName)
	{
		if(strName != null)
		{
			name = strName;
		}
	}
	public String getUser()
	{
		return user;
	}
	public void   setUser(String strUser)
	{
		if(strUser != null)
		{
			user = strUser;
		}
	}
	public String getHost()
	{
		return host;
	}
	public void   setHost(String strHost)
	{
		if(strHost != null)
		{
			host = strHost;
		}
	}
	public int  getRows()
	{
		return rows;
	}
	public void setRows(int nRows)
	{
		// A non-positive count is ignored, so loading a row count of 0 leaves rows at 24 on a
		// fresh object.
		if(nRows > 0)
		{
			rows = nRows;
		}
	}
	public int  getColumns()
	{
		return cols;
	}
	public void setColumns(int nCols)
	{
		if(nCols > 0)
		{
			cols = nCols;
		}
	}
	public int  getHistoryLines()
	{
		return hist;
	}
	public void setHistoryLines(int nHist)
	{
		if(nHist > 0)
		{
			hist = nHist;
		}
	}
    public void   setScrollBar(boolean bScroll)
    {
		scrollBar = bScroll;
    }   
    public boolean isScrollBar()
	{
		return scrollBar;
	}
	public String getTitle()
	{
		return title;
	}
	public void   setTitle(String strTitle)
	{
		if(strTitle != null)
		{
			title = strTitle;
		}
	}
    public Properties   getProperties()
    {
        // The copy takes props as its defaults: lookups see the current settings, while puts on
        // the copy never reach props.
        return new Properties(props);
    }
    public void loadProperties(Properties arg)
    {
        if(arg == null) return;
        // Wrapping keeps later changes to arg visible to lookups, while setProperty writes into
        // the wrapper and leaves arg alone.
        props = new Properties(arg);
        // name, user and title are not read from the table.
        setHost(props.getProperty(keys[3],
                                  DEFAULT_HOST));
        setRows(getIntProperty(keys[4],
                               DEFAULT_ROWS));
        setColumns(getIntProperty(keys[0],
                                  DEFAULT_COLUMNS));
        setHistoryLines(getIntProperty(keys[2],
                                       DEFAULT_HISTORY_LINES));
        setScrollBar(getBooleanProperty(keys[5],
                                        DEFAULT_SCROLL_BAR));
        setBufferSize(getIntProperty(keys[1],
                                     DEFAULT_BUFFER_SIZE));
    }
    public void setProperty(String arg, String argument)
    {
        if(arg == null) return;
        // Created on first use; an entry set here overrides a same-named default from a loaded
        // table.
        if(props == null)
        {
            props = new Properties();
        }
        props.setProperty(arg, argument);
    }
    public int getBufferSize()
    {
        return this.buffersize;
    }
    public void setBufferSize(int arg)
    {
        this.buffersize = arg;
    }
    public int getIntProperty(String nameForProperty,
                              int         defaultValue)
    {
        int propValue = defaultValue;
        try
        {
            // A missing key yields the default as text, which parses back to it: default 80 gives
            // 80, and an entry of "abc" also gives 80.
            String propString = props.getProperty(nameForProperty,
                                                  String.valueOf(defaultValue));
            propValue = Integer.parseInt(propString);
        }
        catch(NumberFormatException e1)
        {
            // keep the default value
        }
        catch(NullPointerException e1)
        {
            // no properties loaded, keep the default value
        }
        return propValue;
    }
    public boolean getBooleanProperty(String nameForProperty,
                                     boolean    defaultBoolean)
    {
        boolean           retval = defaultBoolean;
		try
		{
			String strValue = "";
			// Matching ignores case; text in neither group keeps the default, and text in both
			// ends false because the false test runs last.
			strValue =
				props.getProperty(nameForProperty,
								  String.valueOf(defaultBoolean));
			if(strValue.equalsIgnoreCase(keys[9]) ||
			   strValue.equalsIgnoreCase(keys[6]) ||
			   strValue.equalsIgnoreCase(keys[7]) )
			{
				retval = true;
			}
			if(strValue.equalsIgnoreCase(keys[10]) ||
			   strValue.equalsIgnoreCase(keys[11]) ||
			   strValue.equalsIgnoreCase(keys[8]) )
			{
				retval = false;
			}
		}
        catch(NullPointerException e1)
        {
			retval = defaultBoolean;
        }
        return retval;
    }
    @Override
    public Object clone()
	{
        ConnectionSettings retval = null;
		try
		{
			// CloneNotSupportedException cannot arise, since the class implements Cloneable.
			retval = (ConnectionSettings)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			retval = null;
		}
		if(retval != null)
		{
			// Only props gets a new object, a wrapper over the original table, so puts on the
			// clone stay separate while the original's later puts show through.
			synchronized(this)
			{
				// Copy over all instance variables ...
				retval.name        = this.name;
				retval.user        = this.user;
				retval.host        = this.host;
				retval.rows        = this.rows;
				retval.cols        = this.cols;
				retval.hist        = this.hist;
				retval.scrollBar   = this.scrollBar;
				retval.title       = this.title;
				retval.props       = new Properties(this.props);
				retval.buffersize  = this.buffersize;
				// ... all instance variables copied over
			}
		}
        return retval;
    }

	// Strings are kept XOR-masked and unmasked when the class loads.
	private static String decode(String text)
	{
		// Each character is XORed with one of five masks chosen by index modulo 5, e.g. index 7
		// uses the third; running the routine twice restores the input.
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 5)
			{
				case 0:
					mask = 45;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 107;
					break;
				case 3:
					mask = 104;
					break;
				default:
					mask = 25;
					break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	public  static final String  DEFAULT_HOST =
        decode("");
	public  static final int     DEFAULT_ROWS = 24,
		                         DEFAULT_COLUMNS = 80,
		                         DEFAULT_HISTORY_LINES = 12;
	public  static final boolean DEFAULT_SCROLL_BAR = false;
    public static final int       DEFAULT_BUFFER_SIZE = 100;
    /**
     * Indexes 0 to 5 are the column, buffer size, history, host, row and scroll bar keys read by
     * loadProperties; 6 to 11 are the texts getBooleanProperty treats as true or false.
     */
    private static final String[] keys =
    {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
}
