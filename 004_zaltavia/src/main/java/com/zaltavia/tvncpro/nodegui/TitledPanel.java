/*
 * A BasePanel whose title is a fixed class-level string. The constructor passes the title to
 * BasePanel and then sets mode 2, and getTitle returns the same string.
 */
package com.zaltavia.tvncpro.nodegui;

public final class TitledPanel extends BasePanel
{

	// Undoes the five-step XOR mask on the stored string literals.
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		for(int n = 0; n < cs.length; n++)
		{
			int mask;
			switch(n % 5)
			{
				case 0:
					mask = 75;
					break;
				case 1:
					mask = 105;
					break;
				case 2:
					mask = 88;
					break;
				case 3:
					mask = 127;
					break;
				default:
					mask = 94;
					break;
			}
			cs[n] = (char) (cs[n] ^ mask);
		}
		return new String(cs).intern();
	}

	private static final String strings[] =
	{
		decode("")
	};

	/**
	 * strings must be declared above, because static fields are initialized in textual order.
	 */
	public static final String TITLE = strings[0];

	public TitledPanel()
	{
		super(TITLE);
		setMode(2);
	}

	public static String getTitle()
	{
		return TITLE;
	}

}
