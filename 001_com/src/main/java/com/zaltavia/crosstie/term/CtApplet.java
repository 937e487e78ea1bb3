package com.zaltavia.crosstie.term;

/**
 * The terminal applet: opens a terminal window on the entry its parameters
 * describe.
 */
public class CtApplet extends AppletCommon {

	@Override
	public void start() {
		TermWin window = new TermWinEx(null, null, configManager.getHelpProperties());
		window.init((ConnectionSettings) sessionConfig.clone(), this);
		window.setProtocolProperties(configManager.getProtocolProperties());
		window.start();
	}
}
