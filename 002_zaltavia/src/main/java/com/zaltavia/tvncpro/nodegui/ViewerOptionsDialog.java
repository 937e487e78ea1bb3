package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

/**
 * The program options: the viewer options of AppContext.getAppOptions(),
 * kept in the settings store under Options\; five of the switches are OptionPanel's.
 */
public final class ViewerOptionsDialog extends JPanel {
    static final long serialVersionUID = 1L;

    static final String TITLE = "Options";
    static final String[] LABELS = { "Accept the remote clipboard", "Raw encoding only" };
    static final String[] KEYS = { "Options\\Shared", "Options\\ViewOnly", "Options\\Scaled", "Options\\FullScreen",
            "Options\\LocalCursor", "Options\\AcceptClipboard", "Options\\RawOnly" };
    static final String COMPRESS_KEY = "Options\\CompressLevel";
    static final String QUALITY_KEY = "Options\\Quality";
    static final int MAX_COMPRESS_LEVEL = 9;

    private final ViewerSettings options;
    final OptionPanel panel;
    final JCheckBox[] boxes = new JCheckBox[LABELS.length];
    final JTextField compressField;
    final JTextField qualityField;

    public ViewerOptionsDialog(ViewerSettings options) {
        super(new GridBagLayout());
        this.options = options;
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        c.gridwidth = 2;
        panel = new OptionPanel(null);
        panel.setMainBoxSelected(options.getShared());
        panel.setSecondBoxSelected(options.getUseLocalCursor());
        panel.setThirdBoxSelected(options.getScaled());
        panel.setFourthBoxSelected(options.getViewOnly());
        panel.setFifthBoxSelected(options.getFullScreen());
        c.gridy = 0;
        add(panel, c);
        for (int i = 0; i < LABELS.length; i++) {
            boxes[i] = new JCheckBox(LABELS[i], get(options, KEYS.length - LABELS.length + i));
            c.gridy = i + 1;
            add(boxes[i], c);
        }
        compressField = new JTextField(String.valueOf(options.getCompressLevel()), 4);
        qualityField = new JTextField(String.valueOf(options.getQuality()), 4);
        c.gridwidth = 1;
        c.gridy = LABELS.length + 1;
        add(new JLabel("Compress level (0-" + MAX_COMPRESS_LEVEL + "):"), c);
        add(compressField, c);
        c.gridy++;
        add(new JLabel("Quality (" + ViewerSettings.MIN_QUALITY + "-" + ViewerSettings.MAX_QUALITY + "):"), c);
        add(qualityField, c);
    }

    /** Takes the fields into the options and saves them; returns the message of a wrong field or a failed save. */
    String commit() {
        int compress = parse(compressField.getText(), 0, MAX_COMPRESS_LEVEL);
        if (compress < 0) {
            return "The compress level must be a number from 0 to " + MAX_COMPRESS_LEVEL + ".";
        }
        int quality = parse(qualityField.getText(), ViewerSettings.MIN_QUALITY, ViewerSettings.MAX_QUALITY);
        if (quality < 0) {
            return "The quality must be a number from " + ViewerSettings.MIN_QUALITY + " to "
                    + ViewerSettings.MAX_QUALITY + ".";
        }
        options.setShared(panel.isMainBoxSelected());
        options.setUseLocalCursor(panel.isSecondBoxSelected());
        options.setScaled(panel.isThirdBoxSelected());
        options.setViewOnly(panel.isFourthBoxSelected());
        options.setFullScreen(panel.isFifthBoxSelected());
        for (int i = 0; i < boxes.length; i++) {
            set(options, KEYS.length - LABELS.length + i, boxes[i].isSelected());
        }
        options.setCompressLevel(compress);
        options.setQuality(quality);
        return save(options) ? null : SettingsStore.getLastMessage();
    }

    private static int parse(String text, int min, int max) {
        try {
            int value = Integer.parseInt(text.trim());
            return value < min || value > max ? -1 : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean showOptions(Component owner) {
        ViewerOptionsDialog panel = new ViewerOptionsDialog(AppContext.getAppOptions());
        while (JOptionPane.showConfirmDialog(owner, panel, TITLE, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            String error = panel.commit();
            if (error == null) {
                return true;
            }
            ErrorReporter.report(error);
            JOptionPane.showMessageDialog(owner, error, TITLE, JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    public static void load(ViewerSettings options) {
        SettingsStore.reset();
        for (int i = 0; i < KEYS.length; i++) {
            set(options, i, SettingsStore.getBoolean(1, AppContext.settingsNode(), KEYS[i], get(options, i)));
        }
        options.setCompressLevel(SettingsStore.getInt(1, AppContext.settingsNode(), COMPRESS_KEY,
                options.getCompressLevel()));
        options.setQuality(SettingsStore.getInt(1, AppContext.settingsNode(), QUALITY_KEY, options.getQuality()));
    }

    public static boolean save(ViewerSettings options) {
        SettingsStore.reset();
        boolean saved = true;
        for (int i = 0; i < KEYS.length; i++) {
            saved &= SettingsStore.setBoolean(1, AppContext.settingsNode(), KEYS[i], get(options, i));
        }
        saved &= SettingsStore.setInt(1, AppContext.settingsNode(), COMPRESS_KEY, options.getCompressLevel());
        return saved & SettingsStore.setInt(1, AppContext.settingsNode(), QUALITY_KEY, options.getQuality());
    }

    private static boolean get(ViewerSettings o, int i) {
        switch (i) {
            case 0: return o.getShared();
            case 1: return o.getViewOnly();
            case 2: return o.getScaled();
            case 3: return o.getFullScreen();
            case 4: return o.getUseLocalCursor();
            case 5: return o.getAcceptClipboard();
            default: return o.getUseRaw();
        }
    }

    private static void set(ViewerSettings o, int i, boolean value) {
        switch (i) {
            case 0: o.setShared(value); break;
            case 1: o.setViewOnly(value); break;
            case 2: o.setScaled(value); break;
            case 3: o.setFullScreen(value); break;
            case 4: o.setUseLocalCursor(value); break;
            case 5: o.setAcceptClipboard(value); break;
            default: o.setUseRaw(value); break;
        }
    }
}
