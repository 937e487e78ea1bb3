/*
 * Builds a titled panel of five check boxes for viewer options, all selected at the start, and
 * exposes each box's state through a getter and setter. Static flags decide, at build time, which
 * boxes are added and whether the first is enabled, so they affect only panels built afterwards.
 * The first box's label and tooltip wrap strings taken from AppContext in fixed text. The second
 * and third boxes are added only when AppContext reports extended options. All five are always
 * created, so their getters and setters work even for a box that is not shown.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public final
class OptionPanel extends JPanel
{
    static final long serialVersionUID = -6539652728385968757L;

    private static final String defaultTitle = "Viewer";

    /**
     * Border title, read once in buildControls; no method here changes it from the default.
     */
    private String title = defaultTitle;

    private static final String mainLabelPrefix = "Share the desktop with other ";
    // Appended to both the main label and the main tooltip
    private static final String textSuffix = " users";
    private static final String spareText = "";

    private static final String secondLabel = "Use the local cursor";
    private static final String thirdLabel = "Scale to the window";
    private static final String fourthLabel = "View only";
    private static final String fifthLabel = "Open in full screen";

    private static final String mainTooltipPrefix = "Keep the sessions of other ";
    private static final String secondTooltip = "Draw the remote cursor shape with the local pointer";
    private static final String thirdTooltip = "Fit the remote desktop into the viewer window";
    private static final String fourthTooltip = "Send no mouse, keyboard or clipboard input";
    private static final String fifthTooltip = "Show the viewer over the whole screen";

    // Decodes an obfuscated string with a rotating five-value XOR key.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int ix = 0; ix < chars.length; ix++) {
            int key;
            switch (ix % 5) {
                case 0: key = 50; break;
                case 1: key = 53; break;
                case 2: key = 116; break;
                case 3: key = 103; break;
                default: key = 81; break;
            }
            chars[ix] = (char) (chars[ix] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * These flags are static and shared by every OptionPanel; buildControls reads them only once
     * per panel, so a change affects panels constructed later, not those already built.
     */
    private static boolean trayEnabled = true;
    private static boolean mainVisible = true;
    private static boolean secondVisible = true;
    private static boolean thirdVisible = true;
    private static boolean fourthVisible = true;
    private static boolean fifthVisible = true;

    public static void setTrayEnabled(boolean newState) {
        trayEnabled = newState;
    }

    public static boolean isTrayEnabled() {
        return trayEnabled;
    }

    public static void setMainVisible(boolean newState) {
        mainVisible = newState;
    }

    public static boolean isMainVisible() {
        return mainVisible;
    }

    public static void setSecondVisible(boolean newState) {
        secondVisible = newState;
    }

    public static boolean isSecondVisible() {
        return secondVisible;
    }

    public static void setThirdVisible(boolean newState) {
        thirdVisible = newState;
    }

    public static boolean isThirdVisible() {
        return thirdVisible;
    }

    public static void setFourthVisible(boolean newState) {
        fourthVisible = newState;
    }

    public static boolean isFourthVisible() {
        return fourthVisible;
    }

    public static void setFifthVisible(boolean newState) {
        fifthVisible = newState;
    }

    public static boolean isFifthVisible() {
        return fifthVisible;
    }

    /**
     * A null color leaves the default backgrounds on the panel and on all boxes.
     */
    public
    OptionPanel(Color newColor) {
        if (null != newColor) {
            setBackground(newColor);
        }
        buildControls(newColor);
    }

    private JCheckBox mainBox = null;
    private JCheckBox secondBox = null;
    private JCheckBox thirdBox = null;
    private JCheckBox fourthBox = null;
    private JCheckBox fifthBox = null;


    private void buildControls(Color newColor) {

        // For example, if getLabelText returns "remote", the label reads "Share the desktop with
        // other remote users"; the tooltip below is built the same way from getTooltipText.
        String mainLabel =
            new StringBuffer("")
            .append(mainLabelPrefix)
            .append(AppContext.getLabelText())
            .append(textSuffix)
            .toString();
        mainBox = new JCheckBox(mainLabel);
        secondBox = new JCheckBox(secondLabel);
        thirdBox = new JCheckBox(thirdLabel);
        fourthBox = new JCheckBox(fourthLabel);
        fifthBox = new JCheckBox(fifthLabel);

        if (null != newColor) {
            mainBox.setBackground(newColor);
            secondBox.setBackground(newColor);
            thirdBox.setBackground(newColor);
            fourthBox.setBackground(newColor);
            fifthBox.setBackground(newColor);
        }

        // Every box starts selected whether or not it is added, so the getter of a hidden box
        // returns true until a setter changes it.
        mainBox.setSelected(true);
        secondBox.setSelected(true);
        thirdBox.setSelected(true);
        fourthBox.setSelected(true);
        fifthBox.setSelected(true);

        // Each mnemonic is a letter that appears in its box's label.
        mainBox.setMnemonic('D');
        secondBox.setMnemonic('U');
        thirdBox.setMnemonic('T');
        fourthBox.setMnemonic('V');
        fifthBox.setMnemonic('O');

        // The tray flag only disables the main box; whether the box is shown still depends on
        // mainVisible.
        mainBox.setEnabled(isTrayEnabled());

        String mainTooltip =
            new StringBuffer("")
            .append(mainTooltipPrefix)
            .append(AppContext.getTooltipText())
            .append(textSuffix)
            .toString();
        mainBox.setToolTipText(mainTooltip);

        secondBox.setToolTipText(secondTooltip);
        thirdBox.setToolTipText(thirdTooltip);
        fourthBox.setToolTipText(fourthTooltip);
        fifthBox.setToolTipText(fifthTooltip);

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        setLayout(layout);

        constraints.anchor = GridBagConstraints.NORTHWEST;

        // REMAINDER puts each added box on its own row, and NORTHWEST pins it to the top left of
        // its cell, which gives a single left-aligned column.
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        if (isMainVisible())
            add(mainBox, constraints);

        // Extended options gate the second and third boxes on top of their own visibility flags;
        // the fourth and fifth depend only on their flags.
        if (AppContext.hasExtendedOptions()) {
            if (isSecondVisible())
                add(secondBox, constraints);
            if (isThirdVisible())
                add(thirdBox, constraints);
        }
        if (isFourthVisible())
            add(fourthBox, constraints);
        if (isFifthVisible())
            add(fifthBox, constraints);

        // A titled border sits outside, with an empty 10-pixel margin on every side inside it.
        setBorder(new CompoundBorder(
                            BorderFactory.createTitledBorder(title),
                            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    }


    /**
     * The null guard returns false only before buildControls has created the box; the constructor
     * creates all five, so after construction the box's real state is returned.
     */
    public boolean isMainBoxSelected() {
        if (null == mainBox) return false;
        return mainBox.isSelected();
    }

    /**
     * A box that was not added to the panel still takes the new state, which its getter then
     * returns; repaint refreshes the panel's display.
     */
    public void setMainBoxSelected(boolean newState) {
        if (null == mainBox) return;
        mainBox.setSelected(newState);
        repaint();
    }

    public boolean isSecondBoxSelected() {
        if (null == secondBox) return false;
        return secondBox.isSelected();
    }

    public void setSecondBoxSelected(boolean newState) {
        if (null == secondBox) return;
        secondBox.setSelected(newState);
        repaint();
    }

    public boolean isThirdBoxSelected() {
        if (null == thirdBox) return false;
        return thirdBox.isSelected();
    }

    public void setThirdBoxSelected(boolean newState) {
        if (null == thirdBox) return;
        thirdBox.setSelected(newState);
        repaint();
    }

    public boolean isFourthBoxSelected() {
        if (null == fourthBox) return false;
        return fourthBox.isSelected();
    }

    public void setFourthBoxSelected(boolean newState) {
        if (null == fourthBox) return;
        fourthBox.setSelected(newState);
        repaint();
    }

    public boolean isFifthBoxSelected() {
        if (null == fifthBox) return false;
        return fifthBox.isSelected();
    }

    public void setFifthBoxSelected(boolean newState) {
        if (null == fifthBox) return;
        fifthBox.setSelected(newState);
        repaint();
    }
}
