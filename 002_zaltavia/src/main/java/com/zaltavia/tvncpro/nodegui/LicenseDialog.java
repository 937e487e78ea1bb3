package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The start-up licence dialog: asks for the licence key and keeps it once the licence manager
 * accepts it. Result 2 is OK, 1 is Cancel.
 */
public class LicenseDialog extends BaseDialog {

    public static final int RESULT_OK = 2;
    public static final int RESULT_CANCEL = 1;

    static final String PROMPT = "Enter the licence key of iManager.";
    static final String KEY_LABEL = "Licence key:";
    static final String LENGTH_MESSAGE = "The licence key must have " + LicenseKey.KEY_LENGTH + " characters.";
    static final String REFUSED_MESSAGE = "The licence key is not valid.";

    private int result = RESULT_CANCEL;

    public LicenseDialog(JFrame frame, String title) {
        super(frame, null, title, null, true, false);
        rows = new FieldRow[2];
        addLabel(0, PROMPT);
        addField(1, KEY_LABEL, LicenseKey.KEY_LENGTH);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                accept(getFieldText(1));
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        addButton(ok);
        addButtons(new JButton[] {ok, cancel});
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        initialize();
    }

    void accept(String key) {
        key = key == null ? "" : key.trim();
        if (key.length() != LicenseKey.KEY_LENGTH) {
            ErrorReporter.showError(LENGTH_MESSAGE);
            return;
        }
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }
        if (!AppContext.platformDetector.isLicensed(key)) {
            ErrorReporter.showError(REFUSED_MESSAGE);
            return;
        }
        AppContext.platformDetector.setLicenseKey(key);
        result = RESULT_OK;
        close();
    }

    public int getResult() {
        return result;
    }
}
