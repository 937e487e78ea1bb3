/*
 * Builds and shows a modal connect dialog with host and port fields, a settings check box and
 * OK/Cancel buttons, then exposes what the user entered. The constructor fills in defaults,
 * creates the fields, wires their listeners and verifiers, lays out the grid and adjusts tooltip
 * timing. It then calls setVisible(true), which for a modal dialog blocks until the dialog is
 * hidden, so callers read getField1Text, getField2Text and isCheckBoxSelected after it returns.
 * The package's listener classes reach private state through the static accessors at the end.
 * close undoes the tooltip change and disposes the window, and dismiss also sets the flag that the
 * listeners check before acting.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public final class InputDialog implements WindowConstants
{
   private static final boolean unusedFlagA = false;
   private JDialog dialog = null;
   /**
    * Default column count for the first field; field1Columns falls back to it when the constructor
    * gets zero or less.
    */
   public static final int defaultWidth = 20;
   /**
    * Default column count for the second field, used the same way as defaultWidth.
    */
   public static final int defaultHeight = 20;
   private String title = null;
   private String label1Text = null;
   private String label2Text = null;
   private String label3TextValue = null;
   private String label4TextValue = null;
   private String label5TextValue = null;
   private int field1Columns = defaultWidth;
   private int field2Columns = defaultHeight;
   private JButton cancelButton = null;
   private static final String spareTextP;
   private static final String spareTextQ;
   private String cancelText = null;
   String okText = null;
   private JButton okButton = null;
   /**
    * Set by dismiss or setDismissed; the field listener and verifier return early once it is true.
    */
   private boolean dismissed = false;
   private JButton auxComponent = null;
   private JTextField field1 = null;
   private static final String spareTextS;
   private static final String spareTextR;
   private JTextField field2 = null;
   private static final boolean unusedFlagO = false;
   private JCheckBox checkBox = null;
   private JRadioButton radioOne = null;
   private JRadioButton radioTwo = null;
   private JRadioButton radioThree = null;
   private static final boolean unusedFlagT = true;
   private static final boolean unusedFlagU = false;
   /**
    * Starts at 1; setMode changes it only to values other than 2 that NodeState.isValidMode
    * accepts.
    */
   private int mode = 1;
   /**
    * Read and written under this object's monitor, so other threads see a current value; false
    * from construction and true once close has run.
    */
   private boolean showing = false;
   /**
    * Hold the shared tooltip manager's delays from before applyToolTipDelays; -1 means nothing was
    * saved, so restoreToolTipDelays leaves that delay alone.
    */
   private int savedInitialDelay = -1;
   private int savedReshowDelay = -1;
   private static final boolean unusedFlagW = false;
   private static final int defaultMode = 1;
   /**
    * Focus accelerator keys of the two fields, also shown as mnemonics on their labels.
    */
   private static final char field1Mnemonic = 's';
   private static final char field2Mnemonic = 'i';
   private static final String defaultLabel1Text;
   private static final String defaultLabel2Text;
   private static final String defaultTitle;
   private static final String label3Text;
   private static final String label4Text;
   private static final String label5Text;
   private static final boolean unusedFlagN = true;
   private static final String okTooltip;
   private static final String cancelTooltip;
   private static final String field1Tooltip;
   private static final String field2Tooltip;
   private static final String checkBoxTooltip;
   private static final String spareTextX;
   private static final String spareTextY;
   private static final String spareTextZ;
   private static final String spareTextAb;
   private static final String spareTextLowerR;
   private static final String spareTextLowerS;
   private static final String[] decodedStrings;

   static
   {
      label4Text = "Port:";
      spareTextLowerR = "";
      field1Tooltip = "Name or address of the computer";
      defaultTitle = "Connect";
      checkBoxTooltip = "Keep the connection settings of the computer";
      field2Tooltip = "Port of its remote-control service (empty: 5900)";
      spareTextY = "";
      spareTextZ = "";
      cancelTooltip = "Close without connecting";
      spareTextR = "";
      spareTextQ = "";
      spareTextAb = "";
      defaultLabel2Text = "Enter its host name and port.";
      spareTextP = "";
      defaultLabel1Text = "Connect to a computer";
      okTooltip = "Connect to the computer";
      label3Text = "Host name:";
      spareTextS = "";
      spareTextLowerS = "";
      label5Text = "Use connection settings";
      spareTextX = "";

      // Entries 0 and 2 are UIManager keys for the look and feel's Cancel and OK captions, and
      // entry 1 is the font family of the heading labels; buildLayout reads them by index, so the
      // order matters.
      String[] array = new String[3];
      array[0] = "OptionPane.cancelButtonText";
      array[1] = "Dialog";
      array[2] = "OptionPane.okButtonText";
      decodedStrings = array;
   }

   // XORs each character with a five-byte rolling key; the first character is always processed
   private static String decode(String encoded)
   {
      char[] charArray = encoded.toCharArray();
      int index = 0;
      int key;

      do
      {
         switch (index % 5)
         {
            case 0:
               key = 19;
               break;
            case 1:
               key = 35;
               break;
            case 2:
               key = 81;
               break;
            case 3:
               key = 94;
               break;
            default:
               key = 47;
               break;
         }

         charArray[index] = (char)(charArray[index] ^ key);
         index++;
      }
      while (index < charArray.length);

      return new String(charArray).intern();
   }

   /**
    * Does not return until the modal dialog is hidden, because setVisible(true) on a modal JDialog
    * blocks. Null label texts become empty strings and column counts of zero or less become the
    * defaults, so later code can rely on non-null labels and positive widths.
    */
   public InputDialog(JFrame parent, Color color, String title,
                      String label1Text,
                      String label2Text,
                      String label3Text,
                      String label4Text,
                      String label5Text,
                      int field1Columns,
                      int field2Columns)
   {
      this.title = title;
      this.label1Text = label1Text;
      this.label2Text = label2Text;
      this.label3TextValue = label3Text;
      this.label4TextValue = label4Text;
      this.label5TextValue = label5Text;
      this.field1Columns = field1Columns;
      this.field2Columns = field2Columns;
      setShowing(false);

      // Modal dialog owned by parent; with a null parent, Swing supplies a hidden shared owner
      // frame.
      dialog = new JDialog(parent, this.title, true);

      // The colour goes on the window, root pane and content pane so no area keeps the default
      // background; a null colour leaves the look-and-feel colours.
      if (color != null)
      {
         dialog.setBackground(color);
         JRootPane rootPane = dialog.getRootPane();
         rootPane.setBackground(color);

         Container contentPane = dialog.getContentPane();
         contentPane.setBackground(color);
      }

      if (this.label1Text == null)
         this.label1Text = "";

      if (this.label2Text == null)
         this.label2Text = "";

      if (this.label3TextValue == null)
         this.label3TextValue = "";

      if (this.field1Columns <= 0)
         this.field1Columns = defaultWidth;
      
      if (this.label4TextValue == null)
         this.label4TextValue = "";
      
      if (this.field2Columns <= 0)
         this.field2Columns = defaultHeight;
      
      if (this.label5TextValue == null)
         this.label5TextValue = "";

      field1 = new JTextField(this.field1Columns);
      field1.setHorizontalAlignment(JTextField.LEFT);
      field1.setScrollOffset(0);
      field1.setFocusAccelerator(field1Mnemonic);
      field1.setEditable(true);
      field1.setEnabled(true);
      field1.setToolTipText(field1Tooltip);

      field2 = new JTextField(this.field2Columns);
      field2.setHorizontalAlignment(JTextField.LEFT);
      field2.setScrollOffset(0);
      field2.setFocusAccelerator(field2Mnemonic);
      field2.setEditable(true);
      field2.setEnabled(true);
      field2.setToolTipText(field2Tooltip);

      checkBox = new JCheckBox();
      checkBox.setToolTipText(checkBoxTooltip);
      checkBox.setSelected(true);

      if (color != null)
         checkBox.setBackground(color);

      // Enter in the first field goes to a CommandActionListener and in the second to
      // FieldActionListener; both fields also get verifiers that run when focus tries to leave
      // them.
      field1.addActionListener(new CommandActionListener(this));

      FieldVerifier field1Verifier = new FieldVerifier(this);
      field1.setInputVerifier(field1Verifier);

      field2.addActionListener(new FieldActionListener(this));

      DialogInputVerifier2 field2Verifier = new DialogInputVerifier2(this);
      field2.setInputVerifier(field2Verifier);

      // Must follow field creation because it adds the fields to the grid; it also creates the OK
      // and Cancel buttons that isCancelPressed and getCancelText read.
      buildLayout(parent, color);
      applyToolTipDelays();

      // All setup and pack happen before setVisible(true), since for a modal dialog that call does
      // not return until the dialog is hidden.
      dialog.setModal(true);
      dialog.setResizable(true);
      dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      DialogWindowListener5 listener = new DialogWindowListener5(this);
      dialog.addWindowListener(listener);

      dialog.pack();
      // Centres on the parent, or on the screen when parent is null.
      dialog.setLocationRelativeTo(parent);
      dialog.setVisible(true);
   }

   /**
    * Uses the built-in title, heading and label texts and the default column counts.
    */
   public InputDialog(JFrame parent, Color color)
   {
      this(parent, color, defaultTitle,
           defaultLabel1Text, defaultLabel2Text,
           label3Text, label4Text, label5Text,
           defaultWidth, defaultHeight);
   }

   /**
    * Places components on a GridBagLayout by reusing one GridBagConstraints and bumping gridx and
    * gridy between adds, so each add depends on what earlier steps left in it. Rows run top to
    * bottom: headings, separator, host row, port row, check box row, second separator, then icon
    * and buttons.
    */
   private void buildLayout(JFrame parent, Color color)
   {
      final int leftInset = 15;
      final int rightInset = 15;
      final int topInset = 20;
      Icon icon = null;

      JLabel label1 = new JLabel(label1Text);
      JLabel label2 = null;

      // label2Text is never null after the constructor, so label2 is always created here.
      if (label2Text != null)
         label2 = new JLabel(label2Text);

      JLabel label3 = new JLabel(label3TextValue);
      label3.setDisplayedMnemonic(field1Mnemonic);
      JLabel label4 = new JLabel(label4TextValue);
      label4.setDisplayedMnemonic(field2Mnemonic);
      JLabel label5 = new JLabel(label5TextValue);

      // Captions come from the look and feel, so they follow its locale.
      okText = UIManager.getString(decodedStrings[2]);
      cancelText = UIManager.getString(decodedStrings[0]);

      okButton = new JButton(okText);
      okButton.setDefaultCapable(true);
      okButton.setToolTipText(okTooltip);

      JRootPane rootPane = dialog.getRootPane();
      // OK becomes the root pane's default button, the one Enter can activate.
      rootPane.setDefaultButton(okButton);

      cancelButton = new JButton(cancelText);
      cancelButton.setDefaultCapable(false);
      cancelButton.setToolTipText(cancelTooltip);

      // Each mnemonic is the first character of its caption; an empty OK caption throws before
      // Cancel's mnemonic is set, so both are skipped.
      try
      {
         okButton.setMnemonic(okText.charAt(0));
         cancelButton.setMnemonic(cancelText.charAt(0));
      }
      catch (StringIndexOutOfBoundsException exception)
      {}

      // OK goes to ConfirmActionListener and Cancel to PanelResetListener, each holding this
      // dialog.
      okButton.addActionListener(new ConfirmActionListener(this));
      cancelButton.addActionListener(new PanelResetListener(this));

      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();

      Container contentPane = dialog.getContentPane();
      contentPane.setLayout(layout);

      // Bold 16-point font from the family in decodedStrings[1], applied only to the two heading
      // labels.
      Font font = new Font(decodedStrings[1], Font.BOLD, 16);

      if (font != null)
      {
         label1.setFont(font);

         if (label2 != null)
            label2.setFont(font);
      }

      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.gridheight = 1;
      constraints.insets = new Insets(topInset, leftInset, 0, rightInset);
      // Row 0: the first heading spans the full width with 20 pixels above it.
      contentPane.add(label1, constraints);

      // Trace: label2 goes on row 1 and gridy moves to 2; the separator's own increment then
      // places it on row 3.
      if (label2 != null)
      {
         constraints.insets = new Insets(0, leftInset, 0, rightInset);
         constraints.gridy++;
         contentPane.add(label2, constraints);
         constraints.gridy++;
      }

      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy++;
      constraints.gridheight = 1;
      constraints.insets = new Insets(5, leftInset, 10, rightInset);
      contentPane.add(new JSeparator(), constraints);

      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = 1;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 0;
      constraints.gridheight = 1;
      // This weightx of 0.5 is never reset, so every later component added with these constraints
      // gets it too.
      constraints.weightx = 0.50d;
      constraints.insets = new Insets(15, leftInset, 0, rightInset);
      // label3 sits in column 0; the strut after it takes no constraints, so field1 lands in
      // column 2 because gridx was bumped twice.
      contentPane.add(label3, constraints);

      // the struts are added with the layout's default constraints
      constraints.gridx++;
      contentPane.add(Box.createHorizontalStrut(10));

      constraints.gridx++;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      contentPane.add(field1, constraints);

      // Port row: label4 and the second field follow the same column pattern as the host row.
      constraints.gridy++;

      constraints.gridwidth = 1;
      constraints.gridx = 0;
      constraints.insets = new Insets(0, leftInset, 0, rightInset);
      contentPane.add(label4, constraints);

      constraints.gridx++;
      contentPane.add(Box.createHorizontalStrut(10));

      constraints.gridx++;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      contentPane.add(field2, constraints);

      // Check box row, same column pattern; the zero top inset from the port row still applies.
      constraints.gridy++;
      constraints.gridwidth = 1;
      constraints.gridx = 0;
      contentPane.add(label5, constraints);

      constraints.gridx++;
      contentPane.add(Box.createHorizontalStrut(10));

      constraints.gridx++;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      contentPane.add(checkBox, constraints);

      constraints.gridy++;
      constraints.anchor = GridBagConstraints.SOUTH;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridheight = 1;
      constraints.insets = new Insets(5, leftInset, 0, rightInset);
      // Full-width separator anchored to the south, above the icon and button row.
      contentPane.add(new JSeparator(), constraints);

      constraints.gridy++;
      // When NodeIcons supplies an icon, its label takes column 0; gridx is 0 here either way, so
      // the button panel starts in column 1.
      icon = NodeIcons.getDialogIcon();

      if (icon != null)
      {
         constraints.anchor = GridBagConstraints.SOUTHWEST;
         constraints.gridwidth = 1;
         constraints.fill = GridBagConstraints.BOTH;
         constraints.gridx = 0;
         constraints.gridheight = 1;
         constraints.insets = new Insets(0, 0, 0, 0);
         contentPane.add(new JLabel(icon), constraints);
      }

      constraints.anchor = GridBagConstraints.SOUTHWEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx++;
      constraints.gridheight = 1;
      constraints.insets = new Insets(5, 0, 5, 0);

      // OK is added to the ButtonPanel before Cancel.
      ButtonPanel buttonPanel = new ButtonPanel(color);
      buttonPanel.addButton(okButton);
      buttonPanel.addButton(cancelButton);
      contentPane.add(buttonPanel, constraints);
   }

   // drops a matching last character from the second field and writes the text back
   private void trimSecondField()
   {
      // Example: "5900:" becomes "5900", while "59:00" stays as is because only the last character
      // is checked. Empty text returns without writing back, and a null from getField2Text ends in
      // the NullPointerException catch.
      try
      {
         String text = getField2Text();
         int length = text.length();

         if (length <= 0)
            return;

         String char1 = text.substring(length - 1, length);

         if (char1.equals(":"))
         {
            text = text.substring(0, length - 1);
         }

         setField2Text(text);
      }
      catch (NullPointerException exception)
      {}
      catch (IndexOutOfBoundsException exception1)
      {}
   }

   /**
    * Does nothing while auxComponent is null.
    */
   private void setAuxEnabled(boolean enabled)
   {
      if (auxComponent != null)
         auxComponent.setEnabled(enabled);
   }

   /**
    * Acts only when the PlatformDetector, created lazily and kept in AppContext, reports
    * isKnownPlatformSetB. It records the shared ToolTipManager's delays, then sets 750 ms before a
    * tooltip first appears and no wait between tooltips. The manager is application-wide, so this
    * affects every component until close restores it.
    */
   private void applyToolTipDelays()
   {
      if (AppContext.platformDetector == null)
         AppContext.platformDetector = new PlatformDetector();

      if (AppContext.platformDetector != null)
      {
         if (AppContext.platformDetector.isKnownPlatformSetB() != true)
            return;
      }

      ToolTipManager manager = ToolTipManager.sharedInstance();

      if (manager == null)
         return;

      savedInitialDelay = manager.getInitialDelay();
      savedReshowDelay = manager.getReshowDelay();
      manager.setInitialDelay(750);
      manager.setReshowDelay(0);
   }

   /**
    * Puts back only delays that were saved; if applyToolTipDelays returned early, both stay -1 and
    * nothing changes.
    */
   private void restoreToolTipDelays()
   {
      ToolTipManager manager = ToolTipManager.sharedInstance();

      if (manager == null)
         return;

      if (savedInitialDelay >= 0)
         manager.setInitialDelay(savedInitialDelay);

      if (savedReshowDelay >= 0)
         manager.setReshowDelay(savedReshowDelay);
   }

   /**
    * Restores tooltip timing before hiding and disposing the window, so the global delays don't
    * outlive the dialog; hiding the modal dialog lets the blocked constructor return.
    */
   public void close()
   {
      restoreToolTipDelays();

      if (dialog != null)
      {
         dialog.setVisible(false);
         dialog.dispose();
      }

      setShowing(true);
   }

   /**
    * Sets the flag before closing, so listeners fired while the window closes already see it.
    */
   private void dismiss()
   {
      dismissed = true;
      close();
   }

   /**
    * Reports whether the Cancel button's model is currently pressed, or false if the button
    * doesn't exist yet. The verifier and listener use it to skip field handling when focus leaves
    * a field because the user is clicking Cancel.
    */
   private boolean isCancelPressed()
   {
      try
      {
         ButtonModel model = cancelButton.getModel();
         return model.isPressed();
      }
      catch (NullPointerException exception)
      {}
 
      return false;
   }

   public boolean isDismissed()
   {
      return dismissed;
   }

   /**
    * Null becomes an empty string; a missing field is ignored.
    */
   public void setField1Text(String text)
   {
      if (text == null)
         text = "";

      try
      {
         field1.setText(text);
      }
      catch (NullPointerException exception)
      {}
   }

   /**
    * Returns null only when the field doesn't exist; otherwise the result is never null, because a
    * null text maps to an empty string.
    */
   public String getField1Text()
   {
      String text = null;

      if (field1 == null)
         return text;

      try
      {
         text = field1.getText();
      }
      catch (NullPointerException exception)
      {
         text = null;
      }

      if (text == null)
         text = "";

      return text;
   }

   /**
    * Null becomes an empty string.
    */
   public void setField2Text(String text)
   {
      if (text == null)
         text = "";

      field2.setText(text);
   }

   /**
    * Same contract as getField1Text, for the second field.
    */
   public String getField2Text()
   {
      String text = null;

      if (field2 == null)
         return text;

      try
      {
         text = field2.getText();
      }
      catch (NullPointerException exception)
      {
         text = null;
      }

      if (text == null)
         text = "";

      return text;
   }

   /**
    * False when the check box doesn't exist.
    */
   public boolean isCheckBoxSelected()
   {
      if (checkBox == null)
         return false;

      return checkBox.isSelected();
   }

   /**
    * Rejects 2 outright; any other value is kept only if NodeState.isValidMode accepts it,
    * otherwise the mode stays unchanged.
    */
   public void setMode(int value)
   {
      if (value == 2)
         return;

      if (NodeState.isValidMode(value))
         mode = value;
   }

   public int getMode()
   {
      return mode;
   }

   /**
    * Always returns null.
    */
   public Object getLinkedModel()
   {
      return null;
   }

   private void setShowing(boolean value)
   {
      synchronized (this)
      {
         showing = value;
      }
   }

   public boolean isShowing()
   {
      synchronized (this)
      {
         return showing;
      }
   }

   /**
    * These static accessors let the package's listener and verifier classes reach this dialog's
    * private fields and methods.
    */
   static JRadioButton getRadioOne(InputDialog dialog)
   {
      return dialog.radioOne;
   }

   static void enableAux(InputDialog dialog, boolean enabled)
   {
      dialog.setAuxEnabled(enabled);
   }

   static JRadioButton getRadioTwo(InputDialog dialog)
   {
      return dialog.radioTwo;
   }

   static JRadioButton getRadioThree(InputDialog dialog)
   {
      return dialog.radioThree;
   }

   static boolean cancelPressed(InputDialog dialog)
   {
      return dialog.isCancelPressed();
   }

   static void trimField2(InputDialog dialog)
   {
      dialog.trimSecondField();
   }

   static JTextField getField1(InputDialog dialog)
   {
      return dialog.field1;
   }

   static void dismissDialog(InputDialog dialog)
   {
      dialog.dismiss();
   }

   /**
    * Sets the flag directly without closing the window, and returns the value passed in.
    */
   static boolean setDismissed(InputDialog dialog, boolean value)
   {
      dialog.dismissed = value;
      return value;
   }

   static String getCancelText(InputDialog dialog)
   {
      return dialog.cancelText;
   }
}
