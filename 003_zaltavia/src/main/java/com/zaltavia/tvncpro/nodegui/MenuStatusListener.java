/*
 * Shows the action command of a selected JMenu, or of an armed ArmButton or check-box item, as
 * status text. The text goes to the applet's status bar when an applet was given and to DebugLog
 * otherwise. When the source is deselected or disarmed, it writes spaces instead, at least
 * DEFAULT_WIDTH long and as long as the last message, so the old text is overwritten.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.menu.ArmButton;
import javax.swing.JApplet;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class MenuStatusListener implements ChangeListener {
	public final static int DEFAULT_WIDTH = 80;

	private JApplet applet = null;
	private int length = 0;
	private String blankStatus = null;

	public MenuStatusListener() {
		this(null);
	}

 	public MenuStatusListener(JApplet applet) {
		// The blank buffer starts at 80 spaces and is only rebuilt when a longer one is needed.
		blankStatus = DialogUtil.repeat(DEFAULT_WIDTH, ' ');
		length = 0;
		this.applet = applet;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		int flag = ErrorReporter.resultCode;
		if (e == null) return;
		String status = null;
		boolean selected = false;
		if (e.getSource() instanceof JMenu) {
			JMenu m = (JMenu)e.getSource();
			if (m == null) return;
			selected = (m.isSelected());
			status = m.getActionCommand();
		} else if (e.getSource() instanceof ArmButton) {
			ArmButton item = (ArmButton)e.getSource();
			if (item == null) return;
			selected = (item.isArmed());
			status = item.getActionCommand();
		} else if (e.getSource() instanceof JCheckBoxMenuItem) {
			JCheckBoxMenuItem item = (JCheckBoxMenuItem)e.getSource();
			if (item == null) return;
			selected = (item.isArmed());
			status = item.getActionCommand();
		} else {
			return;
		}
		// nothing is reported while the global flag is set
		if (flag != 0) return;
		if (! selected) {
			// If the last message was 120 characters, length is 120, so the buffer is rebuilt as
			// 120 spaces. After messages shorter than 80, the 80-space buffer is reused.
			length = Math.max(length, DEFAULT_WIDTH);
			if ((blankStatus == null) || (blankStatus.length() < length)) {
				blankStatus = DialogUtil.repeat(length, ' ');
			}
			status = blankStatus;
		}
		// A selected source whose action command is null shows nothing and leaves length
		// unchanged.
		if (status == null) return;
		if (applet != null) {
			applet.showStatus(status);
			if (flag != 0) {
				DebugLog.log(status);
			}
		} else {
			DebugLog.log(status);
		}
		// Remembered so the next blanking covers this message fully.
		length = status.length();
	}

}
