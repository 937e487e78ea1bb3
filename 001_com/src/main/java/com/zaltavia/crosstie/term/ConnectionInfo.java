package com.zaltavia.crosstie.term;

import java.util.BitSet;

/**
 * Tells which features the running environment offers: an applet runs
 * restricted and shows help in the browser page, an application starts an
 * external browser. No optional feature is set.
 */
public class ConnectionInfo {

	protected BitSet features = new BitSet();

	protected boolean applet;

	public ConnectionInfo() {
		ConfigMgr config = ConfigMgr.getInstance();
		applet = config != null && config.isApplet();
	}

	public boolean isRestricted() {
		return applet;
	}

	public boolean usesExternalBrowser() {
		return !applet;
	}

	public boolean isClosed() {
		return false;
	}

	public boolean hasFeature(int feature) {
		return features.get(feature);
	}

	public boolean isEnabled(int feature) {
		return features.get(feature);
	}

	public boolean isAllowed(int feature) {
		return features.get(feature);
	}
}
