/*
 * Holds the settings of one connection: an active flag, a kind code, a NodeHandler, a
 * LicenseStore, an enabled flag, two texts, a special flag and a LicenseKey. The constructor
 * derives the starting kind from the shared AppContext.iconPathK cache, and setKind accepts only
 * codes that ProtocolConstants2 recognises. active and licenseStore are transient, so a
 * deserialized copy starts with active false and no store. clone deep-copies the handler and
 * license key, and toString renders the fields as one labelled line.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class ConnectionSettings4 implements Cloneable, Serializable
{
	static final long serialVersionUID = -3884913108870275470L;

	private transient volatile boolean active = false;
	private int kind = -1;

	private NodeHandler handler = null;
	private transient LicenseStore licenseStore = null;

	private boolean enabled = true;
	private String firstText = null;
	private String secondText = null;
	private boolean special = false;
	private LicenseKey licenseKey = null;

	private final static boolean flagA = false;
	private final static boolean flagC = true;
	private final static boolean flagI = false;

	public ConnectionSettings4()
	{
		initKind();
    }

	private void initKind()
	{

		// The first instance creates the cache, and every later instance reuses it.
		if(AppContext.iconPathK == null)
			AppContext.iconPathK = new ConnectionCache();
		if(AppContext.iconPathK == null)
		{
			setKind(-1);
			return;
		}

		// Trace: with iconPathD 0 and a primary entry, the kind is 1. Without that early return, a
		// secondary entry makes it 2. With neither entry, -1 is offered to setKind, and kind stays
		// -1 if that code is rejected.
		int nKind = -1;
		if(AppContext.iconPathK.hasPrimary())
		{
			nKind = 1;
			if(ErrorReporter.iconPathD == 0)
			{
				setKind(1);
				return;
			}
		}

		if(AppContext.iconPathK.hasSecondary())
			nKind = 2;

		setKind(nKind);
	}

	public void setActive(boolean value)
	{
		active = value;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setKind(int n)
	{
		// Unknown codes are dropped without error, so the previous kind stays in place.
		if(!ProtocolConstants2.isKnownKind(n))
			return;
		kind = n;
	}

	public int getKind()
	{
		return kind;
	}

	public void setHandler(NodeHandler h)
	{
		handler = h;
	}

	public NodeHandler getHandler()
	{
		return handler;
	}

	public void setLicenseStore(LicenseStore w)
	{
		licenseStore = w;
	}

	public LicenseStore getLicenseStore()
	{
		return licenseStore;
	}

	public void setEnabled(boolean b)
	{
		enabled = b;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setFirstText(String s)
	{
		firstText = s;
	}

	public String getFirstText()
	{
		return firstText;
	}

	public void setSecondText(String s)
	{
		secondText = s;
	}

	public String getSecondText()
	{
		return secondText;
	}

	public void setSpecial(boolean b)
	{
		special = b;
	}

	public boolean isSpecial()
	{
		return special;
	}

	public void setLicenseKey(LicenseKey k)
	{
		licenseKey = k;
	}

	public LicenseKey getLicenseKey()
	{
		return licenseKey;
	}

	public Object clone()
	{
		ConnectionSettings4 x = null;
		try
		{
			x = (ConnectionSettings4) super.clone();
			// super.clone copied every field shallowly, so handler and licenseKey get their own
			// copies here while licenseStore stays shared. The lock only excludes other code that
			// synchronizes on this instance; the setters are not synchronized.
			synchronized(this)
			{
				if(handler != null)
					x.handler = (NodeHandler) handler.clone();
				if(licenseKey != null)
					x.licenseKey = (LicenseKey) licenseKey.clone();
			}
		}
		catch (CloneNotSupportedException e)
		{
			x = null;
		}
		if(x == null)
			return null;
		return x;
	}

	public String toString()
	{
		final int iconPathD = com.zaltavia.tvncpro.nodegui.ErrorReporter.iconPathD;
		String s = "";
		s += ((isActive()) ? strings[5] : strings[9]);
		s += strings[0] + ProtocolConstants2.kindName(getKind());
		s += strings[4];
		s += ((isEnabled()) ? strings[1] : strings[10]);
		String t = getFirstText();
		if(t == null || t.length() < 0)
		{
			if(iconPathD == 0)
				t = strings[11];
		}
		s += strings[3] + t;
		t = getSecondText();
		if(t == null || t.length() < 0)
		{
			if(iconPathD == 0)
				t = strings[11];
		}
		s += strings[2] + t;
		s += strings[6] + ((isSpecial()) ? strings[8] : strings[7]);
		// String concatenation writes null when no licenseKey is set.
		s += " " + licenseKey;
		return s;
	}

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
					mask = 87;
					break;
				case 1:
					mask = 30;
					break;
				case 2:
					mask = 40;
					break;
				case 3:
					mask = 32;
					break;
				default:
					mask = 78;
					break;
			}
			cs[n] = (char) (cs[n] ^ mask);
		}
		return new String(cs).intern();
	}

	private static final String strings[] =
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
