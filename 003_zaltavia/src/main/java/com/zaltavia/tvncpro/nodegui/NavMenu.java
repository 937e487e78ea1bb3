package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import com.zaltavia.tvncpro.menu.ArmButton;

/**
 * NavMenu.
 *
 */
public final class NavMenu extends ContextMenuBase implements TerminalControls
{

    /* Item information. */
    private static final String optionLabel = "Uninstall Agent";
    private static final String upLabel = "Upgrade Agent";
    private static final String infoLabel = "Stop Agent";
    private static final String downLabel = "Start Agent";
    private static final String northLabel = "Install Agent";
    private static final String southLabel = "Quick Install Agent";


    /* Items. */
    private ArmButton northItem = null;
    private ArmButton southItem = null;
    private ArmButton optionItem = null;
    private ArmButton upItem = null;
    private ArmButton downItem = null;
    private ArmButton infoItem = null;

    private JFrame frame = null;

    /* Menu icons. */
    private static final String[] iconNames = {
            "",
            "",
            "",
            ""
    };


    /**
     * Constructs NavMenu object.
     *
     * @param frame Frame.
     */
    public NavMenu(JFrame frame, Color color)
    {
        super();

        buildMenu(frame, color);

    }   /* End of NavMenu(JFrame, Color), NavMenu class. */





    /*
     * decode().
     *
     * Constant strings are stored XOR-scrambled; this restores them.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();

        for (int i = 0; i < chars.length; i++) {

            int key;

            switch (i % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);

        }

        return new String(chars).intern();

    }   /* End of decode(String), NavMenu class. */





    /*
     * configureItem().
     */
    @SuppressWarnings("unused")
    private void configureItem(ArmButton b, char mnemonic, JPopupMenu m, Color color,
                               NavActionListener entry)
    {
        if (b == null) {

            return;

        }

        /* Listen. */
        if (entry != null) {

            b.addActionListener(entry);

        }

        /* Hot key. */
        if (mnemonic != '\0') {

            b.setMnemonic(mnemonic);

        }

        /* Color. */
        if (color != null) {

            b.setBackground(color);

        }

        /* Add the button to the menu. */
        if (m != null) {

            m.add(b);

        }

    }   /* End of configureItem(ArmButton, char, JPopupMenu, Color, NavActionListener), NavMenu class. */





    /*
     * createItem().
     */
    @SuppressWarnings("unused")
    private ArmButton createItem(String label, String icon, char mnemonic, JPopupMenu m,
                                 Color color, NavActionListener entry)
    {
        ArmButton item;

        if (label == null || label.equals("")) {

            return null;

        }

        /* The icon argument is not consulted; an empty name is looked up. */
        String iconName = null;

        if (iconName == null) {

            iconName = "";

        }

        ImageIcon image = DialogUtil.loadIcon(iconName);

        if (image == null) {

            item = new ArmButton(label);
            if (ErrorReporter.resultCode != 0) {

                item = new ArmButton(label, image);

            }
            configureItem(item, mnemonic, m, color, entry);

        } else {

            item = new ArmButton(label, image);
            configureItem(item, mnemonic, m, color, entry);

        }
        return item;

    }   /* End of createItem(String, String, char, JPopupMenu, Color, NavActionListener), NavMenu class. */





    /*
     * buildMenu().
     */
    private JPopupMenu buildMenu(JFrame f, Color color)
    {
        boolean showNorth = AppContext.showNorthItem();
        boolean showSouth = AppContext.showSouthItem();
        boolean showOption = AppContext.showOptionItem();
        boolean showUp = (AppContext.upAvailable() && AppContext.showUpItem());
        boolean showDown = true;
        boolean showInfo = true;

        frame = f;

        JPopupMenu popup = new JPopupMenu();

        /* Static menu configuration items. */
        setPopupMenu(popup);
        applyMenuBorder();

        /* Color for menu items. */
        if (color != null) {

            popup.setBackground(color);

        }

        /* Listeners. */
        NavActionListener listener = new NavActionListener(this);

        /* Menu. */
        if (showNorth) {

            northItem = createItem(northLabel, iconNames[1], 'N', popup, color, listener);

        }
        if (showSouth) {

            southItem = createItem(southLabel, iconNames[3], 'S', popup, color, listener);

        }
        if (showOption) {

            optionItem = createItem(optionLabel, iconNames[0], 'O', popup, color, listener);

        }
        if (showUp) {

            upItem = createItem(upLabel, AppContext.upIconName(), 'U', popup, color, listener);

        }
        if (showDown) {

            downItem = createItem(downLabel, iconNames[2], 'D', popup, color, listener);

        }
        if (showInfo) {

            infoItem = createItem(infoLabel, AppContext.infoIconName(), 'I', popup, color, listener);

        }

        /* Close hotkey. */
        KeyStroke escapeStroke = KeyStroke.getKeyStroke('\u001b');

        if (escapeStroke != null) {

            registerKeyStroke(escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

        }

        return popup;

    }   /* End of buildMenu(JFrame, Color), NavMenu class. */





    static ArmButton getNorthItem(NavMenu n)
    {
        return (n.northItem);

    }   /* End of getNorthItem(NavMenu), NavMenu class. */





    static JFrame getFrame(NavMenu n)
    {
        return (n.frame);

    }   /* End of getFrame(NavMenu), NavMenu class. */





    static ArmButton getSouthItem(NavMenu n)
    {
        return (n.southItem);

    }   /* End of getSouthItem(NavMenu), NavMenu class. */





    static ArmButton getOptionItem(NavMenu n)
    {
        return (n.optionItem);

    }   /* End of getOptionItem(NavMenu), NavMenu class. */





    static ArmButton getUpItem(NavMenu n)
    {
        return (n.upItem);

    }   /* End of getUpItem(NavMenu), NavMenu class. */





    static ArmButton getDownItem(NavMenu n)
    {
        return (n.downItem);

    }   /* End of getDownItem(NavMenu), NavMenu class. */





    static ArmButton getInfoItem(NavMenu n)
    {
        return (n.infoItem);

    }   /* End of getInfoItem(NavMenu), NavMenu class. */


}   /* End of NavMenu class. */
