/*
 * Builds and shows a modal option-pane dialog whose body is message, detail and numbered entry
 * lines between separators, with optional OK and Cancel buttons tinted by an optional color. The
 * main constructor gets the body from buildContent and wires OkButtonListener and
 * CancelButtonListener to the buttons. It also adds a WindowCloseListener4, then packs the dialog
 * and shows it through DialogUtil. The volatile dismissed flag is the shared result: the OK path
 * leaves it false, the Cancel path sets it true, and callers read it through isDismissed. Labels,
 * tooltips, the default title and the entry-format pieces come from the static block at the end,
 * which runs at class load.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

public final class ConfirmDialog implements WindowConstants
{
  private static final boolean verbose = false;
  /**
   * okLabel and cancelLabel also give each button its mnemonic from their first character.
   */
  private static final String okLabel;
  private static final String cancelLabel;
  private static final String okTooltip;
  private static final String cancelTooltip;
  public static final String defaultTitle;

  /**
   * Both are created once in the main constructor. The instance hideDialog works on dialog.
   */
  private JOptionPane optionPane = null;
  private JDialog dialog = null;
  /**
   * Written through setDismissed by the button listeners and read through isDismissed. Volatile,
   * so a write on one thread is seen by a read on another.
   */
  private volatile boolean dismissed = false;
  /**
   * Three pieces used by buildContent. Index 1 heads the entries section, and indexes 0 and 2 go
   * before and after each entry's number.
   */
  private static final String strings[];

  /**
   * Shows both OK and Cancel.
   */
  public ConfirmDialog(String[] messages, String[] details,
          String[] entries, Component component, String iconName, String title, Color color)
  { this(messages, details, entries, component, iconName, title, color, true, true); }

  /**
   * Uses defaultTitle, which the static block sets, in place of a caller-given title.
   */
  public ConfirmDialog(String[] messages, String[] details,
          String[] entries, Component component, String iconName, Color color)
  {
    this(messages, details, entries, component, iconName, defaultTitle, color);
  }

  public ConfirmDialog(String[] messages, String[] details,
          String[] entries, Component component, String iconName, String title, Color color, boolean withOk, boolean withCancel)
  {
    JButton okButton = null;
    JButton cancelButton = null;
    Object content[] = buildContent(messages, details, entries, color);
    setDismissed(false);
    if (withOk)
    {
      okButton = new JButton(okLabel);
      try
      {
        // Only OK is default-capable. It is later made the root pane's default button, so Enter
        // activates it.
        okButton.setDefaultCapable(true);
        okButton.setToolTipText(okTooltip);
        if (color != null)
        { okButton.setBackground(color); }
      } catch (StringIndexOutOfBoundsException ex)
      { throw ex; }
      // The OK listener leaves dismissed false and only hides the dialog.
      okButton.addActionListener(new OkButtonListener(this));
      try
      { okButton.setMnemonic(okLabel.charAt(0)); }
      catch(StringIndexOutOfBoundsException ex)
      {
        // empty label: no mnemonic
      }
    }
    if (withCancel)
    {
      cancelButton = new JButton(cancelLabel);
      try
      {
        cancelButton.setDefaultCapable(false);
        cancelButton.setToolTipText(cancelTooltip);
        if (color != null)
        { cancelButton.setBackground(color); }
      } catch (StringIndexOutOfBoundsException ex)
      { throw ex; }
      // The Cancel listener sets dismissed to true before hiding.
      cancelButton.addActionListener(new CancelButtonListener(this));
      try
      { cancelButton.setMnemonic(cancelLabel.charAt(0)); }
      catch(StringIndexOutOfBoundsException ex)
      {
        // empty label: no mnemonic
      }
    }
    // The array has two slots only when both buttons are requested, otherwise one. With neither
    // requested, count stays 0 and the array is dropped below.
    Object buttons[] = null;
    try
    {
      if (withOk && withCancel)
      { buttons = new Object[2]; }
      else
      { buttons = new Object[1]; }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
    int count = 0;
    try
    {
      if (okButton != null)
      { buttons[count++] = okButton; }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
    try
    {
      if (cancelButton != null)
      { buttons[count++] = cancelButton; }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
    ImageIcon icon = null;
    try
    {
      if (iconName != null && !iconName.equals(""))
      { icon = DialogUtil.loadIcon(iconName); }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
    try
    {
      // Null options lets JOptionPane supply its own buttons for the option type.
      if (count <= 0)
      { buttons = null; }
      // 0 is JOptionPane.ERROR_MESSAGE and -1 is DEFAULT_OPTION. The null initial value leaves no
      // option preselected.
      optionPane = new JOptionPane(content, 0, -1, icon, buttons, null);
      if (color != null)
      { optionPane.setBackground(color); }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
    try
    {
      // The dialog is parented to and placed relative to component.
      dialog = optionPane.createDialog(component, title);
      if (color != null)
      { dialog.getRootPane().setBackground(color); }
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }

    try
    {
      if (okButton != null)
      { dialog.getRootPane().setDefaultButton(okButton); }
    }
    catch(StringIndexOutOfBoundsException ex)
    { throw ex; }
    dialog.setModal(true);
    dialog.setResizable(true);
    // 2 is WindowConstants.DISPOSE_ON_CLOSE. A title-bar close goes to WindowCloseListener4, not
    // to the button listeners.
    dialog.setDefaultCloseOperation(2);
    dialog.addWindowListener(new WindowCloseListener4(this));
    dialog.pack();
    DialogUtil.setVisible(dialog, true);
  }

  private JLabel createLabel(String text, Color color)
  {
    // Null text becomes an empty label, which buildContent uses as a blank spacer line.
    if (text == null)
    { text = ""; }
    JLabel label = new JLabel(text);
    try
    {
      if (color != null)
      { label.setBackground(color); }
      return label;
    } catch (StringIndexOutOfBoundsException ex)
    { throw ex; }
  }

  private Object[] buildContent(String messages[], String details[], String entries[], Color color)
  {
    // When Log.os2Gui is nonzero, each section stops after its first line. Messages then skip to
    // entries, while details and entries return at once.
    int showGui = Log.os2Gui;
    int total = 0;
    if(messages != null)
    { total += messages.length; }
    if(details != null)
    { total += details.length; }
    if(entries != null)
    { total += entries.length; }
    // room for up to four separators and the two heading labels
    Object content[] = new Object[total + 6];
    int next = 0;
    lines:
    {
      if(messages != null)
      {
        content[next++] = new JSeparator();
        int line = 0;
        while (line < messages.length)
        {
          content[next++] = createLabel(messages[line], color);
          line++;
          // Leaving the labeled block skips the details section and resumes at entries.
          if (showGui != 0)
          { break lines; }
        }
      }
      if(details != null)
      {
        content[next++] = new JSeparator();
        int line = 0;
        while (line < details.length)
        {
          content[next++] = createLabel(details[line], color);
          line++;
          // Returns at once, so entries and the closing separator are left out.
          if (showGui != 0)
          { return content; }
        }
      }
    }
    if(entries != null)
    {
      content[next++] = new JSeparator();
      content[next++] = createLabel(strings[1], color);
      // An empty label under the heading acts as a spacer.
      content[next++] = createLabel(null, color);
      int line = 0;
      while (line < entries.length)
      {
        // Each line is strings[0], the zero-based index, strings[2], then the entry; a null entry
        // appears as "null" through concatenation.
        String text = new String(strings[0] + line + strings[2] + entries[line] + "");
        content[next++] = createLabel(text, color);
        line++;
        if (showGui != 0)
        { return content; }
      }
    }
    // Closing separator, reached only when no early return happened.
    content[next++] = new JSeparator();
    return content;
  }

  /**
   * Leaves dismissed unchanged, which is how the OK path keeps it false.
   */
  private void hideDialog()
  {
    DialogUtil.setVisible(dialog, false);
    DialogUtil.dispose(dialog);
  }

  /**
   * Sets the flag before hiding and disposing.
   */
  private void dismiss()
  {
    setDismissed(true);
    hideDialog();
  }

  public void setDismissed(boolean flag)
  { dismissed = flag; }

  public boolean isDismissed()
  { return dismissed; }

  /**
   * Static bridges that let the listener classes in this package reach the private instance
   * methods.
   */
  static void hideDialog(ConfirmDialog confirmDialog)
  { confirmDialog.hideDialog(); }

  static void dismiss(ConfirmDialog confirmDialog)
  { confirmDialog.dismiss(); }

  // decodes the masked string table and labels
  static
  {
    // Each pass XORs one string with a five-key cycle by index mod 5, then the mode picks where it
    // goes and what comes next. Modes 2 to 6 fill okTooltip, the title, okLabel, cancelLabel and
    // cancelTooltip. Then the default case fills values[0], mode 0 fills values[1], and mode 1
    // fills values[2] and exits, eight passes in all.
    String values[] = new String[3];
    int index = 0;
    int mode = 2;
    String encoded = "";
    String okTooltipText = null;
    String titleText = null;
    String okText = null;
    String cancelText = null;
    String cancelTooltipText = null;
    decode:
    for(;;)
    {
      char chars[] = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      boolean check = length > 1;
      do
      {
        if(!check)
        {
          int at = pos;
          do
          {
            int key;
            switch(pos % 5)
            {
            case 0:
              key = 53;
              break;

            case 1:
              key = 111;
              break;

            case 2:
              key = 84;
              break;

            case 3:
              key = 107;
              break;

            default:
              key = 47;
              break;
            }
            chars[at] = (char)(chars[at] ^ key);
            pos++;
          } while(length == 0);
          check = true;
        } else
        {
          if(length <= pos)
            break;
          check = false;
        }
      } while(true);
      String decoded = (new String(chars)).intern();
      switch(mode)
      {
      case 0:
        values[index] = decoded;
        index = 2;
        encoded = "";
        mode = 1;
        break;

      case 1:
        values[index] = decoded;
        break decode;

      case 2:
        okTooltipText = decoded;
        encoded = "";
        mode = 3;
        break;

      case 3:
        titleText = decoded;
        encoded = "";
        mode = 4;
        break;

      case 4:
        okText = decoded;
        encoded = "";
        mode = 5;
        break;

      case 5:
        cancelText = decoded;
        encoded = "";
        mode = 6;
        break;

      case 6:
        cancelTooltipText = decoded;
        encoded = "";
        mode = -1;
        break;

      default:
        values[index] = decoded;
        index = 1;
        encoded = "";
        mode = 0;
        break;
      }
    }
    // The final fields are assigned after the loop, since each must be set exactly once.
    okTooltip = okTooltipText;
    defaultTitle = titleText;
    okLabel = okText;
    cancelLabel = cancelText;
    cancelTooltip = cancelTooltipText;
    strings = values;
  }
}
