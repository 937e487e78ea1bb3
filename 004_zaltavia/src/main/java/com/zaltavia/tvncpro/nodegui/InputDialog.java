/*
 * Builds and runs a modal Swing dialog with a bold caption, two labelled text fields, a check box
 * and OK/Cancel buttons, optionally tinted with one background color. The constructor normalises
 * its arguments, creates the fields and their listeners, lays everything out on a GridBagLayout,
 * adjusts the JVM-wide tooltip delays, then packs and centres the dialog. close() undoes the
 * tooltip change, hands the dialog to DialogUtil and marks the instance active; cancel() records
 * the cancellation first. Default texts and the three entries of strings are all filled by the
 * static initializer before any instance exists, and package-level static helpers expose private
 * state and actions to other classes.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class InputDialog implements WindowConstants {
  private static final boolean DEBUG_FLAG   = false;
  private static final boolean VERBOSE_FLAG = false;

  /**
   * Fallback widths in columns, used when a caller passes zero or a negative count.
   */
  public static final int DEFAULT_COLUMNS        = 20;
  public static final int DEFAULT_SECOND_COLUMNS = 20;

  private static String defaultFirstLabel;
  private static String defaultSecondLabel;
  private static String defaultCheckLabel;
  private static String defaultCancelToolTip;
  private static String defaultOkToolTip;
  private static String defaultExtraText;
  private static String defaultThirdToolTip;

  private static final boolean USE_TOOLTIP_DELAY = true;
  private static final boolean USE_FOCUS_LOCK    = false;
  private static final boolean USE_RESIZE_LOCK   = false;

  /**
   * Starting value of mode; setMode may replace it only with values Settings.isValidMode accepts.
   */
  private static final int DEFAULT_MODE = 1;

  /**
   * Each character is used both as a text field's focus accelerator and as the displayed mnemonic
   * on the label in the same row.
   */
  private static final char FIRST_MNEMONIC  = 's';
  private static final char SECOND_MNEMONIC = 'i';

  private static String defaultCaption;
  private static String defaultSubCaption;
  private static String defaultTitle;
  private static final boolean USE_DEFAULT_SIZE = true;
  /**
   * These tooltip texts are static and set only by the static initializer, so every instance shows
   * the same tooltips.
   */
  private static String okToolTip;
  private static String cancelToolTip;
  private static String firstToolTip;
  private static String secondToolTip;
  private static String checkToolTip;
  private static String defaultThirdText;
  private static String defaultSecondMessage;
  private static String defaultCheckText;
  private static String defaultMessage;
  private static String defaultFirstText;
  private static String defaultCancelText;

  private JDialog        dialog              = null;

  private String         title               = null;
  private String         message             = null;
  private String         subMessage          = null;
  private String         firstLabelText      = null;
  private String         secondLabelText     = null;
  private String         checkLabelText      = null;

  private int            firstColumns        = DEFAULT_COLUMNS;
  private int            secondColumns       = DEFAULT_SECOND_COLUMNS;

  private JButton        cancelButton        = null;
  private String         cancelText          = null;
  /**
   * Package-visible, unlike cancelText, which other classes read through getCancelText.
   */
  String                 okText              = null;
  private JButton        okButton            = null;

  private boolean        cancelled           = false;

  private OptionsPanel   panel               = null;
  private JTextField     firstField          = null;
  private JTextField     secondField         = null;
  private JCheckBox      checkBox            = null;
  private JRadioButton   radioOne            = null;
  private JRadioButton   radioTwo            = null;
  private JRadioButton   radioThree          = null;

  private int            mode                = DEFAULT_MODE;

  /**
   * Volatile so a change made on one thread is seen by another; it is false from construction and
   * set to true by close().
   */
  private volatile boolean active            = false;

  /**
   * -1 means the shared tooltip delays were not captured, so restoreTooltipDelays leaves them
   * alone.
   */
  private int            savedInitialDelay   = -1;
  private int            savedReshowDelay    = -1;

  /**
   * Filled last by the static initializer: entry 0 is used as the font family name, entry 1 as the
   * UIManager key for the cancel text and entry 2 as the key for the OK text.
   */
  private static String[] strings;

  public InputDialog(JFrame frame, Color bgc,
      String dialogTitle,
      String captionLabel, String subCaptionLabel,
      String detailsLabel, String editLabel, String checkLabel,
      int detailsCols, int editCols) {
    // Arguments are stored before the JDialog exists because layoutComponents reads these fields.
    title = dialogTitle;
    message = captionLabel;
    subMessage = subCaptionLabel;
    firstLabelText = detailsLabel;
    secondLabelText = editLabel;
    checkLabelText = checkLabel;
    firstColumns  = detailsCols;
    secondColumns = editCols;
    setActive(false);

    dialog = new JDialog(frame, title, true);
    // The color goes on the dialog, its root pane and its content pane so no layer shows the
    // default background; null keeps the look-and-feel colors.
    if (bgc != null) {
      dialog.setBackground(bgc);
      dialog.getRootPane().setBackground(bgc);
      dialog.getContentPane().setBackground(bgc);
    }

    // Null texts become empty and non-positive widths fall back, e.g. detailsCols 0 gives a
    // 20-column field, so layout never sees null labels.
    if (message == null) message = "";
    if (subMessage == null) subMessage = "";
    if (firstLabelText == null) firstLabelText = "";
    if (firstColumns <= 0) firstColumns = DEFAULT_COLUMNS;
    if (secondLabelText == null) secondLabelText = "";
    if (secondColumns <= 0) secondColumns = DEFAULT_SECOND_COLUMNS;
    if (checkLabelText == null) checkLabelText = "";

    firstField = new JTextField(firstColumns);
    firstField.setHorizontalAlignment(JTextField.LEFT);
    firstField.setScrollOffset(0);

    // With a focus accelerator, Alt plus this key moves focus into the field.
    firstField.setFocusAccelerator(FIRST_MNEMONIC);

    firstField.setEditable(true);
    firstField.setEnabled(true);
    firstField.setToolTipText(firstToolTip);
    secondField = new JTextField(secondColumns);
    secondField.setHorizontalAlignment(JTextField.LEFT);
    secondField.setScrollOffset(0);

    secondField.setFocusAccelerator(SECOND_MNEMONIC);

    secondField.setEditable(true);
    secondField.setEnabled(true);
    secondField.setToolTipText(secondToolTip);
    checkBox = new JCheckBox();
    checkBox.setToolTipText(checkToolTip);
    // The check box starts selected, so isCheckboxSelected is true unless the user clears it.
    checkBox.setSelected(true);
    if (bgc != null) {
    checkBox.setBackground(bgc);
    }

    // Each field gets an action listener for Enter and an input verifier consulted before focus
    // leaves it; both receive this instance to reach its state.
    firstField.addActionListener(new FirstFieldActionListener(this));
    firstField.setInputVerifier(new FirstFieldVerifier(this));

    secondField.addActionListener(new SecondFieldActionListener(this));
    secondField.setInputVerifier(new SecondFieldVerifier(this));

    // Must come after the fields and check box exist, because layout adds them to the content
    // pane.
    layoutComponents(frame, bgc);

    // Changes the shared ToolTipManager for the whole application until close() restores it.
    installTooltipDelays();

    dialog.setModal(true);

    dialog.setResizable(true);

    // Closing from the title bar disposes the dialog; the window listener is attached just below
    // to observe that.
    dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    dialog.addWindowListener(new DialogWindowListener(this));
    // Packing first gives the dialog its real size, which setLocationRelativeTo needs to centre it
    // over the frame.
    dialog.pack();

    dialog.setLocationRelativeTo(frame);

    DialogUtil.configure(dialog, true);
  }

  /**
   * Uses the static defaults set by the static initializer and the default column widths.
   */
  public InputDialog(JFrame frame, Color bgc) {
    this(frame, bgc,
        defaultTitle,
        defaultCaption,
        defaultSubCaption,
        defaultFirstLabel,
        defaultSecondLabel,
        defaultCheckLabel,
        DEFAULT_COLUMNS,
        DEFAULT_SECOND_COLUMNS);
  }

  /**
   * Builds the grid row by row: caption, optional subcaption, separator, three label and input
   * rows, separator, then an optional icon and the button panel. The single GridBagConstraints
   * object is reused throughout; GridBagLayout copies the constraints on each add, so later
   * changes to gbc do not move components already added.
   */
  private void layoutComponents(JFrame frame, Color bgc) {
    JLabel dlgTitle = new JLabel(message);
    JLabel subTitle = subMessage == null ? null : new JLabel(subMessage);
    JLabel firstLabel  = new JLabel(firstLabelText);

    firstLabel.setDisplayedMnemonic(FIRST_MNEMONIC);

    JLabel secondLabel = new JLabel(secondLabelText);

    secondLabel.setDisplayedMnemonic(SECOND_MNEMONIC);

    JLabel checkLabel  = new JLabel(checkLabelText);

    // The button texts come from the look and feel through keys held in strings, so they follow
    // the platform's localized OK and Cancel labels.
    okText     = UIManager.getString(strings[2]);
    cancelText = UIManager.getString(strings[1]);

    okButton = new JButton(okText);

    okButton.setDefaultCapable(true);

    okButton.setToolTipText(okToolTip);
    // Making OK the root pane's default button lets Enter activate it from anywhere in the dialog.
    dialog.getRootPane().setDefaultButton(okButton);

    cancelButton = new JButton(cancelText);
    cancelButton.setDefaultCapable(false);
    cancelButton.setToolTipText(cancelToolTip);

    // Both mnemonics share one try, so an empty OK text throws before the cancel mnemonic is set
    // and neither button gets one.
    try {
      okButton.setMnemonic(okText.charAt(0));
      cancelButton.setMnemonic(cancelText.charAt(0));
    } catch (StringIndexOutOfBoundsException e) {
      // an empty button text simply gets no mnemonic
    }

    okButton.addActionListener(new OkActionListener(this));
    cancelButton.addActionListener(new CancelActionListener(this));

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    Container contentPane = dialog.getContentPane();
    contentPane.setLayout(gbl);

    // Bold 16-point font built from the family name in strings[0]; it is applied to the caption
    // and subcaption only.
    Font f = new Font(strings[0],Font.BOLD,16);

    if (f != null) {
      dlgTitle.setFont(f);
      if (subTitle != null)
        subTitle.setFont(f);
    }

    int insX = 15;
    int insY = 15;
    int insT = 20;
    int insB = 0;

    // Caption row: spans the full width, with 20 pixels above and 15 on each side.
    gbc.anchor  = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.HORIZONTAL;
    gbc.gridx   = 0;
    gbc.gridy   = 0;
    gbc.gridheight= 1;
    gbc.insets  = new Insets(insT,insX,insB,insY);
    contentPane.add(dlgTitle, gbc);

    // When present, the subcaption sits on the next row and gridy is advanced again before the
    // separator row below.
    if (subTitle != null) {
      gbc.insets  = new Insets(0,insX,0,insY);
      ++gbc.gridy;
      contentPane.add(subTitle, gbc);
      ++gbc.gridy;
    }

    gbc.anchor  = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.HORIZONTAL;
    gbc.gridx   = 0;
    ++gbc.gridy;
    gbc.gridheight= 1;
    gbc.insets  = new Insets(5,insX,10,insY);
    contentPane.add(new JSeparator(), gbc);

    // Label and input rows: the label takes column 0, and the input, from gridx 2, takes the rest
    // of the row. weightx 0.5 is never reset, so it also applies to every later component.
    gbc.anchor  = GridBagConstraints.WEST;
    gbc.gridwidth = 1;
    gbc.fill      = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridheight= 1;
    gbc.weightx   = 0.5;
    insT = 15;
    insB = 0;
    gbc.insets  = new Insets(insT,insX,insB,insY);
    contentPane.add(firstLabel, gbc);
    ++gbc.gridx;
    // Added without constraints, so GridBagLayout places the strut with its default constraints
    // rather than at the gridx just advanced.
    contentPane.add(Box.createHorizontalStrut(10));
    ++gbc.gridx;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    contentPane.add(firstField, gbc);

    ++gbc.gridy;
    gbc.gridwidth = 1;

    gbc.gridx = 0;
    // Only the first input row gets a top inset of 15; the later rows use 0.
    gbc.insets  = new Insets(insB,insX,insB,insY);
    contentPane.add(secondLabel, gbc);
    ++gbc.gridx;
    contentPane.add(Box.createHorizontalStrut(10));
    ++gbc.gridx;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    contentPane.add(secondField, gbc);

    ++gbc.gridy;
    gbc.gridwidth = 1;

    gbc.gridx = 0;
    contentPane.add(checkLabel, gbc);
    ++gbc.gridx;
    contentPane.add(Box.createHorizontalStrut(10));
    ++gbc.gridx;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    contentPane.add(checkBox, gbc);

    ++gbc.gridy;

    // Closing separator spans the full row, anchored to the bottom.
    gbc.anchor  = GridBagConstraints.SOUTH;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.HORIZONTAL;
    gbc.gridx   = 0;
    gbc.gridheight= 1;
    gbc.insets  = new Insets(5,insX,insB,insY);
    contentPane.add(new JSeparator(), gbc);

    ++gbc.gridy;
    // The icon goes in column 0 of the last row only when the registry supplies one.
    Icon appIcon = IconRegistry.getAppIcon();
    if (appIcon != null) {
      gbc.anchor  = GridBagConstraints.SOUTHWEST;
      gbc.gridwidth = 1;
      gbc.fill      = GridBagConstraints.BOTH;
      gbc.gridx   = 0;
      gbc.gridheight= 1;
      gbc.insets  = new Insets(0,0,0,0);
      contentPane.add(new JLabel(appIcon), gbc);
    }

    gbc.anchor  = GridBagConstraints.SOUTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill      = GridBagConstraints.BOTH;
    // gridx was reset to 0 for the separator, so this always puts the buttons in column 1, whether
    // or not the icon was added.
    ++gbc.gridx;
    gbc.gridheight= 1;
    gbc.insets  = new Insets(5,0,5,0);

    ButtonPanel buttons = new ButtonPanel(bgc);
    buttons.addButton(okButton);
    buttons.addButton(cancelButton);

    contentPane.add(buttons, gbc);

  }

  /**
   * Reads the second field, stops on no field or an empty text, and otherwise writes the text
   * back, after removing its last character when that character matches the condition below.
   */
  private void commitSecondText() {
    String hostAndPort = null;

    try {
      hostAndPort = getSecondText();
    } catch (NullPointerException e) {
      // no field to read from
    }

    if (hostAndPort == null) return;

    int len = hostAndPort.length();
    if (len <= 0) return;

    String lastChar = hostAndPort.substring(len-1, len);
    if (lastChar.equals("")) {
      hostAndPort = hostAndPort.substring(0, len-1);
    }
    try {
      setSecondText(hostAndPort);
    } catch (IndexOutOfBoundsException e) {
      // leave the field as it is
    }
  }

  private void setPanelEnabled(boolean b) {
    if (panel != null) {
      panel.setEnabled(b);
    }
  }

  private void installTooltipDelays() {
    // A safety manager is created here when none exists; delays are changed only when its cache is
    // enabled.
    if (AppContext.safetyManager == null) {
      AppContext.safetyManager = new SafetyManagerImpl();
    }

    if ((AppContext.safetyManager != null) && !AppContext.safetyManager.isCacheEnabled()) return;

    ToolTipManager ttm = ToolTipManager.sharedInstance();
    if (ttm == null) return;
    // The previous delays are saved before changing them, so restoreTooltipDelays can put them
    // back; tooltips then appear after 750 ms and reappear at once.
    savedInitialDelay = ttm.getInitialDelay();
    savedReshowDelay = ttm.getReshowDelay();
    ttm.setInitialDelay(750);
    ttm.setReshowDelay(0);
  }

  private void restoreTooltipDelays() {
    ToolTipManager ttm = ToolTipManager.sharedInstance();
    if (ttm == null) return;
    // Each delay is restored only if it was saved, so calling this without a prior install leaves
    // the manager untouched.
    if (savedInitialDelay >= 0) ttm.setInitialDelay(savedInitialDelay);
    if (savedReshowDelay >= 0) ttm.setReshowDelay(savedReshowDelay);
  }

  /**
   * Tooltip delays are restored first because they are shared beyond this dialog; the dialog is
   * then passed to DialogUtil and the instance marked active.
   */
  public void close() {
    restoreTooltipDelays();

    DialogUtil.configure(dialog, false);

    DialogUtil.release(dialog);

    setActive(true);
  }

  private void cancel() {
    // The flag is set before close() so anything that reacts to closing already sees isCancelled()
    // as true.
    cancelled = true;
    close();
  }

  /**
   * The button model reports pressed only while the button is held down, so this is true during a
   * click on Cancel, not after it.
   */
  private boolean isCancelPressed() {
    boolean cancelPressed = false;

    if (cancelButton == null) return false;
    try {
      cancelPressed = cancelButton.getModel().isPressed();
    } catch (NullPointerException e) {
      return false;
    }

    return cancelPressed;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  /**
   * Null is stored as an empty text, and a missing field is ignored.
   */
  public void setFirstText(String s) {
    if (s == null) s = "";
    try {
      firstField.setText(s);
    } catch (NullPointerException e) {
      return;
    }
  }

  /**
   * Returns null only when the field does not exist; otherwise a null text is reported as an empty
   * string.
   */
  public String getFirstText() {
    if (firstField == null) return null;

    String s = null;
    try {
      s = firstField.getText();
    } catch (NullPointerException e) {
      s = null;
    }
    if (s == null) s = "";
    return s;
  }

  /**
   * Null becomes an empty text; unlike setFirstText, a missing field is not guarded here.
   */
  public void setSecondText(String s) {
    if (s == null) s = "";
    secondField.setText(s);
  }

  public String getSecondText() {
    if (secondField == null) return null;

    String s = null;
    try {
      s = secondField.getText();
    } catch (NullPointerException e) {
      s = null;
    }
    if (s == null) s = "";
    return s;
  }

  public boolean isCheckboxSelected() {
    if (checkBox == null) return false;
    return checkBox.isSelected();
  }

  // mode 2 is never accepted here
  public void setMode(int modeParam) {
    if (modeParam == 2) return;
    if (Settings.isValidMode(modeParam))
      mode = modeParam;
  }

  public int getMode() {
    return mode;
  }

  public ConnectionSettings4 getResult() {
    return null;
  }

  private void setActive(boolean b) {
    active = b;
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Static helpers that let package-level code read or act on an instance's private members.
   */
  static JRadioButton getRadioOne(InputDialog inst) {
    return inst.radioOne;
  }

  static void setButtonsEnabledFor(InputDialog inst, boolean b) {
    inst.setPanelEnabled(b);
  }

  static JRadioButton getRadioTwo(InputDialog inst) {
    return inst.radioTwo;
  }

  static JRadioButton getRadioThree(InputDialog inst) {
    return inst.radioThree;
  }

  static boolean isCancelPressedFor(InputDialog inst) {
    return inst.isCancelPressed();
  }

  static void commitSecondTextFor(InputDialog inst) {
    inst.commitSecondText();
  }

  static JTextField getFirstField(InputDialog inst) {
    return inst.firstField;
  }

  static void cancelFor(InputDialog inst) {
    inst.cancel();
  }

  /**
   * Returns its argument, so a caller can set the flag and use the value in one expression.
   */
  static boolean setCancelledFor(InputDialog inst, boolean b) {
    inst.cancelled = b;
    return b;
  }

  static String getCancelText(InputDialog inst) {
    return inst.cancelText;
  }

  // Decodes the string constants.
  static {
    // Decoded values fill this array in slot order 0, 1, 2, and it is published to strings only
    // after the last slot.
    String[] decoded = new String[3];
    String[] target = decoded;
    int slot = 0;

    String encoded = "";
    // State number: states 2 to 22 each store into one static field and move to the next state;
    // state 22 moves to -1, which takes the default branch for slot 0, then states 0 and 1 fill
    // slots 1 and 2.
    int next = 2;
    outer:
    while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int checking;
      // A string of at most one character starts at the masking step; a longer one starts at the
      // length check.
      if (length <= 1) {
        checking = 0;
      } else {
        checking = 1;
      }

      // Alternates between masking one character and checking whether every character has been
      // processed.
      while (true) {
        if (checking == 0) {
          char[] work = buffer;
          int at = pos;
          while (true) {
            char ch = work[at];
            int mask;
            // The mask is one of five fixed values chosen by position modulo 5, e.g. index 7 uses
            // the mask for 7 % 5 = 2.
            switch (pos % 5) {
              case 0:
                mask = 115;
                break;
              case 1:
                mask = 21;
                break;
              case 2:
                mask = 71;
                break;
              case 3:
                mask = 102;
                break;
              default:
                mask = 113;
                break;
            }
            work[at] = (char) (ch ^ mask);
            ++pos;
            // With a non-zero length the loop stops after one character, so each masking pass
            // changes exactly one character before control returns to the length check.
            if (limit != 0) {
              break;
            }
            work = buffer;
            at = limit;
          }
          checking = 1;
          continue;
        }

        // Once pos reaches the length, the buffer is turned into a string, interned, and stored
        // according to the current state.
        if (limit <= pos) {
          String value = new String(buffer).intern();
          switch (current) {
            case 0:
              target[slot] = value;
              target = decoded;
              slot = 2;
              encoded = "";
              next = 1;
              continue outer;
            // Filling slot 2 completes the array, so strings is assigned and initialization ends.
            case 1:
              target[slot] = value;
              strings = decoded;
              break outer;
            case 2:
              defaultMessage = value;
              encoded = "";
              next = 3;
              continue outer;
            case 3:
              defaultFirstText = value;
              encoded = "";
              next = 4;
              continue outer;
            case 4:
              defaultSecondLabel = value;
              encoded = "";
              next = 5;
              continue outer;
            case 5:
              cancelToolTip = value;
              encoded = "";
              next = 6;
              continue outer;
            case 6:
              defaultCancelToolTip = value;
              encoded = "";
              next = 7;
              continue outer;
            case 7:
              defaultCheckText = value;
              encoded = "";
              next = 8;
              continue outer;
            case 8:
              defaultTitle = value;
              encoded = "";
              next = 9;
              continue outer;
            case 9:
              firstToolTip = value;
              encoded = "";
              next = 10;
              continue outer;
            case 10:
              checkToolTip = value;
              encoded = "";
              next = 11;
              continue outer;
            case 11:
              defaultFirstLabel = value;
              encoded = "";
              next = 12;
              continue outer;
            case 12:
              defaultCancelText = value;
              encoded = "";
              next = 13;
              continue outer;
            case 13:
              defaultSecondMessage = value;
              encoded = "";
              next = 14;
              continue outer;
            case 14:
              defaultThirdText = value;
              encoded = "";
              next = 15;
              continue outer;
            case 15:
              defaultThirdToolTip = value;
              encoded = "";
              next = 16;
              continue outer;
            case 16:
              okToolTip = value;
              encoded = "";
              next = 17;
              continue outer;
            case 17:
              defaultOkToolTip = value;
              encoded = "";
              next = 18;
              continue outer;
            case 18:
              defaultCaption = value;
              encoded = "";
              next = 19;
              continue outer;
            case 19:
              defaultCheckLabel = value;
              encoded = "";
              next = 20;
              continue outer;
            case 20:
              secondToolTip = value;
              encoded = "";
              next = 21;
              continue outer;
            case 21:
              defaultSubCaption = value;
              encoded = "";
              next = 22;
              continue outer;
            case 22:
              defaultExtraText = value;
              encoded = "";
              next = -1;
              continue outer;
            // Reached for state -1: stores slot 0, then sets up slot 1 and state 0.
            default:
              target[slot] = value;
              target = decoded;
              slot = 1;
              encoded = "";
              next = 0;
              continue outer;
          }
        }
        checking = 0;
      }
    }
  }
}
