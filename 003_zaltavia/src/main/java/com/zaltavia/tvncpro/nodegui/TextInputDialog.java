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
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/******************************************************************************
* Modal Swing input dialog with a message, two labelled text fields, a check
* box and an OK / Cancel button bar.
******************************************************************************/

public final class TextInputDialog implements WindowConstants {

    /**************************************************************************
    * Debug switch; currently unused.
    *************************************************************************/
    private final static boolean DEBUG = false;

    /**************************************************************************
    * Default number of columns of the first text field.
    *************************************************************************/
    public final static int DEFAULT_FIRST_COLUMNS = 20;

    /**************************************************************************
    * Default number of columns of the second text field.
    *************************************************************************/
    public final static int DEFAULT_SECOND_COLUMNS = 20;

    /**************************************************************************
    * Default texts of the field labels and of the check box.
    *************************************************************************/
    private static final String DEFAULT_LABEL1;

    private static final String DEFAULT_LABEL2; // default (second) label

    private static final String DEFAULT_CHECKBOX_TEXT;

    // focus accelerators of the two text fields
    private static final char FIRST_FIELD_ACCELERATOR = 'u',
                              SECOND_FIELD_ACCELERATOR = 'd';

    private static final char CHECKBOX_MNEMONIC = 'a';

    private static final String DEFAULT_MESSAGE;

    private static final String DEFAULT_TITLE;

    // path of the icon image shown in the button row
    private static final String ICON_PATH;

    // Tool tips for the interface components
    private static final String OK_TOOLTIP; // tooltip of the OK button

    private static final String CANCEL_TOOLTIP; // tooltip of the Cancel button

    private static final String FIRST_FIELD_TOOLTIP;

    private static final String SECOND_FIELD_TOOLTIP;

    private static final String CHECKBOX_TOOLTIP;

    // text of the OK button
    private final static String DEFAULT_OK_TEXT;

    /**************************************************************************
    * Icon shown in the button row; loaded on first use.
    **************************************************************************/
    private static Icon icon;

    /**************************************************************************
    * The dialog window.
    **************************************************************************/
    private JDialog dialog = null;

    /**************************************************************************
    * Parent frame of the dialog.
    **************************************************************************/
    private JFrame owner = null;

    /**************************************************************************
    * Background color of the dialog, may be null.
    **************************************************************************/
    private Color background = null;

    private String firstText = null;
    private String secondText = null;
    private boolean checkedByDefault = true;


    // these texts are set from the constructor's parameters or default values
    // are used
    private String title = null;
    private String message = null;
    private String label1Text = null;
    private String label2Text = null;
    private String checkBoxText = null;

    /**************************************************************************
    * Number of character cells available for both text fields.
    **************************************************************************/
    private int firstColumns       = DEFAULT_FIRST_COLUMNS,
                secondColumns      = DEFAULT_SECOND_COLUMNS;

    private JButton cancelButton = null;
    private String cancelText = null; // cancelButton label

    // texts and components of the dialog box
    private String okText = null;
    private JButton okButton = null;

    //...........................................................................
    // These are the input dialog's components.
    //...........................................................................
    private boolean confirmed = false;

    private JTextField firstField = null;
    private JTextField secondField = null;

    private JCheckBox checkBox = null;

    //...........................................................................
    // Some flags:
    //...........................................................................
    private volatile boolean closing = false; // false before request for close



    private static final String[] STRINGS;
    static {
      String[] strings = new String[2];
      String[] decoded = new String[13];
      {
        String data = "";
        int state = 1;
        b: while( true ) {
          String value = decode( data);
          switch( state ) {
            case 0 : strings[1] = value;
                         icon = null;
                         break b;
            case 1 : decoded[1] = value;
                        data = ""; state = 2;
                        break;
            case 2 : decoded[2] = value;
                        data = ""; state = 3;
                        break;
            case 3 : decoded[3] = value;
                        data = ""; state = 4;
                        break;
            case 4 : decoded[4] = value;
                        data = ""; state = 5;
                        break;
            case 5 : decoded[5] = value;
                        data = ""; state = 6;
                        break;
            case 6 : decoded[6] = value;
                        data = ""; state = 7;
                        break;
            case 7 : decoded[7] = value;
                        data = ""; state = 8;
                        break;
            case 8 : decoded[8] = value;
                        data = ""; state = 9;
                        break;
            case 9 : decoded[9] = value;
                        data = ""; state = 10;
                        break;
            case 10 : decoded[10] = value;
                        data = ""; state = 11;
                        break;
            case 11 : decoded[11] = value;
                        data = ""; state = 12;
                        break;
            case 12 : decoded[12] = value;
                        data = ""; state = -1;
                        break;
            default : strings[0] = value;
                        data = ""; state = 0;
                        break;
          }
        }
      }
      SECOND_FIELD_TOOLTIP = decoded[1];
      DEFAULT_TITLE = decoded[2];
      FIRST_FIELD_TOOLTIP = decoded[3];
      DEFAULT_LABEL1 = decoded[4];
      DEFAULT_LABEL2 = decoded[5];
      DEFAULT_CHECKBOX_TEXT = decoded[6];
      DEFAULT_OK_TEXT = decoded[7];
      DEFAULT_MESSAGE = decoded[8];
      CHECKBOX_TOOLTIP = decoded[9];
      CANCEL_TOOLTIP = decoded[10];
      OK_TOOLTIP = decoded[11];
      ICON_PATH = decoded[12];
      STRINGS = strings;
    }

    //*************************************************************************
    // Decodes an embedded string: every character is XORed with a five-value
    // key, chosen by the character's position.
    //*************************************************************************
    private static String decode( String data)
    {
      char[] chars = data.toCharArray();
      int pos = 0;
      do {
        int key;
        switch( pos % 5 ) {
          case 0 : key = 74; break;
          case 1 : key = 42; break;
          case 2 : key = 64; break;
          case 3 : key = 43; break;
          default : key = 44; break;
        }
        chars[pos] = (char) (chars[pos] ^ key);
        pos++;
      } while( pos < chars.length );
      return new String(chars).intern();
    }


    /**************************************************************************
    * public constructor for creating a dialog box with the parent JFrame
    * specified and the most possible parameters for the text on the buttons
    * and in the dialog box.
    *
    * @param owner - needed by the dialog as parent parameter
    *
    * @param background - this is color of the main window, the dialog box
    *                     will be displayed in the same color
    *
    * @param title - the actual title of the dialog shown by the window
    *                decorator
    *
    * @param message- text message displayed in the dialog box as first line
    *
    * @param firstText - initial text of the first field
    *
    * @param secondText - initial text of the second field
    *
    * @param label1Text - first label in the dialog box
    *
    * @param label2Text - second label in the dialog box
    *
    * @param firstColumns - number of columns available for the first field
    *
    * @param secondColumns - the same for the second field
    *
    * @param checkBoxText - the text displayed for the check box
    *************************************************************************/
    public TextInputDialog(JFrame owner, Color background,
                       String title, String message, String firstText,
                        String secondText,
                       String label1Text, String label2Text,
                       int firstColumns, int secondColumns,
                       String checkBoxText
                       )
    {
        this.owner = owner;
        this.background = background;

        this.firstText = firstText;
        this.secondText = secondText;

        this.title = title;
        this.message = message;

        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.checkBoxText = checkBoxText;

        this.firstColumns = firstColumns;
        this.secondColumns = secondColumns;
    }


    /**************************************************************************
    * public constructor with parent JFrame and the name and other text labels.
    * This constructor uses the default title, labels and column numbers.
    **************************************************************************/
    public TextInputDialog(JFrame owner, Color background,
                       String message, String firstText, String secondText,
                       String checkBoxText)
    {
      this(owner, background, DEFAULT_TITLE, message, firstText, secondText,
            DEFAULT_LABEL1, DEFAULT_LABEL2,
            DEFAULT_FIRST_COLUMNS, DEFAULT_SECOND_COLUMNS,
            checkBoxText );
    }


    /**************************************************************************
    * public constructor with parent JFrame, the check box has default text
    **************************************************************************/
    public TextInputDialog(JFrame owner, Color background,
                       String message, String firstText, String secondText)
    {
      this(owner, background, DEFAULT_TITLE, message, firstText, secondText,
            DEFAULT_LABEL1, DEFAULT_LABEL2,
            DEFAULT_FIRST_COLUMNS, DEFAULT_SECOND_COLUMNS,
            DEFAULT_CHECKBOX_TEXT
          );
    }

    /**************************************************************************
    * public constructor with parent JFrame and background color; all texts
    * are the defaults and the fields start empty
    **************************************************************************/
    public TextInputDialog(JFrame owner, Color color)
    {
      this(owner, color, DEFAULT_MESSAGE,
                          null, null);
    }

    /**************************************************************************
    * Builds the modal dialog from the current settings and shows it.
    **************************************************************************/
    public void show()
    {
        setClosing( false);

        dialog = new JDialog( owner, title, true);

        if( background != null ) {
              dialog.setBackground( background);  // # background
              dialog.getRootPane().setBackground( background);
              dialog.getContentPane().setBackground( background);
        }

        if( message == null ) {         // # message
              message = "";
        }

        if( label1Text == null ) {      // # label1Text
              label1Text = "";
        }

        if( firstColumns <= 0 ) {       // # firstColumns
              firstColumns = DEFAULT_FIRST_COLUMNS;
        }

        if( label2Text == null ) {      // # label2Text
              label2Text = "";
        }

        if( secondColumns <= 0 ) {      // # secondColumns
              secondColumns = DEFAULT_SECOND_COLUMNS;
        }

        if( checkBoxText == null ) {    // # checkBoxText
              checkBoxText = "";
        }

        //.....................................................................
        // prepare the fields for displaying text
        //.....................................................................
        firstField = new JTextField( firstColumns);
        if( firstText != null ) {
             firstField.setText( firstText);
        }

        firstField.setHorizontalAlignment( JTextField.LEFT);
        firstField.setScrollOffset( 0); // start with leftmost end of the text

        firstField.setFocusAccelerator( FIRST_FIELD_ACCELERATOR);
        firstField.setEditable( true);
        firstField.setEnabled( true);
        firstField.setToolTipText( FIRST_FIELD_TOOLTIP);

        //.....................................................................
        secondField = new JTextField( secondColumns);
        if( secondText != null ) {
            secondField.setText( secondText);
        }

        secondField.setHorizontalAlignment( JTextField.LEFT);
        secondField.setScrollOffset( 0);
        secondField.setFocusAccelerator( SECOND_FIELD_ACCELERATOR);
        secondField.setEditable( true);
        secondField.setEnabled( true);
        secondField.setToolTipText( SECOND_FIELD_TOOLTIP);
        //.....................................................................

        checkBox = new JCheckBox( checkBoxText);
        if( background != null ) {
             checkBox.setBackground( background);
        }

        checkBox.setSelected( checkedByDefault );
        checkBox.setMnemonic( CHECKBOX_MNEMONIC);
        checkBox.setToolTipText( CHECKBOX_TOOLTIP);


        //...................................................................
        // Enter in the fields and the input verifiers are handled by
        // helper classes that get a reference to this dialog.
        //...................................................................

        firstField.addActionListener( new FirstFieldEnterListener( this));

        FirstFieldVerifier firstVerifier = new FirstFieldVerifier( this);
        firstField.setInputVerifier( firstVerifier);
        secondField.addActionListener( new SecondFieldEnterListener( this));

        SecondFieldVerifier secondVerifier = new SecondFieldVerifier( this);
        secondField.setInputVerifier( secondVerifier);

        buildLayout( background);

        dialog.setModal( true);
        dialog.setResizable( true);

        // closing from the window decorator disposes the dialog
        dialog.setDefaultCloseOperation( DISPOSE_ON_CLOSE);

        dialog.addWindowListener( new DialogCloseListener( this));

        //.....................................................................
        // Prepare the dialog box to be shown: calculate the needed space.
        //.....................................................................
        dialog.pack();
        dialog.setLocationRelativeTo( owner);

        DialogUtil.setVisible( dialog, true);

    }



    /**************************************************************************
    * Build layout of the dialog
    *
    * Background color is needed to color the button bar.
    **************************************************************************/
    private void buildLayout(Color background)
    {
      JSeparator separator
                            = new JSeparator();                 // separator

      JLabel messageLabel   = new JLabel( message );

      JLabel label1     = new JLabel( label1Text );

      label1.setDisplayedMnemonic( FIRST_FIELD_ACCELERATOR);

      JLabel label2     = new JLabel( label2Text );

      label2.setDisplayedMnemonic( SECOND_FIELD_ACCELERATOR);


      okText = DEFAULT_OK_TEXT;
      cancelText = UIManager.getString( STRINGS[1]);

      okButton     = new JButton( okText );
      okButton.setDefaultCapable( true);
      okButton.setToolTipText( OK_TOOLTIP);
      dialog.getRootPane().setDefaultButton( okButton);

      cancelButton = new JButton( cancelText );
      cancelButton.setDefaultCapable( false );
      cancelButton.setToolTipText( CANCEL_TOOLTIP);

      try {
            okButton.setMnemonic( okText.charAt(0) );
            cancelButton.setMnemonic( cancelText.charAt(0) );
      }
      catch( StringIndexOutOfBoundsException e )
      {
           // empty button text: no mnemonic
      }


      okButton.addActionListener( new OkButtonListener(this));
      cancelButton.addActionListener( new CancelButtonListener(this));
      GridBagLayout     gbl         = new GridBagLayout();
      GridBagConstraints constraints
                                    = new GridBagConstraints();

      Container c = dialog.getContentPane();
      c.setLayout( gbl);

      //...................................................................
      // Set up the font of the message.
      //...................................................................
      Font font = new Font ( STRINGS[0],
                             Font.BOLD, 16);
      if( font != null ) {
           messageLabel.setFont( font);
      }

      int left = 15, right = 15;

      constraints.anchor  = GridBagConstraints.NORTHWEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.insets  = new Insets( 20, left, 0, right);
      gbl.setConstraints( messageLabel, constraints);
      c.add( messageLabel);

      //...................................................................
      // Place a horizontal separator under the message.
      //...................................................................
      constraints.anchor  = GridBagConstraints.NORTH;
      constraints.fill  = GridBagConstraints.HORIZONTAL;
      constraints.insets  = new Insets( 0, left, 10, right);
      gbl.setConstraints( separator, constraints);
      c.add( separator);

      // first label and field
      constraints.anchor  = GridBagConstraints.WEST;
      constraints.gridwidth  = 1;
      constraints.insets  = new Insets( 0, left, 0, right);
      gbl.setConstraints( label1, constraints);
      c.add( label1);
      c.add( Box.createHorizontalStrut( 10));
      constraints.gridwidth  = GridBagConstraints.REMAINDER;
      gbl.setConstraints( firstField, constraints);
      c.add( firstField);

      //...................................................................
      // second label and field
      //...................................................................
      constraints.gridwidth  = 1;
      gbl.setConstraints( label2, constraints);
      c.add( label2);
      c.add( Box.createHorizontalStrut( 10));
      constraints.gridwidth  = GridBagConstraints.    //
                              REMAINDER;
      gbl.setConstraints( secondField, constraints);
      c.add( secondField);


      gbl.setConstraints( checkBox, constraints);
      c.add( checkBox);


      constraints.gridwidth  = 1;

      c.add( Box.createHorizontalStrut( 10));
      constraints.gridwidth  = GridBagConstraints.REMAINDER;
      constraints.fill  = GridBagConstraints.NONE;

      //...................................................................
      // Create the button bar: in the button bar we add the OK and Cancel
      // button.
      //...................................................................

      constraints.gridwidth  = 1;
      constraints.insets  = new Insets( 5, 0, 5, right);
      c.add( Box.createHorizontalStrut( 10));
      constraints.gridwidth  = GridBagConstraints.REMAINDER;
      constraints.fill  = GridBagConstraints.NONE;

      //...................................................................
      // The last row holds the icon and the button bar with the Ok and
      // Cancel buttons.
      //...................................................................

      ButtonBar2  buttonBar  = new ButtonBar2( background);
      buttonBar.addButton( okButton);
      buttonBar.addButton( cancelButton);

      constraints.anchor  = GridBagConstraints.
                              SOUTHWEST;
      constraints.insets  = new Insets( 0, 0, 0, 0);
      constraints.gridwidth  = 1;
      constraints.fill  = GridBagConstraints.BOTH;
      if( icon == null ) {
              icon = DialogUtil.
                              loadIcon( ICON_PATH);
      }
      c.add( new JLabel( icon), constraints);
      constraints.anchor  = GridBagConstraints.
                              SOUTH;
      constraints.insets  = new Insets( 15, 0, 30, right);
      constraints.fill  = GridBagConstraints.HORIZONTAL;
      constraints.gridwidth  = 7;
      c.add( buttonBar, constraints);

    }


    /**************************************************************************
    * Close the dialog: hide and dispose it, then set the closing flag.
    *************************************************************************/
    public void
    close()
    {
      DialogUtil.setVisible( dialog, false);
      DialogUtil.dispose( dialog);
      setClosing( true);
    }

    //*************************************************************************
    // Marks the dialog as confirmed and closes it.
    //*************************************************************************
    private void confirm()
    {
      confirmed = true;
      close();
    }

    //*************************************************************************
    // Sets the initial text of the first field, used by the next show().
    //*************************************************************************
    public void
    setFirstText(String firstText)
    {
      this.firstText = firstText;      
    }

    //*************************************************************************
    // Sets the initial text of the second field, used by the next show().
    //*************************************************************************
    public void
    setSecondText(String secondText)
    {
      this.secondText = secondText;
    }

    public void
    setCheckedByDefault(boolean f)
    {
      checkedByDefault = f;
    }

    public boolean
    isCheckedByDefault()
    {
      return checkedByDefault;
    }


    //*************************************************************************
    // returns true, if the Cancel button is being pressed
    //*************************************************************************
    private boolean
    isCancelPressed()
    {
        try {
            return cancelButton.getModel().isPressed();
        }
        catch( NullPointerException e )
        {
            return false;
        }
    }

    //*************************************************************************
    // true if the user confirmed the dialog
    //*************************************************************************
    public boolean
    isConfirmed()
    {
      return confirmed;
    }

    //*************************************************************************
    // Sets the first field's text; ignored before the dialog was built.
    //*************************************************************************
    public void
    setFirstFieldText( String text)
    {
      try {
        firstField.setText( text);
      }
      catch( NullPointerException e )
      {
      }
    }

    //*************************************************************************
    // Returns the current text of the first field, or null before the
    // dialog was built.
    //*************************************************************************
    public String
    getFirstFieldText()
    {
      if( firstField == null ) return null;
      String s = null;

      try {
            s = firstField.getText();
      }
      catch( NullPointerException e )
      {
            s = null;
      }

      if( s == null ) {
            s = "";
      }

      return s;
    }

    //*************************************************************************
    // Sets the second field's text; ignored before the dialog was built.
    //*************************************************************************
    public void
    setSecondFieldText( String text)
    {
      try {
        secondField.setText( text);
      }
      catch( NullPointerException e )
      {
      }
    }

    /**************************************************************************
    * Returns the current text of the second field, or an empty string
    * before the dialog was built.
    **************************************************************************/
    public String getSecondFieldText()
    {
      if( secondField == null ) return "";
      String s = null;
      try {
                   s = new String( secondField.getText());
      }
      catch( NullPointerException e )
      {
                   s = null;
      }
      if ( s == null ) {
                   s = "";
      }
      return s;
    }

    public void setCheckBoxSelected( boolean f)
    {
      try {
         checkBox.setSelected( f);
      }
      catch( NullPointerException e )
      {}
    }

    public boolean isCheckBoxSelected()
    {
      try {
               return  checkBox.isSelected();
      }
      catch( NullPointerException e )
      {
               return false;
      }
    }


    /**************************************************************************
    * Sets the closing flag.
    *************************************************************************/
    private void setClosing( boolean f)
    {
      closing = f;
    }

    // true once the dialog has been closed
    public boolean isClosing()
    {
      return closing;
    }

    //...........................................................................
    // Static accessors for the dialog's listeners and verifiers.
    //...........................................................................
    static boolean isCancelButtonPressed( TextInputDialog id)
    {
      return id.isCancelPressed();
    }

    static JTextField getFirstField( TextInputDialog id)
    {
      return id.firstField;
    }

    static JTextField getSecondField( TextInputDialog id)
    {
      return id.secondField;
    }

    static JButton getOkButton( TextInputDialog id)
    {
      return id.okButton;
    }

    static void confirmDialog( TextInputDialog id)
    {
      id.confirm();
    }

    static String getOkText( TextInputDialog id)
    {
      return id.okText;
    }

    static boolean setConfirmed( TextInputDialog id, boolean f)
    {
      return (id.confirmed = f);
    }

    static String getCancelText( TextInputDialog id)
    {
      return id.cancelText;
    }
}
