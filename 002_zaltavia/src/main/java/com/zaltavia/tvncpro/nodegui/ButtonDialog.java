package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Button-based dialog; base class for dialogs that need ok/cancel buttons
 */
public class ButtonDialog extends BaseDialog
                          implements WindowConstants {

    private static final boolean debug = false;

    private static final String defaultTitle;

    /** tooltip for the OK button */
    protected static String defaultOkTooltip;

    /** tooltip for the Cancel button */
    protected static String defaultCancelTooltip;

    private static final int gap = 4;

    private static final String resourcePath;

    private static final String iconPath;

    private static Icon icon;

    /** string to place on okay button */
    protected String okText = strings[2];

    /** string to place on cancel button */
    protected String cancelText = strings[1];

    /** the okay button for ending the dialog with acceptance */
    protected JButton okButton = null;

    /** the cancel button for ending the dialog with rejection */
    protected JButton cancelButton = null;

    protected ActionListener okListener = null;

    protected ActionListener cancelListener = null;

    protected String okTooltipText = defaultOkTooltip;

    protected String cancelTooltipText = defaultCancelTooltip;

    private TripleFilter okHandler = null;

    private TripleFilter cancelHandler = null;

    private static String message;

    public ButtonDialog(JFrame parent, 
                        Color background,
                        String title, 
                        String topNotes,
                        String bottomNotes)
    {
        super(parent, background, (title == null) ? defaultTitle : title,
                null, true, true);
        this.topNotes = topNotes;
        this.bottomNotes = bottomNotes;
    }

    public ButtonDialog(JFrame parent, Color background, String title)
    {
        this(parent, background, title, "", "");
    }

    public ButtonDialog()
    {
        this(null, ColorDefaults.defaultBackground(), null);
    }

    @Override
    public void display(boolean show)
    {
        if (labelFont == null) {
            labelFont = new Font(strings[0], Font.BOLD, 12);
        }
        loadIcon();
        buildLabels();
        createListeners();
        createButtons();
        super.display(show);
        setDefaultButton(okButton);

    }//end display()


    @Override
    public void showDialog()
    {
        display(true);
    }

    private void buildLabels()
    {
        try {
            gridX = 0; // column
            gridY = 0; // row

            cells = new Cell[8]; 
                              // max entries. expand this array if necessary

            if (topNotes != null) {
                if (topNotes.length() > 0) {
                    setTopInset(20);
               
                    setBottomInset(0);
                    addNote(gridY, topNotes);
                    gridY += 1;
                }
            }
            if (bottomNotes != null) {
                if (bottomNotes.length() > 0) {
                    setTopInset(0);
                    setBottomInset(0);
                    addNote(gridY, bottomNotes);
                    gridY += 1;
                }
            }
            setTopInset(5);
            setBottomInset(10);
            if (gridY > 0) {
                spanLastRow(gridY);
                gridY += 1;
            }
        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            // labels could not be laid out
            cells = null;
        }

    }//end buildLabels()


    protected void createButtons()
    {
        try {
            okText = UIManager.getString(strings[4]);
        } catch (StringIndexOutOfBoundsException s) {
           throw s;
        }
        try {
            cancelText = UIManager.getString(strings[3]);
        } catch (StringIndexOutOfBoundsException s) {
           throw s;
        }
        okButton = new JButton(okText);
        okButton.setDefaultCapable(true);

         setDefaultButton(okButton);


        // prepare okay button
        try {
            if (okListener != null) {
                okButton.addActionListener(okListener);
            }
        } catch (StringIndexOutOfBoundsException s) {
           throw s;
        }
        // prepare cancel button
        cancelButton = new JButton(cancelText);
        cancelButton.setDefaultCapable(false);

        try {
            if (cancelListener != null) {
                cancelButton.addActionListener(cancelListener);
            }
        } catch (StringIndexOutOfBoundsException s) {
           throw s;
        }

        // tool tips
        try {
            if (showToolTips) {
                okButton.setToolTipText(defaultOkTooltip);
                cancelButton.setToolTipText(defaultCancelTooltip);
            }
        } catch (StringIndexOutOfBoundsException s) {
           throw s;
        }

        // mnemonics/hot keys
        try {
            okButton.setMnemonic(okText.charAt(0));
            cancelButton.setMnemonic(cancelText.charAt(0));
        } catch (StringIndexOutOfBoundsException s) {}

        setButtons(new JButton[] {okButton, cancelButton});

    }//end createButtons()


    private void createListeners()
    {
        okListener = new CommandThreadListener(this);
        cancelListener = new AltCommandThreadListener(this);
    }//end createListeners()


    /** handle ok button pushed.
        notify registered okHandler if present. */
    private void handleOk()
    {
        try {
            cancelled = false; // not cancelled
            if (okHandler != null) {
                // handle acceptance only
                okHandler.check(this, null, null);
            } else {
                // default behavior:
                // do the action/command
                accept();
            }
        } catch (ArrayIndexOutOfBoundsException a) {
           throw a;
        }
    }//end handleOk()


    /** handle cancel button pushed;
        notify registered cancelHandler if present. */
    private void handleCancel()
    {
        try {
            cancelled = true; // cancelled   
            if (cancelHandler != null) {
                // handle cancellation only
                cancelHandler.check(this, null, null);
            } else {
                cancel();
            }
        } catch (ArrayIndexOutOfBoundsException a) {
           throw a;
        }
    }//end handleCancel()


    private void loadIcon()
    {
        if (icon == null) {
            try {
                icon = DialogUtil.loadImageIcon(getMessage());
            } catch (ArrayIndexOutOfBoundsException a) {
               throw a;
            }
        }
        setDialogIcon(icon);
    }//end loadIcon()


    public void setOkHandler(TripleFilter handler)
    {
        okHandler = handler;
    }


    public TripleFilter getOkHandler()
    {
        return okHandler;
    }


    public void setCancelHandler(TripleFilter handler)
    {
        cancelHandler = handler;
    }


    public TripleFilter getCancelHandler()
    {
        return cancelHandler;
    }


    /** set the name the dialog icon is loaded from */
    public void setMessage(String message)
    {
        ButtonDialog.message = message;
    }


    /** retrieve the name the dialog icon is loaded from */
    public String getMessage()
    {
        return message;
    }

    /** the action notifier for the okay button */
    static void fireOk(ButtonDialog dialog)
    {
        dialog.handleOk();
    }//end fireOk()


    /** the action notifier for the cancel button */
    static void fireCancel(ButtonDialog dialog)
    {
        dialog.handleCancel();
    }//end fireCancel()

    private static final String[] strings;
    static {
        resourcePath = decode("");
        defaultTitle = decode("");
        iconPath = decode("");
        String[] s = new String[5];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        s[4] = decode("");
        strings = s;
        defaultOkTooltip = decode("");
        defaultCancelTooltip = decode("");
        icon = null;
        message = null;
    }

    /** XOR-decodes an embedded string constant */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }//end decode()

}//end class ButtonDialog
