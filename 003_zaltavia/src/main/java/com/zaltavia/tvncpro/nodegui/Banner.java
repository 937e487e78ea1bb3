package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

final public class Banner
{
	private static final boolean ENABLED = true;
	private static final boolean DISABLED = !ENABLED;
	
	private static final int TIMEOUT_MS = 3000;
	private static boolean initialVerbose = ENABLED;
	private static boolean active = ENABLED;
	private static boolean verbose = initialVerbose;
	private static final String label = "";

	private Banner()
	{
		// Disallow instance creation
	}

	static void setActive(final boolean active)
	{
		Banner.active = active;
	}

	static void setVerbose(final boolean verbose)
	{
		Banner.verbose = verbose;
	}

	static void showBanner(final Color color)
	{
		if (active)
		{
			final MessageBanner banner = new MessageBanner();

			String[] extra = null;
			if (verbose)
			{
				extra = new String[]{ AppContext.getProductName(), AppContext.getVersion(), AppContext.getBuildNumber(), AppContext.getCopyright()};
			}

			banner.show(color, TIMEOUT_MS, getTitle(), extra, false);
		}
	}

	/**
	 * Returns label, or an empty title if label were null.
	 */
	private static String getTitle()
	{
		String title = label;
		if (null == title) title = "";
		
		return title;
	}
}
