/*
 * An ArmButton that switches between two presentations, D and H. Each has a label, an icon loaded
 * lazily from a path, a mnemonic and an Alt accelerator. Every constructor applies D enabled, and
 * update later picks H, D disabled or D enabled. Labels, icons and keystrokes are static, so a
 * setter called on one instance changes every instance from its next configure call; only showIcon
 * is per instance.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.i.ArmButton;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public final class ActionMenuItem extends ArmButton {
	static final long serialVersionUID = 449985005320101146L;

	private static final String LABEL_D, LABEL_H;
	private static final String ICON_PATH_D, ICON_PATH_H;
	public static final boolean ENABLED = true;

	static {
		ICON_PATH_H = decode("");
		ICON_PATH_D = decode("");
		LABEL_H = decode("");
		LABEL_D = decode("");
	}

	private static ImageIcon iconD = null, iconH = null;
	private static KeyStroke keyD = null, keyH = null;
	/**
	 * These initialisers run after the static block above in text order, so labelD and labelH
	 * receive the label constants already computed there.
	 */
	private static String labelD = LABEL_D, labelH = LABEL_H;

	private boolean showIcon = true;

	public ActionMenuItem() {
		super(); 
		applyDefaults(ENABLED);
	}

	public ActionMenuItem(Icon icon) {
		super(icon); 
		applyDefaults(ENABLED);
	}

	public ActionMenuItem(String text) {
		super(text); 
		applyDefaults(ENABLED);
	}

 	public ActionMenuItem(Action action) {
		super(action); 
		applyDefaults(ENABLED);
	}

	public ActionMenuItem(String text, Icon icon) {
		super(text, icon); 
		applyDefaults(ENABLED);
	}

	public ActionMenuItem(String text, int horizontalAlignment) {
		super(text, horizontalAlignment); 
		applyDefaults(ENABLED);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// The key cycles with the index modulo 5 through 72, 7, 87, 72, 54.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 87;
					break;
				case 3:
					key = 72;
					break;
				default:
					key = 54;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public void update(Callback2 contentChangeWatcher) {
		// With resultCode 0: a highlighted, pinned watcher gets H; a highlighted, unpinned one
		// gets D enabled; otherwise compact mode gets D disabled, else D enabled. With a nonzero
		// code no early return fires and the last call always leaves D enabled.
		int flag = ErrorReporter.resultCode;
		if ((contentChangeWatcher != null) && contentChangeWatcher.isHighlighted()) {
			if (contentChangeWatcher.isPinned()) {
				applyHighlight();
				if (flag == 0) return;
			}
			applyDefaults(ENABLED);
			if (flag == 0) return;
		}
		if (AppContext.isCompact()) {
			applyDefaults(false);
			if (flag == 0) return;
		}
		applyDefaults(ENABLED);
	}

	private void applyDefaults(boolean enabled) {
		// Loaded on first use and cached in a static field shared by all instances; the keystroke
		// below is cached the same way.
		if (iconD == null) {
			iconD = DialogUtil.loadIcon(ICON_PATH_D);
		}
		if (keyD == null) {
			keyD = KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.ALT_MASK);
		}
		configure(labelD, iconD, enabled, 'D', keyD);
	}

	private void applyHighlight() {
		if (iconH == null) {
			iconH = DialogUtil.loadIcon(ICON_PATH_H);
		}
		if (keyH == null) {
			keyH = KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.ALT_MASK);
		}
		configure(labelH, iconH, ENABLED, 'H', keyH);

	}

	private void configure(String name, Icon icon, boolean enabled, char mnemonic, KeyStroke key) {
		// A null label is shown as empty text.
		if (name == null) name = "";
		setText(name);

		if (showIcon) {
			setIcon(icon);
			// A nonzero ErrorReporter.resultCode clears the icon even when showIcon is true.
			if (ErrorReporter.resultCode != 0) setIcon(null);
		} else {
			setIcon(null);
		}
		setEnabled(enabled);
		setMnemonic(mnemonic);
		setAccelerator(key);
	}

	public void setLabelD(String label) {
		labelD = label;
	}

	public String getLabelD(){
		return labelD;
	}

	public void setLabelH(String label) {
		labelH = label; 
	}

	public String getLabelH(){
		return labelH;
	}

	public void setShowIcon(boolean showIcon) {
		// Turning icons off clears the icon at once. Turning them back on shows nothing until the
		// next applyDefaults or applyHighlight call.
		this.showIcon = showIcon;
		if (! this.showIcon) setIcon(null);
	}

	public boolean isShowIcon() {
		return showIcon;
	}
}
