/*
 * Holds the settings for one terminal session: host, user name, password, command, screen size,
 * line spacing, scroll bar, scrollback size and a Properties set. Most setters ignore null or
 * non-positive input, so the field keeps its default or earlier value. loadProperties reads
 * selected keys through getIntProperty and getBooleanProperty into those setters, so a missing or
 * unparsable entry falls back to the built-in default. clone gives the copy its own Properties
 * wrapper, so setProperty on one copy does not write into the other's object.
 */
package com.zaltavia.tvncpro.netclient;

import java.util.Properties;

public class SessionConfig implements Cloneable
{
	private static final boolean debugEnabled=false;

	public static final int DEFAULT_ROWS=24;
	public static final int DEFAULT_COLUMNS=80;
	public static final int DEFAULT_LINE_SPACING=12;
	public static final boolean DEFAULT_SCROLLBAR_VISIBLE=false;
	public static final String DEFAULT_ENCODING=decode("");
	public static final int DEFAULT_SCROLLBACK_SIZE=100;
	/**
	 * Keys and value spellings filled in the static block: index 0 is rows, 1 scrollback size, 2
	 * password, 3 line spacing, 4 columns, 5 scroll bar; getBooleanProperty reads 8, 9 and 11 as
	 * true and 6, 7 and 10 as false.
	 */
	private static final String[] lookupKeys=new String[12];
	private String host=null;
	private String userName=null;
	private String password=null;
	private int rows=DEFAULT_ROWS;
	private int columns=DEFAULT_COLUMNS;
	private int lineSpacing=DEFAULT_LINE_SPACING;
	private boolean scrollBarVisible=DEFAULT_SCROLLBAR_VISIBLE;
	private String command=null;
	private Properties properties=null;
	private int scrollbackSize=DEFAULT_SCROLLBACK_SIZE;

	static
	{
		lookupKeys[0]=decode("");
		lookupKeys[1]=decode("");
		lookupKeys[2]=decode("");
		lookupKeys[3]=decode("");
		lookupKeys[4]=decode("");
		lookupKeys[5]=decode("");
		lookupKeys[6]=decode("");
		lookupKeys[7]=decode("");
		lookupKeys[8]=decode("");
		lookupKeys[9]=decode("");
		lookupKeys[10]=decode("");
		lookupKeys[11]=decode("");
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		try
		{
			if (host!=null)
			{
				this.host=host;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		try
		{
			if (userName!=null)
			{
				this.userName=userName;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		try
		{
			if (password!=null)
			{
				this.password=password;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public int getRows()
	{
		return rows;
	}

	public void setRows(int rows)
	{
		try
		{
			// Zero or negative is ignored, so a property of "0" leaves rows at its earlier value,
			// 24 by default.
			if (rows>0)
			{
				this.rows=rows;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public int getColumns()
	{
		return columns;
	}

	public void setColumns(int columns)
	{
		try
		{
			if (columns>0)
			{
				this.columns=columns;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public int getLineSpacing()
	{
		return lineSpacing;
	}

	public void setLineSpacing(int spacing)
	{
		try
		{
			if (spacing>0)
			{
				this.lineSpacing=spacing;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public void setScrollBarVisible(boolean visible)
	{
		this.scrollBarVisible=visible;
	}

	public boolean isScrollBarVisible()
	{
		return scrollBarVisible;
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		try
		{
			if (command!=null)
			{
				this.command=command;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}
	}

	public Properties getProperties()
	{
		// Lookups through getProperty on the result fall through to the stored set, while puts on
		// the result stay out of it.
		return new Properties(properties);
	}

	public void loadProperties(Properties properties)
	{
		try
		{
			if (properties==null)
			{
				return;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}

		// The caller's set becomes the defaults of a fresh wrapper, so later setProperty calls
		// land in the wrapper, not in the caller's object.
		this.properties=new Properties(properties);
		// The password falls back to DEFAULT_ENCODING; every other setting falls back to its own
		// DEFAULT_ constant.
		setPassword(this.properties.getProperty(lookupKeys[2], DEFAULT_ENCODING));
		setRows(getIntProperty(lookupKeys[0], DEFAULT_ROWS));
		setColumns(getIntProperty(lookupKeys[4], DEFAULT_COLUMNS));
		setLineSpacing(getIntProperty(lookupKeys[3], DEFAULT_LINE_SPACING));
		setScrollBarVisible(getBooleanProperty(lookupKeys[5], DEFAULT_SCROLLBAR_VISIBLE));
		setScrollbackSize(getIntProperty(lookupKeys[1], DEFAULT_SCROLLBACK_SIZE));
	}

	public void setProperty(String key, String value)
	{
		try
		{
			if (key==null)
			{
				return;
			}
		}
		catch (NumberFormatException t)
		{
			throw t;
		}

		// Created on first use, because properties stays null until loadProperties or this method
		// runs.
		properties=(properties==null)? new Properties():properties;
		properties.setProperty(key, value);
	}

	public int getScrollbackSize()
	{
		return scrollbackSize;
	}

	public void setScrollbackSize(int size)
	{
		// Unlike the other numeric setters, any value is stored, including zero or negative.
		this.scrollbackSize=size;
	}

	public int getIntProperty(String key, int defKey)
	{
		int val=defKey;

		try
		{
			// A missing key yields the default's text, which parses back to the default; text such
			// as "abc" throws NumberFormatException and the default is kept, as it is when nothing
			// was loaded and properties is null.
			val=Integer.parseInt(properties.getProperty(key, String.valueOf(defKey)));
		}
		catch (NumberFormatException t)
		{}
		catch (NullPointerException t)
		{}

		return val;
	}

	public boolean getBooleanProperty(String key, boolean defVal)
	{
		boolean val=defVal;

		try
		{
			String propVal=properties.getProperty(key, String.valueOf(defVal));
			// The false test runs second, so a value matching both lists ends as false; a value
			// matching neither keeps defVal.
			if (propVal.equalsIgnoreCase(lookupKeys[8]) || propVal.equalsIgnoreCase(lookupKeys[11]) || propVal.equalsIgnoreCase(lookupKeys[9]))
			{
				val=true;
			}
			if (propVal.equalsIgnoreCase(lookupKeys[7]) || propVal.equalsIgnoreCase(lookupKeys[10]) || propVal.equalsIgnoreCase(lookupKeys[6]))
			{
				val=false;
			}
		}
		catch (NullPointerException t)
		{}

		return val;
	}

	@Override
	public Object clone()
	{
		SessionConfig clone=null;

		try
		{
			// super.clone already copies each field; the block below repeats that under this
			// instance's monitor and gives properties a separate wrapper.
			clone=(SessionConfig)super.clone();
		}
		catch (CloneNotSupportedException t)
		{}

		if (clone==null)
		{
			return null;
		}

		synchronized (this)
		{
			clone.host=host;
			clone.userName=userName;
			clone.password=password;
			clone.rows=rows;
			clone.columns=columns;
			clone.lineSpacing=lineSpacing;
			clone.scrollBarVisible=scrollBarVisible;
			clone.command=command;
			clone.properties=new Properties(properties);
			clone.scrollbackSize=scrollbackSize;
		}

		return clone;
	}

	// strings are stored XOR-masked with a five-value key
	private static String decode(String str)
	{
		char[] chars=str.toCharArray();

		for (int i=0; i<chars.length; i++)
		{
			int key;

			// Position modulo 5 picks the key, so characters 0 and 5 share one; since XOR undoes
			// itself, applying this twice returns the input.
			switch (i%5)
			{
				case 0:
					key=17;
					break;

				case 1:
					key=92;
					break;

				case 2:
					key=113;
					break;

				case 3:
					key=23;
					break;

				default:
					key=11;
					break;
			}

			chars[i]=(char)(chars[i]^key);
		}

		return new String(chars).intern();
	}
}
