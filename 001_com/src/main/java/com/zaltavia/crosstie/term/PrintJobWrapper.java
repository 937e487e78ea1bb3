package com.zaltavia.crosstie.term;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;

/**
 * Prints the text the host sends to the printer: data is collected as it
 * comes, printed page by page when the data ends, and the job ends when the
 * printer is detached.
 */
public class PrintJobWrapper implements TerminalObserver {

	protected PrintJob job;
	protected StringBuffer text = new StringBuffer();

	public PrintJobWrapper(PrintJob job) {
		this.job = job;
	}

	@Override
	public void onDataReceived(DataEvent evt) {
		byte[] data = evt.getData();
		for (int i = 0; i < data.length; i++) {
			char c = (char) (data[i] & 0xff);
			if (c != '\r') {
				text.append(c);
			}
		}
	}

	/** The data ended: prints what was collected. */
	@Override
	public void onClosed(DataEvent evt) {
		if (job == null || text.length() == 0) {
			return;
		}
		Dimension page = job.getPageDimension();
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 10);
		Graphics g = null;
		int y = 0;
		String[] lines = text.toString().split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (g == null) {
				g = job.getGraphics();
				g.setFont(font);
				y = 36;
			}
			FontMetrics metrics = g.getFontMetrics();
			String line = lines[i];
			int feed = line.indexOf('\f');
			g.drawString(feed < 0 ? line : line.substring(0, feed), 36, y);
			y += metrics.getHeight();
			if (feed >= 0 || y > page.height - 36) {
				g.dispose();
				g = null;
			}
			if (feed >= 0 && feed + 1 < line.length()) {
				lines[i--] = line.substring(feed + 1);
			}
		}
		if (g != null) {
			g.dispose();
		}
		text.setLength(0);
	}

	/** The printer is detached: ends the job. */
	@Override
	public void onOpened(DataEvent evt) {
		if (job != null) {
			job.end();
			job = null;
		}
	}
}
