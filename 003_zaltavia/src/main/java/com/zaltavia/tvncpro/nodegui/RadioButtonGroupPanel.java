/*
 * A panel of radio buttons inside a titled, padded border; the labels, tooltips and title are
 * built at class load. The constructor creates the buttons and picks the starting selection from
 * AppContext's license check. It attaches one shared ToolbarActionListener and lays out the first,
 * third, fourth and fifth buttons in a two-by-two grid. SelectionListeners are notified through
 * fireSelectionChanged, which package code triggers via notifySelection and which also reaches the
 * buttons through static getters. The setters change button state and repaint, but do not call
 * fireSelectionChanged.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.event.EventListenerList;

public final class RadioButtonGroupPanel extends JPanel
{
   static final long
      serialVersionUID = -3741749757079796255L;

  private static final boolean UNUSED_FLAG_Y = false;

  //  Strings (13)

  private static final String FIRST_LABEL;
  private static final String SECOND_LABEL;
  private static final String THIRD_LABEL;
  private static final String FOURTH_LABEL;
  private static final String FOURTH_LABEL_ALT;
  private static final String FIFTH_LABEL;
  private static final String FIRST_TOOLTIP;
  private static final String SECOND_TOOLTIP;
  private static final String THIRD_TOOLTIP;
  private static final String FOURTH_TOOLTIP;
  private static final String FOURTH_TOOLTIP_ALT;
  private static final String FIFTH_TOOLTIP;
  private static final String BORDER_TITLE;

  private static final boolean UNUSED_FLAG_U = false;
  private static final boolean UNUSED_FLAG_V = false;
  private static final boolean UNUSED_FLAG_H = true;
  private static final boolean UNUSED_FLAG_I = false;
  private static final boolean UNUSED_FLAG_J = false;

  /**
   * Builds all thirteen label, tooltip and title strings in one pass. Each character is XOR-ed
   * with one of five mask values, chosen by its position modulo 5, and the result is interned.
   */
  static
  {
    final String[] foo = { "", "", "", "", "", "", "", "", "", "", "", "", "" };

    for (int barPos = 0; barPos < foo.length; ++barPos)
    {
      final char[] theChars = foo[barPos].toCharArray();

      for (int charPos = 0; charPos < theChars.length; ++charPos)
      {
        int mask;

        // For example, character 7 uses the case 2 mask, because 7 % 5 is 2.
        switch (charPos % 5)
        {
          case 0:  mask = 39;  break;
          case 1:  mask = 76;  break;
          case 2:  mask = 17;  break;
          case 3:  mask = 117; break;
          default: mask = 120; break;
        }

        theChars[charPos] = ((char) (theChars[charPos] ^ mask));
      }

      foo[barPos] = new String(theChars).intern();
    }

    // The array order differs from the field order, so this mapping must stay in step with the
    // array's contents: index 1 feeds FIRST_LABEL and index 0 feeds FIFTH_LABEL.
    FIFTH_LABEL        = foo[0];
    FIRST_LABEL        = foo[1];
    FOURTH_TOOLTIP_ALT = foo[2];
    FIFTH_TOOLTIP      = foo[3];
    SECOND_LABEL       = foo[4];
    FOURTH_LABEL_ALT   = foo[5];
    FIRST_TOOLTIP      = foo[6];
    SECOND_TOOLTIP     = foo[7];
    BORDER_TITLE       = foo[8];
    FOURTH_LABEL       = foo[9];
    THIRD_TOOLTIP      = foo[10];
    THIRD_LABEL        = foo[11];
    FOURTH_TOOLTIP     = foo[12];
  }

  //  enablement:  all controls (default is true)

  private boolean
    enabled = true;

  //  Buttons

  private JRadioButton

    firstButton = null,
    secondButton= null,
    thirdButton = null,
    fourthButton= null,
    fifthButton = null;

  //  listener list

  private transient EventListenerList
    listeners = null;

  /***
   *   ctor:  creates and initializes the displayed controls
   ***/

  public RadioButtonGroupPanel(final Color color)
  {
    super();

    // A null colour leaves the look-and-feel background on the panel, and buildRadioButtons
    // applies the same test to every button.
    if (color != null)
    {
      this.setBackground(color);
    }

    // Created once here. Because the field is transient, it is null after deserialization; adding
    // and removing then return false, and firing does nothing.
    listeners = new EventListenerList();

    buildRadioButtons(color);
  }

  /***
   *   buildRadioButtons():  this method constructs the controls
   *                         for this display.
   ***/

  private void buildRadioButtons(final Color color)
  {
    // Resets the tracked state to match the new buttons, which Swing creates enabled.
    enabled = true;

    firstButton = new JRadioButton(FIRST_LABEL);
    secondButton= new JRadioButton(SECOND_LABEL);
    thirdButton = new JRadioButton(THIRD_LABEL);
    // Label and tooltip depend on AppContext.isAlternateEdition(), which is read only while the
    // buttons are built.
    fourthButton= new JRadioButton(AppContext.isAlternateEdition() ? FOURTH_LABEL_ALT : FOURTH_LABEL);
    fifthButton = new JRadioButton(FIFTH_LABEL);

    if (color != null)
    {
      firstButton.setBackground(color);
      secondButton.setBackground(color);
      thirdButton.setBackground(color);
      fourthButton.setBackground(color);
      fifthButton.setBackground(color);
    }

    //  starting state:  third or fourth button, depending on the license check

    boolean
      rfushesFeatureEnabled = false;

    // Creates the shared AppContext.licenseCheck here if no other code has set it, so later panels
    // reuse the same instance.
    if (AppContext.licenseCheck == null)
    {
      AppContext.licenseCheck = new LicenseCheck();
    }

    if (AppContext.licenseCheck != null)
    {
      rfushesFeatureEnabled = AppContext.licenseCheck.isFeatureEnabled();
    }

    firstButton.setSelected(false);
    secondButton.setSelected(false);
    // Exactly one of the third and fourth buttons starts selected: the third when the feature is
    // enabled, the fourth otherwise.
    thirdButton.setSelected(rfushesFeatureEnabled);
    fourthButton.setSelected(! rfushesFeatureEnabled);
    fifthButton.setSelected(false);

    //  the second button is not part of the group

    final ButtonGroup
      buttonGroup = new ButtonGroup();

    // Grouping makes the first, third, fourth and fifth buttons mutually exclusive, so selecting
    // one deselects the rest. The second button toggles on its own.
    buttonGroup.add(firstButton);
    buttonGroup.add(thirdButton);
    buttonGroup.add(fourthButton);
    buttonGroup.add(fifthButton);

    // Pressing Alt with each letter activates its button, whatever text the label holds.
    firstButton.setMnemonic('L');
    secondButton.setMnemonic('D');
    thirdButton.setMnemonic('N');
    fourthButton.setMnemonic('V');
    fifthButton.setMnemonic('O');

    firstButton.setToolTipText   (FIRST_TOOLTIP);
    secondButton.setToolTipText  (SECOND_TOOLTIP);
    thirdButton.setToolTipText   (THIRD_TOOLTIP);

    fourthButton.setToolTipText  (AppContext.isAlternateEdition() ? FOURTH_TOOLTIP_ALT : FOURTH_TOOLTIP);

    fifthButton.setToolTipText   (FIFTH_TOOLTIP);

    //  one action listener shared by all buttons

    final ToolbarActionListener
      handler = new ToolbarActionListener(this);

    // One handler instance, built around this panel, serves all five buttons.
    firstButton.addActionListener(handler);
    secondButton.addActionListener(handler);
    thirdButton.addActionListener(handler);
    fourthButton.addActionListener(handler);
    fifthButton.addActionListener(handler);

    final GridBagLayout gbl = new GridBagLayout();

    // constraints

    final GridBagConstraints gbc = new GridBagConstraints();

    this.setLayout(gbl);

    // first row

    gbc.anchor    = GridBagConstraints.NORTHWEST;
    // A gridwidth of 1 places a button in the next cell of the current row, and REMAINDER ends the
    // row after it. The first and third buttons form row one; the fourth and fifth form row two.
    gbc.gridwidth = 1;

    this.add(firstButton, gbc);

    gbc.gridwidth = GridBagConstraints.REMAINDER;

    this.add(thirdButton, gbc);

    //  second row

    gbc.gridwidth = 1;

    this.add(fourthButton, gbc);

    gbc.gridwidth = GridBagConstraints.REMAINDER;

    this.add(fifthButton, gbc);

    // A titled border on the outside, with a 10-pixel empty margin on every side inside it.
    this.setBorder(new CompoundBorder
                       (BorderFactory.createTitledBorder(BORDER_TITLE),
                        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
  }

  /***
   *   addSelectionListener():  registers an object to be called
   *                            whenever a selection occurs.
   ***/

  public boolean addSelectionListener(final SelectionListener listener)
  {
    // Returns false without registering when the listener is null. EventListenerList accepts
    // duplicates, so a listener added twice is notified twice.
    if (listener == null)
    {
      return false;
    }

    if (this.listeners == null)
    {
      return false;
    }

    this.listeners.add(SelectionListener.class, listener);

    return true;
  }

  /***
   *   removeSelectionListener():  unregisters an object so that it won't
   *                               be called when selections occur.
   ***/

  public boolean removeSelectionListener(final SelectionListener listener)
  {
    if (listener == null)
    {
      return false;
    }

    if (this.listeners == null)
    {
      return false;
    }

    // Removes one registration. Removing a listener that was never registered still returns true.
    this.listeners.remove(SelectionListener.class, listener);

    return true;
  }

  /***
   *   fireSelectionChanged():  notifies all registered SelectionListeners
   *                            that the supplied index has been selected.
   ***/

  private void fireSelectionChanged(final int whichSelection)
  {
    int resultCode = ErrorReporter.resultCode;

    if (this.listeners == null)
    {
      return;
    }

    // The list holds alternating class and listener entries, so the loop walks the pairs from the
    // end, notifying the newest registration first.
    Object[] callbacks = this.listeners.getListenerList();

    if (callbacks == null)
    {
      return;
    }

    SelectionEvent evt = null;

    for (int ii = (callbacks.length - 2); ii >= 0; ii -= 2)
    {
      if (callbacks[ii] == SelectionListener.class)
      {
        // Created lazily, and only once a SelectionListener entry is found, so every listener
        // receives the same event.
        if (evt == null)
        {
          evt = new SelectionEvent(this, whichSelection);
        }

        Object target = callbacks[ii + 1];

        if ((target != null) &&
            ((target instanceof SelectionListener) ||
             (resultCode != 0)) &&
            (evt != null))
        {
          ((SelectionListener)(target)).selectionChanged(evt);
        }
      }

      if (resultCode != 0)
      {
        break;
      }
    }
  }     //  fireSelectionChanged(int)

  /***
   *   setControlsEnabled():  used to adjust the enablement state of
   *                          the display controls.
   ***/

  public void setControlsEnabled(final boolean isEnabled)
  {
    // Stores the flag even if buttons are missing, so isControlsEnabled reports the requested
    // state.
    this.enabled = isEnabled;

    if (firstButton != null)
    {
      firstButton.setEnabled(this.enabled);
    }

    if (secondButton != null)
    {
      secondButton.setEnabled(this.enabled);
    }

    if (thirdButton != null)
    {
      thirdButton.setEnabled(this.enabled);
    }

    if (fourthButton != null)
    {
      fourthButton.setEnabled(this.enabled);
    }

    if (fifthButton != null)
    {
      fifthButton.setEnabled(this.enabled);
    }
  }

  /***
   *   isControlsEnabled():  answers whether the controls are enabled.
   ***/

  public boolean isControlsEnabled()
  {
    return this.enabled;
  }

  /***
   *   isFirstSelected():  selected state of the first button
   ***/

  public boolean isFirstSelected()
  {
    // False when the button has not been created.
    return ((firstButton != null) && (firstButton.isSelected()));
  }

  /***
   *   setFirstSelected():  sets the selected state of the first button
   ***/

  public void setFirstSelected(final boolean selected)
  {
    // Ignored if the button is missing. For a grouped button, ButtonGroup keeps it selected when
    // passed false; only selecting another grouped button clears it.
    if (firstButton == null)
    {
      return;
    }

    firstButton.setSelected(selected);

    repaint();
  }

  /***
   *   isSecondSelected():  always false
   ***/

  public boolean isSecondSelected()
  {
    return false;
  }

  /***
   *   setSecondSelected():  sets the selected state of the second button
   ***/

  public void setSecondSelected(final boolean selected)
  {
    // The second button is outside the group, so both true and false take effect here.
    if (secondButton == null)
    {
      return;
    }

    secondButton.setSelected(selected);

    repaint();
  }

  /***
   *   isThirdSelected():  selected state of the third button
   ***/

  public boolean isThirdSelected()
  {
    // False when the button has not been created.
    return ((thirdButton != null) && (thirdButton.isSelected()));
  }

  /***
   *   setThirdSelected():  sets the selected state of the third button
   ***/

  public void setThirdSelected(final boolean selected)
  {
    // Same group rule as the first button: true deselects the others in the group, and false
    // leaves a selected button selected.
    if (thirdButton == null)
    {
      return;
    }

    thirdButton.setSelected(selected);

    repaint();
  }

  /***
   *   isFourthSelected():  selected state of the fourth button
   ***/

  public boolean isFourthSelected()
  {
    // False when the button has not been created.
    return ((fourthButton != null) && (fourthButton.isSelected()));
  }

  /***
   *   setFourthSelected():  sets the selected state of the fourth button
   ***/

  public void setFourthSelected(final boolean selected)
  {
    // Grouped like the first button, so only a true value changes which grouped button is
    // selected.
    if (fourthButton == null)
    {
      return;
    }

    fourthButton.setSelected(selected);

    repaint();
  }

  /***
   *   isFifthSelected():  selected state of the fifth button
   ***/

  public boolean isFifthSelected()
  {
    // False when the button has not been created.
    return ((fifthButton != null) && (fifthButton.isSelected()));
  }

  /***
   *   setFifthSelected():  sets the selected state of the fifth button
   ***/

  public void setFifthSelected(final boolean selected)
  {
    // Grouped like the first button, so passing false does not clear an existing selection.
    if (fifthButton == null)
    {
      return;
    }

    fifthButton.setSelected(selected);

    repaint();
  }

  /**
   * Gives package code the button instance. It is non-null once the constructor finishes, because
   * buildRadioButtons always assigns it.
   */
  static JRadioButton getFirstButton(final RadioButtonGroupPanel me)
  {
    return me.firstButton;
  }

  /* package */ static JRadioButton getSecondButton(final RadioButtonGroupPanel me)
  {
    return me.secondButton;
  }

  /* package */ static JRadioButton getThirdButton(final RadioButtonGroupPanel me)
  {
    return me.thirdButton;
  }

  /* package */ static JRadioButton getFourthButton(final RadioButtonGroupPanel me)
  {
    return me.fourthButton;
  }

  /* package */ static JRadioButton getFifthButton(final RadioButtonGroupPanel me)
  {
    return me.fifthButton;
  }

  /* package */ static void notifySelection(final RadioButtonGroupPanel me, final int sel)
  {
    // Fires a selection event carrying the given index to every registered SelectionListener. What
    // the index means is agreed between the caller and the listeners.
    me.fireSelectionChanged(sel);
  }
}
