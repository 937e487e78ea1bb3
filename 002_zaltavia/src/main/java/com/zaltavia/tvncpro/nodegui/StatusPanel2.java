package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Class used to display status information
 * in a panel which may be loaded into an application.
 */
public final class StatusPanel2 extends JPanel {

  /**
   * The version id for serializing objects of this class.
   */
    static final long serialVersionUID = 8930772844022783936L;

  /**
   * The default length of the initial blank text in this panel,
   * in characters, unless a different value is set using setMaxLength().
   */
    private static final int DEFAULT_MAX_LENGTH = 80;

    private int maxLength = DEFAULT_MAX_LENGTH;

  /**
   * Text to be displayed in the panel.
   */
    private volatile String text = null;

  /**
   * Cached blank text used for clearing the display.
   */
    private volatile String blankText = null;

  /**
   * Label in the panel.
   */
    private JLabel label = null;

  /**
   * This panel.
   */
    private JPanel panel = null;

  /**
   * Constructor which builds the user interface.
   */
    public StatusPanel2() {
        super();
        buildUi();
    }

  /**
   * Build and initialize the user interface
   * associated with this status panel.
   */
    public void buildUi() {
        panel = this;
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBackground(Color.white);

        String initialText = DialogUtil.spaces(getMaxLength(), ' ');
        label = new JLabel(initialText);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setBackground(Color.white);
        panel.add(label);

    }

  /**
   * Set the text to be displayed in the panel in the future
   * and display it immediately.
   */
    public void setText(String text) {
        this.text = text;
        if ((label != null) && (text != null)) {
            label.setText(text);
        }
    }

  /**
   * Remove any text that was previously set for status display,
   * blanking the display.
   */
    public void resetText() {

        int maxBlankLength = 0;
        if (text != null) {
            maxBlankLength = text.length();
        }
        if ((blankText == null)
                || (blankText.length() < maxBlankLength)) {
            blankText = DialogUtil.spaces(maxBlankLength, ' ');
        }
        setText(blankText);
        setText(null);

    }

  /**
   * Change the text used for status reporting.
   * If empty text is passed in, the display is blanked first
   * by calling resetText().
   *
   * @param text The new text to display in the status panel,
   *  or null to blank the display.
   */
    public void updateText(String text) {

        if ((text == null) || (text.equals(""))) {
            resetText();
            if (ErrorReporter.level == 0) {
                return;
            }
        }
        setText(text);

    }


    public void setMaxLength(int maxLen) {
        this.maxLength = maxLen;
    }


    public int getMaxLength() {
        return maxLength;
    }

} // End of class StatusPanel2.
