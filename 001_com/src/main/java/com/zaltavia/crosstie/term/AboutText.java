package com.zaltavia.crosstie.term;

/**
 * The lines of the about box.
 */
public class AboutText {

	protected String title;
	protected String[] lines;

	public AboutText(String title, String[] lines) {
		this.title = title;
		this.lines = lines;
	}

	public static AboutText getDefault() {
		return new AboutText("About " + TermSettings2.getProductName(), new String[] {
				TermSettings2.getProductName(), "Version " + TermSettings2.getVersion(),
				TermSettings2.getCopyright(), TermSettings2.getVendor(), TermSettings2.getRuntimeInfo(),
				TermSettings2.getSystemInfo() });
	}
}
