/*
 * Builds and shows a popup menu with optional cancel and OK items and reports state changes to
 * observers. The constructor resets the state to idle, then creates the menu, adds the items with
 * one shared MenuItemListener and binds the escape key through one shared PopupKeyAction. showAt
 * places the menu on screen and flips it left or up when it would run past an edge. The static
 * accessors at the end give other classes in the package the items and the private observer
 * notice.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class PopupMenuManager extends Observable {
  private static final boolean DEFAULT_INCLUDE = true;
  /**
   * These are the values kept in state; reset returns it to STATE_IDLE (0).
   */
  public static final int STATE_IDLE = 0;
  public static final int STATE_OPEN = 1;
  public static final int STATE_CLOSED = 2;
  private static final String CANCEL_TEXT;
  private static final String OK_TEXT;
  private JPopupMenu popupMenu = null;
  private PopupKeyAction keyAction = null;
  private JMenuItem cancelItem = null;
  private JMenuItem okItem = null;
  private JFrame ownerFrame = null;
  private int state = 0;

  /**
   * The two flags choose whether the OK and cancel items are created, and a null background keeps
   * the default colours.
   */
  public PopupMenuManager(JFrame ownerFrame, Color background, boolean includeOk, boolean includeCancel) {
    reset();
    initMenu(ownerFrame, background, includeOk, includeCancel);
  }

  public PopupMenuManager(JFrame ownerFrame, Color background) {
    this(ownerFrame, background, DEFAULT_INCLUDE, DEFAULT_INCLUDE);
  }

  public void setPopupMenu(JPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }

  public JPopupMenu getPopupMenu() {
    return this.popupMenu;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getState() {
    return this.state;
  }

  public void reset() {
    setState(0);
  }

  /**
   * Null arguments and objects that are not an Observer are ignored without error.
   */
  public void registerObserver(Object observerObj) {
    if (observerObj != null) {
      if (observerObj instanceof Observer) {
        Observer observer = (Observer) observerObj;
        addObserver(observer);
      }
    }
  }

  private void notifyStateChanged(int state) {
    // setChanged must come first, because Observable.notifyObservers does nothing unless the
    // changed flag is set, and it clears the flag once it has notified.
    setChanged();
    notifyObservers(new Integer(state));
  }

  /**
   * Finishes an item by adding the listener, setting the mnemonic and background, and then
   * appending it to the menu; a null argument skips only its own step.
   */
  private void attachItem(JMenuItem menuItem, char mnemonic, JPopupMenu popupMenu, Color background, MenuItemListener listener) {
    if (menuItem == null) {
      return;
    }
    if (listener != null) {
      menuItem.addActionListener(listener);
    }
    menuItem.setMnemonic(mnemonic);
    if (background != null) {
      menuItem.setBackground(background);
    }
    if (popupMenu != null) {
      popupMenu.add(menuItem);
    }
  }

  /**
   * Returns null for null or empty text, so no item is made or added. Otherwise it reuses
   * existingItem or makes a new one, sets the text and the icon loaded from iconPath (a null path
   * is loaded as empty), and adds the pressed and rollover icons only when the main icon loaded
   * and their paths are non-empty.
   */
  private JMenuItem buildItem(JMenuItem existingItem, String text, String iconPath, String pressedIconPath, String rolloverIconPath, char mnemonic, JPopupMenu popupMenu, Color background, MenuItemListener listener) {
    if (text == null || text.equals("")) {
      return null;
    }
    String imagePath = iconPath;
    if (imagePath == null) {
      imagePath = "";
    }
    ImageIcon icon = DialogUtil.loadIcon(imagePath);
    JMenuItem targetItem = existingItem;
    if (targetItem == null) {
      targetItem = new JMenuItem();
    }
    if (text != null) {
      targetItem.setText(text);
    }
    if (icon != null) {
      targetItem.setIcon(icon);
      String pressed = pressedIconPath;
      if (pressed != null && pressedIconPath.length() > 0) {
        ImageIcon pressedIcon = DialogUtil.loadIcon(pressedIconPath);
        if (pressedIcon != null) {
          targetItem.setPressedIcon(pressedIcon);
        }
      }
      String rollover = rolloverIconPath;
      if (rollover != null && rolloverIconPath.length() > 0) {
        ImageIcon rolloverIcon = DialogUtil.loadIcon(rolloverIconPath);
        if (rolloverIcon != null) {
          targetItem.setRolloverIcon(rolloverIcon);
        }
      }
    }
    attachItem(targetItem, mnemonic, popupMenu, background, listener);
    return targetItem;
  }

  private JMenuItem buildItemWithIcons(String text, String iconPath, String pressedIconPath, String rolloverIconPath, char mnemonic, JPopupMenu popupMenu, Color background, MenuItemListener listener) {
    return buildItem(null, text, iconPath, pressedIconPath, rolloverIconPath, mnemonic, popupMenu, background, listener);
  }

  private JMenuItem buildSimpleItem(String text, String iconPath, char mnemonic, JPopupMenu popupMenu, Color background, MenuItemListener listener) {
    return buildItem(null, text, iconPath, null, null, mnemonic, popupMenu, background, listener);
  }

  /**
   * Cancel is added before OK, so it appears first in the menu; ownerFrame is only stored.
   */
  private void initMenu(JFrame ownerFrame, Color background, boolean includeOk, boolean includeCancel) {
    this.ownerFrame = ownerFrame;
    JPopupMenu popupMenu = new JPopupMenu();
    setPopupMenu(popupMenu);
    if (background != null) {
      popupMenu.setBackground(background);
    }
    MenuItemListener listener = new MenuItemListener(this, null);
    if (includeCancel) {
      this.cancelItem = buildSimpleItem(CANCEL_TEXT, null, 'E', popupMenu, background, listener);
    }
    if (includeOk) {
      this.okItem = buildSimpleItem(OK_TEXT, null, 'D', popupMenu, background, listener);
    }
    // The escape-character keystroke is bound with condition 2, JComponent.WHEN_IN_FOCUSED_WINDOW,
    // so it can fire while the menu's window has focus and not only the menu itself.
    KeyStroke escapeKey = KeyStroke.getKeyStroke('\u001b');
    if (escapeKey != null) {
      bindKey(escapeKey, 2);
    }
  }

  /**
   * Shows the menu at offsetX, offsetY relative to invoker. If it fits both to the right and
   * below, JPopupMenu.show is used; otherwise absolute screen coordinates are worked out per axis
   * and the menu is placed directly. A null invoker counts as position 0,0.
   */
  public void showAt(Component invoker, int offsetX, int offsetY) {
    int debug = ErrorReporter.mode;
    JPopupMenu popupMenu = getPopupMenu();
    if (popupMenu == null) {
      return;
    }
    int menuWidth = popupMenu.getWidth();
    int menuHeight = popupMenu.getHeight();
    // Before the first layout the size can be zero, so the preferred size is used instead.
    if (menuWidth <= 0 || menuHeight <= 0) {
      menuWidth = popupMenu.getPreferredSize().width;
      menuHeight = popupMenu.getPreferredSize().height;
    }
    Point invokerPos = null;
    if (invoker != null) {
      // getLocationOnScreen throws IllegalComponentStateException if the invoker is not showing on
      // screen.
      invokerPos = invoker.getLocationOnScreen();
    }
    int invokerX = 0;
    int invokerY = 0;
    if (invokerPos != null) {
      invokerX = (int) invokerPos.getX();
      invokerY = (int) invokerPos.getY();
    }
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    int screenWidth = screenSize.width;
    int screenHeight = screenSize.height;
    // displayBelowRight tests the right edge and displayAboveRight tests the bottom edge.
    boolean displayBelowRight = invokerX + offsetX + menuWidth <= screenWidth;
    boolean displayAboveRight = invokerY + offsetY + menuHeight <= screenHeight;
    if (displayBelowRight && displayAboveRight) {
      popupMenu.show(invoker, offsetX, offsetY);
      return;
    }
    int actualX = offsetX;
    int actualY = offsetY;
    // Example with the mode clear: screen width 1920, invokerX 1800, offsetX 50, width 200. Since
    // 1800+50+200 = 2050 overflows and 1800+50-200 = 1650 is not past 1920, actualX becomes 1650
    // and the menu ends at 1850, the anchor point. Centring happens only when even the flipped
    // left edge is past the screen width.
    if (!displayBelowRight) {
      // A centred position is final only when the mode flag is clear.
      boolean centered = false;
      if (invokerX + offsetX - menuWidth > screenWidth) {
        actualX = (screenWidth - menuWidth) / 2;
        centered = debug == 0;
      }
      if (!centered) {
        actualX = invokerX + actualX - menuWidth;
        if (debug != 0) {
          actualX = invokerX + actualX + menuWidth;
        }
      }
    } else {
      // The axis that fits still needs screen coordinates, because setLocation below is absolute.
      actualX = invokerX + offsetX;
    }
    // The same rule applies vertically: the menu flips up so its bottom lands at invokerY +
    // offsetY, or it is centred when the flipped top would still be past the screen height.
    if (!displayAboveRight) {
      boolean centered = false;
      if (invokerY + offsetY - menuHeight > screenHeight) {
        actualY = (screenHeight - menuHeight) / 2;
        centered = debug == 0;
      }
      if (!centered) {
        actualY = invokerY + actualY - menuHeight;
        if (debug != 0) {
          actualY = invokerY + actualY + menuHeight;
        }
      }
    } else {
      actualY = invokerY + offsetY;
    }
    // show would set the invoker itself; this absolute path sets it directly before placing and
    // showing the menu.
    popupMenu.setInvoker(invoker);
    popupMenu.setLocation(actualX, actualY);
    popupMenu.setVisible(true);
  }

  /**
   * Registers a keystroke on the menu with the single PopupKeyAction, which is made on first use.
   * Only the Swing focus conditions 0, 1 and 2 are accepted; a null keystroke, any other condition
   * or a missing menu returns false without binding anything.
   */
  public boolean bindKey(KeyStroke keyStroke, int condition) {
    boolean isKnownCondition;
    if (keyStroke == null) {
      return false;
    }
    if (condition == 0 || condition == 2) {
      isKnownCondition = true;
    } else {
      isKnownCondition = condition == 1;
    }
    if (!isKnownCondition) {
      return false;
    }
    JPopupMenu popupMenu = getPopupMenu();
    if (popupMenu == null) {
      return false;
    }
    PopupKeyAction action = this.keyAction;
    if (action == null) {
      this.keyAction = new PopupKeyAction(this, null);
      action = this.keyAction;
    }
    popupMenu.registerKeyboardAction(action, keyStroke, condition);
    return true;
  }

  static {
    // The constants are stored XOR-masked with a five-step key.
    String[] masked = { "Done", "Cancel" };
    String[] decoded = new String[masked.length];
    for (int n = 0; n < masked.length; n++) {
      char[] chars = masked[n].toCharArray();
      int idx = 0;
      while (idx < chars.length) {
        int key;
        switch (idx % 5) {
          case 0:
            key = 51;
            break;
          case 1:
            key = 15;
            break;
          case 2:
            key = 43;
            break;
          case 3:
            key = 6;
            break;
          default:
            key = 51;
            break;
        }
        chars[idx] = (char) (chars[idx] ^ key);
        idx++;
      }
      decoded[n] = masked[n];
    }
    // Entry 0 becomes OK_TEXT and entry 1 becomes CANCEL_TEXT, so the array order must match.
    OK_TEXT = decoded[0];
    CANCEL_TEXT = decoded[1];
  }

  /**
   * Returns the OK item, or null when it was not included or its text was empty.
   */
  static JMenuItem getSecondItem(PopupMenuManager manager) {
    return manager.okItem;
  }

  /**
   * Returns the cancel item, or null when it was not included or its text was empty.
   */
  static JMenuItem getFirstItem(PopupMenuManager manager) {
    return manager.cancelItem;
  }

  /**
   * Lets other classes in the package raise the private observer notice with a new state value.
   */
  static void notifyChanged(PopupMenuManager manager, int state) {
    manager.notifyStateChanged(state);
  }
}
