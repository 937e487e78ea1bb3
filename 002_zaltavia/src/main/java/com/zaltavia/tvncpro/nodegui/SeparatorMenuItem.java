/*
 * Menu item that switches between two looks according to a tree node: a primary look with mnemonic
 * D and Alt+D, and an alternate look with mnemonic H and Alt+H. Labels, icons and keystrokes are
 * static and shared by every instance. Icons and keystrokes load on first use, and a label change
 * shows only at an instance's next switch. Each constructor ends in the enabled primary look, so
 * any text or icon it was given is replaced at once.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public final class SeparatorMenuItem extends JMenuItem {
  static final long serialVersionUID = 449985005320101146L;
  private static final String DEFAULT_TEXT;
  private static final String DEFAULT_ALT_TEXT;
  private static final String ICON_PATH;
  private static final String ALT_ICON_PATH;
  public static final boolean DEFAULT_ENABLED = true;
  private static ImageIcon icon;
  private static ImageIcon altIcon;
  private static KeyStroke accelerator;
  private static KeyStroke altAccelerator;
  private static String text;
  private static String altText;
  /**
   * Per-instance switch: when false, applyItem clears the icon instead of setting it.
   */
  private boolean iconVisible;

  public SeparatorMenuItem() {
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  public SeparatorMenuItem(Icon icon) {
    super(icon);
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  public SeparatorMenuItem(String text) {
    super(text);
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  public SeparatorMenuItem(Action action) {
    super(action);
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  public SeparatorMenuItem(String text, Icon icon) {
    super(text, icon);
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  public SeparatorMenuItem(String text, int mnemonic) {
    super(text, mnemonic);
    this.iconVisible = true;
    showPrimary(DEFAULT_ENABLED);
  }

  /**
   * With the mode clear, an available node gets the alternate look if useAlternate, and the
   * enabled primary look otherwise. A null or unavailable node gets the primary look, disabled in
   * restricted mode and enabled otherwise.
   */
  public void applyState(TreeNode profile) {
    int mode = ErrorReporter.mode;
    if (profile != null && profile.isAvailable()) {
      if (profile.useAlternate()) {
        showAlternate();
        if (mode == 0) {
          return;
        }
      }
      showPrimary(DEFAULT_ENABLED);
      if (mode == 0) {
        return;
      }
    }
    if (AppContext.isRestrictedMode()) {
      showPrimary(false);
      if (mode == 0) {
        return;
      }
    }
    showPrimary(DEFAULT_ENABLED);
  }

  private void showPrimary(boolean enabled) {
    if (icon == null) {
      icon = DialogUtil.loadIcon(ICON_PATH);
    }
    if (accelerator == null) {
      // 68 and 72 are KeyEvent.VK_D and VK_H, and modifier 8 is InputEvent.ALT_MASK, matching the
      // D and H mnemonics.
      accelerator = KeyStroke.getKeyStroke(68, 8);
    }
    applyItem(text, icon, enabled, 'D', accelerator);
  }

  private void showAlternate() {
    if (altIcon == null) {
      altIcon = DialogUtil.loadIcon(ALT_ICON_PATH);
    }
    if (altAccelerator == null) {
      altAccelerator = KeyStroke.getKeyStroke(72, 8);
    }
    // The alternate look is always enabled.
    applyItem(altText, altIcon, DEFAULT_ENABLED, 'H', altAccelerator);
  }

  /**
   * A null label is shown as empty text. Text, enabled state, mnemonic and accelerator are all set
   * on every call, so switching looks replaces each of them.
   */
  private void applyItem(String text, Icon icon, boolean enabled, char mnemonic, KeyStroke accelerator) {
    String displayText = text;
    if (displayText == null) {
      displayText = "";
    }
    setText(displayText);
    if (this.iconVisible) {
      try {
        setIcon(icon);
        if (ErrorReporter.mode != 0) {
          setIcon(null);
        }
      } catch (NullPointerException e1) {
        throw e1;
      }
    } else {
      setIcon(null);
    }
    setEnabled(enabled);
    setMnemonic(mnemonic);
    setAccelerator(accelerator);
  }

  /**
   * Writes the static label shared by all instances; no item changes until it next shows the
   * primary look.
   */
  public void setPrimaryLabel(String label) {
    text = label;
  }

  public String getPrimaryLabel() {
    return text;
  }

  public void setAltLabel(String altLabel) {
    altText = altLabel;
  }

  public String getAltLabel() {
    return altText;
  }

  /**
   * Hiding clears the icon at once, but showing again does not restore it until the item next
   * switches look.
   */
  public void setIconVisible(boolean visible) {
    this.iconVisible = visible;
    if (!this.iconVisible) {
      setIcon(null);
    }
  }

  public boolean isIconVisible() {
    return this.iconVisible;
  }

  static {
    // The constants are stored XOR-masked with a five-step key.
    String[] masked = { "", "Dial", "", "Hang Up" };
    String[] decoded = new String[masked.length];
    for (int n = 0; n < masked.length; n++) {
      char[] chars = masked[n].toCharArray();
      int idx = 0;
      while (idx < chars.length) {
        int key;
        switch (idx % 5) {
          case 0:
            key = 52;
            break;
          case 1:
            key = 26;
            break;
          case 2:
            key = 8;
            break;
          case 3:
            key = 110;
            break;
          default:
            key = 85;
            break;
        }
        chars[idx] = (char) (chars[idx] ^ key);
        idx++;
      }
      decoded[n] = masked[n];
    }
    // Entry order matters: 0 is the alternate icon path, 1 the primary label, 2 the primary icon
    // path and 3 the alternate label.
    ALT_ICON_PATH = decoded[0];
    DEFAULT_TEXT = decoded[1];
    ICON_PATH = decoded[2];
    DEFAULT_ALT_TEXT = decoded[3];
    // Icons and keystrokes start null so the show methods load them on first use, and the labels
    // start from the defaults.
    icon = null;
    altIcon = null;
    accelerator = null;
    altAccelerator = null;
    text = DEFAULT_TEXT;
    altText = DEFAULT_ALT_TEXT;
  }
}
