package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import com.zaltavia.tvncpro.records.ActionHost;

public final class FormDialog extends BaseDialog implements WindowConstants, ActionHost
{
  private static final boolean verbose = false;

  // Default title text shown at the top of the dialog.
  private static final String defaultMessage = decode("");

  // Default frame title.
  private static final String defaultTitle = decode("");

  // Name of the icon shown in the dialog.
  private static final String iconName = decode("");

  private static final String fallbackText = decode("");

  private static final String fallbackLabel = decode("");

  private final static int wideGap = 30;
  private final static int narrowGap = 10;
  private final static int labelGap = 15;
  private final static int fieldGap = 15;
  private final static int zeroGap = 0;
  private final static int originY = zeroGap;

  private String message = null;  // Title text.

  // Input field labels, their flags and hints. Set these before init()
  // creates the components for the dialog.
  private String[] labels = null;
  private int[] labelFlags = null;
  private String[] hints = null;

  // Working data. row is the current row during component creation
  // (incremented after each row). index is the position of the last cell
  // used, so it retains the last index used after finishing.
  private int row = 0;
  private int index = 0;

  private static Icon icon = null;

  // Constructors.

  /**
   * Constructs this dialog.
   * 
   * @param frame  the parent frame.
   * @param parent  the color passed to the base dialog.
   * @param title  the title to display in the frame title bar.
   * @param text  the main message (title) text. If this is null, there is none.
   */
  public FormDialog(JFrame frame, Color parent, String title, String text)
  {
    super(frame, parent, title, null, true, true);
    message = text;
    labels = null;        // Do not allocate components yet.
    labelFlags = null;
  }

  /**
   * Constructs this dialog with the default frame title.
   * 
   * @param frame  the parent frame.
   * @param parent  the color passed to the base dialog.
   * @param text  the main message (title) text. If this is null, there is none.
   */
  public FormDialog(JFrame frame, Color parent, String text)
  {
    this(frame, parent, defaultTitle, text);
  }

  /**
   * Constructs this dialog with the default frame title and title text.
   * 
   * @param frame  the parent frame.
   * @param parent  the color passed to the base dialog.
   */
  public FormDialog(JFrame frame, Color parent)
  {
    this(frame, parent, defaultMessage);
  }

  @Override
  public void initialize()
  {
    try
    {
      if(font == null)
        font = new Font(fontName,Font.BOLD,16);
    }
    catch(ArrayIndexOutOfBoundsException XcAioob00)
    {
      throw XcAioob00;
    }

    loadIcon();
    buildComponents();
    createListeners();

    super.initialize();
  }

  /**
   * Builds the dialog rows. The rows are laid out as a grid of 2 columns
   * using grid bag constraints.
   */
  private void buildComponents()
  {
    final boolean b = verbose;
    row = 0;
    index = 0;

    int count = (labels.length * 2) + ((message != null && message.length() > 0) ? 3 : 1);

    if(count < 0) count = 0;
    rows = new FieldRow[count];

    try
    {
      // Add title if present.

      if(message != null)
        try
        {
          if(message.length() > 0)
          {
            // Add row for title.
            addTitleRow(index);
            ++index;

            // Add row for separator.
            addSeparatorRow(index);
            index++;
          }
        }
        catch(ArrayIndexOutOfBoundsException XcAioob01)
        {
          throw XcAioob01;
        }

      // Add a row for each label.

      for(int labelIndex = 0; labelIndex < labels.length; ++labelIndex)
      {
        try
        {
          // Add the row.
          addLabeledRow(index, labels[labelIndex], labelFlags[labelIndex], getHint(labelIndex));
   
          // Advance.

          index++;
          if(b) return;
        }
        catch(ArrayIndexOutOfBoundsException XcAioob02)
        {
          throw XcAioob02;
        }
      }

      // Add row for separator.
      addSeparatorRow(index++);
    }
    catch(ArrayIndexOutOfBoundsException |
          NullPointerException XcAoobNp00)
    {
      rows = null;     // Make sure everything builds each time.
    }
  }

  // ______________________________________________________________________

  /**
   * Adds a row for the title message. This fills the entire row.
   * 
   * @param index  the index of this item in the list.
   */
  private void addTitleRow(int index)
  {
    final int left = fieldGap;
    final int right = fieldGap;
    final int top = 20;
    final int bottom = zeroGap;

    FieldRow cell = new FieldRow();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;  // Fill all columns.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 0;            // Column 0.
    constraints.gridy = row;          // Row already assigned.
    constraints.gridheight = 1;       // Just 1 row
    constraints.insets = new Insets(  // Padding (pixels).
                                    top, left, bottom, right
                                   );
    cell.setConstraints(constraints);
    rows[index] = cell;
    cell.setHeader(true);            // Title heading.
    cell.setLabel(false);         // Nothing to add.
    cell.setText(message);            // The label.
    cell.setFont(font);
    this.index = index;
    ++row;
  }

  // ______________________________________________________________________

  /**
   * Adds a row containing a horizontal line. This fills the entire row.
   * 
   * @param index  the index of this item in the list.
   */
  private void addSeparatorRow(int index)
  {
    final int left = fieldGap;
    final int right = fieldGap;
    final int top = narrowGap;
    final int bottom = narrowGap;

    FieldRow cell = new FieldRow();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;  // Fill all columns.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;            // Column 0.
    constraints.gridy = row;          // Row already assigned.
    constraints.gridheight = 1;       // Just 1 row
    constraints.insets = new Insets(  // Padding (pixels).
                                    top, left, bottom, right
                                   );
    cell.setConstraints(constraints);
    rows[index] = cell;
    cell.setHeader(false);           // Nothing special.
    cell.setLabel(false);         // Nothing to add.
    cell.setOpaque(false);            // No decoration.
    cell.setEditable(false);          // Not editable.
    cell.setBordered(false);          // No decoration.
    cell.setText("");                 // Nothing to set.
    cell.setEnabled(false);           // Flag as a separator.
    cell.setFocusable(false);         // Flag as a separator.
    cell.setSelectable(false);        // Flag as a separator.
    cell.setComponent(new JSeparator());
    this.index = index;
    ++row;
  }

  // ______________________________________________________________________

  /**
   * Adds a row with a label and a field. The first column is used as the
   * label for the second column.
   * 
   * @param index  the index of the label cell in the list.
   * @param label  the text for the label cell.
   * @param labelFlags  the flags for the field cell.
   * @param hint  the initial value for the field cell, or null.
   */
  private void addLabeledRow(int index, String label, int labelFlags, String hint)
  {
    // Add label.
    addLabel(row, index, label);

    // Add field.
    addField(row, index + 1, labelFlags, hint);

    // Advance.
    this.index = index + 1;
    ++row;
  }

  // ______________________________________________________________________

  // Add a label cell.
  private void addLabel(int row, int index, String text)
  {
    if(text == null)
      text = "";

    final int left = labelGap;
    final int right = labelGap;
    final int top = zeroGap;
    final int bottom = zeroGap;

    FieldRow cell = new FieldRow();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = 1;          // Fill 1 column.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 0;              // Column 0.
    constraints.gridy = row;            // Row already assigned.
    constraints.gridheight = 1;         // Just 1 row
    constraints.weightx = 0.5;
    constraints.insets = new Insets(    // Padding (pixels).
                                    top, left, bottom, right
                                   );
    cell.setConstraints(constraints);
    rows[index] = cell;
    cell.setHeader(false);
    cell.setLabel(true);
    cell.setText(text);
  }

  // Add a field cell.
  private void addField(int row, int index, int dataFlags, String initialValue)
  {
    final int left = fieldGap;
    final int right = fieldGap;
    final int top = zeroGap;
    final int bottom = zeroGap;

    FieldRow cell = new FieldRow();
    GridBagConstraints constraints = new GridBagConstraints();
    try
    {
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = 1;          // Fill 1 column.
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 1;              // Column 1.
      constraints.gridy = row;            // Row already assigned.
      constraints.gridheight = 1;         // Just 1 row
      constraints.weightx = 0.5;
      constraints.insets = new Insets(  // Padding (pixels).
                                      top, left, bottom, right
                                     );
      cell.setConstraints(constraints);
      rows[index] = cell;
      cell.setEditable(true);             // Editable.

      if(initialValue != null)
        cell.setValue(initialValue);
    }
    catch(ArrayIndexOutOfBoundsException XcAioob00)
    {
      throw XcAioob00;
    }

    try
    {
      cell.setText("");
      cell.setEnabled(true);              // Enabled.
      cell.setFocusable(true);            // Focusable.
      cell.setSelectable(true);           // Selectable.
      cell.setAlignment(SwingConstants.CENTER);
      cell.setFill(GridBagConstraints.HORIZONTAL);
      cell.setColumns(wideGap);

      // Flag bit 1 disables the field.
      if ((dataFlags & 1) == 1)
        cell.setEnabled(false);
    }
    catch(ArrayIndexOutOfBoundsException XcAioob00)
    {
      throw XcAioob00;
    }

    try
    {
      // Flag bit 2 makes the field a bordered, non-editable display field
      // with fewer columns.
      if ((dataFlags & 2) == 2)
      {
        cell.setBordered(true);         // Draw border.
        cell.setEditable(false);        // Not editable.
        cell.setOpaque(false);
        cell.setColumns(zeroGap + narrowGap);
      }
    }
    catch(ArrayIndexOutOfBoundsException XcAioob  )
    {
      throw XcAioob;
    }
  }

  // ______________________________________________________________________

  /**
   * Creates the dismiss and command listeners.
   */
  private void createListeners()
  {
    dismissListener = new DismissListener(this);
    commandListener = new FormCommandListener(this);
  }

  /**
   * Loads the icon named by iconName once and sets it on the dialog.
   */
  private void loadIcon()
  {
    try
    {
      if(icon == null)
        icon = DialogUtil.getIcon(iconName);
    }
    catch(ArrayIndexOutOfBoundsException XcAioob  )
    {
      throw XcAioob;
    }
    setIcon(icon);
  }

  /**
   * Returns the values of all visible rows as a vector, or null if the
   * rows were not built.
   * 
   * @return a vector of the visible cell values, or null.
   */
  public Vector getVisibleValues()
  {
    final boolean b = verbose;
    Vector values = null;

    try
    {
      values = new Vector<Object>(rows.length + 2);
      for(int index = 0; index < rows.length; ++index)
      {
        try
        {
          if(rows[index].isVisible())
            values.add(rows[index].getValue());
          if(b) break;
        }
        catch(ArrayIndexOutOfBoundsException XcAioob)
        {
          throw XcAioob;
        }
      }
    }
    catch(ArrayIndexOutOfBoundsException |
          NullPointerException XcAoobNp)
    {
      values = null;
    }

    return values;
  }
  
  /**
   * Caches the specified list of input field labels.
   * 
   * @param labels  the input field labels to use.
   */
  public void setLabels(String[] labels)
  {
    this.labels = labels;
  }

  /**
   * Returns the cached list of input field labels.
   * 
   * @return the input field labels.
   */
  public String[] getLabels()
  {
    return labels;
  }

  /**
   * Caches the specified list of input field flags.
   * 
   * @param flags  the input field flags to use.
   */
  public void setLabelFlags(int[] flags)
  {
    labelFlags = flags;
  }

  /**
   * Returns the cached list of input field flags.
   * 
   * @return the input field flags.
   */
  public int[] getLabelFlags()
  {
    return labelFlags;
  }

  /**
   * Caches the specified hint strings.
   * 
   * @param hints  the hint strings.
   */
  public void setHints(String[] hints)
  {
    this.hints = hints;
  }

  /**
   * Returns the cached list of hint strings.
   * 
   * @return the hint strings.
   */
  public String[] getHints()
  {
    return hints;
  }

  /**
   * Returns the hint string at the given index, or null if there is none.
   * 
   * @param index  the index of the hint.
   * @return the hint string, or null if there is none.
   */
  public String getHint(int index)
  {
    try
    {
      return hints[index];
    }
    catch(NullPointerException   XcNp)
    {
      return null;
    }
    catch(ArrayIndexOutOfBoundsException   Xcaioob)
    {
      return null;
    }
  }

  // Decodes a string constant (XOR with a repeating five-value key).
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for(int position = 0; position < chars.length; ++position)
    {
      int key;
      switch(position % 5)
      {
        case 0:
          key = 48;
          break;
        case 1:
          key = 80;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 111;
          break;
        default:
          key = 18;
          break;
      }
      chars[position] = (char) (chars[position] ^ key);
    }
    return new String(chars).intern();
  }

  private static final String fontName = decode("");
 }
