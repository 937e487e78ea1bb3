/*
 * Builds a titled panel of five radio buttons, four of them in an exclusive ButtonGroup, and lays
 * them out in a two-row grid. The constructor creates the listener list and then initButtons,
 * which sets labels, starting selection from the platform check, mnemonics, tooltips and a shared
 * action listener. The package-level static helpers let other classes reach the private buttons
 * and trigger fireOptionChanged, which passes an IndexEvent to every registered TaskListener. The
 * label and tooltip fields come from the static initializer at the end.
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

/*
 * Titled panel of radio button options. Registered TaskListeners are
 * notified with an IndexEvent carrying the chosen option.
 */
public final class RadioOptionPanel extends JPanel {
    static final long serialVersionUID = -3741749757079796255L;
    private static final boolean useLegacyLayout = false;
    private static final String firstLabel;
    private static final String secondLabel;
    private static final String thirdLabel;
    private static final String fourthLabel;
    private static final String fourthLabelAlt;
    private static final String fifthLabel;
    private static final String borderTitle;
    private static final String firstTooltip;
    private static final String secondTooltip;
    private static final String thirdTooltip;
    private static final String fourthTooltip;
    private static final String fourthTooltipAlt;
    private static final String fifthTooltip;
    /**
     * These compile-time flags only feed the initial selections in initButtons. With their current
     * values, the first, second and fifth buttons start unselected.
     */
    private static final boolean useCustomBorder = false;
    private static final boolean showHelpText = false;
    private static final boolean defaultSelectionEnabled = true;
    private static final boolean showIcons = false;
    private static final boolean allowMultiSelect = false;
    /**
     * Tracks the last value given to setOptionsEnabled, so the state can be read back without
     * querying a button.
     */
    private boolean optionsEnabled = true;
    private JRadioButton firstButton = null;
    private JRadioButton secondButton = null;
    private JRadioButton thirdButton = null;
    private JRadioButton fourthButton = null;
    private JRadioButton fifthButton = null;
    /**
     * Being transient, this field is null after deserialization, which is why the listener methods
     * and fireOptionChanged check it for null before use.
     */
    private transient EventListenerList listeners = null;

    public RadioOptionPanel(Color bg){
        super();
        if(bg != null) setBackground(bg);
        // The listener list is created before initButtons, so listeners wired during setup can
        // register at once.
        this.listeners = new EventListenerList();
        initButtons(bg);
    }

    private void initButtons(Color bg){
	
		this.optionsEnabled = true;
		this.firstButton = new JRadioButton(firstLabel);
	    this.secondButton = new JRadioButton(secondLabel);
	    this.thirdButton = new JRadioButton(thirdLabel);
	    // AppContext.isAlternateLabels picks between the two texts for the fourth button, and the
	    // same check picks its tooltip further down.
	    this.fourthButton = new JRadioButton(AppContext.isAlternateLabels() ? 
	    fourthLabelAlt : fourthLabel);
	    this.fifthButton = new JRadioButton(fifthLabel);
        if(bg != null) {
            firstButton.setBackground(bg);
            secondButton.setBackground(bg);
            thirdButton.setBackground(bg);
            fourthButton.setBackground(bg);
            fifthButton.setBackground(bg);
        }
        boolean isDefaultPlat = false;
        // The PlatformDetector is created lazily and stored on AppContext, so it is shared by
        // later panels. If it is still null, isDefaultPlat stays false.
        if(AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }
        if(AppContext.platformDetector != null) {
            isDefaultPlat = AppContext.platformDetector.isKnownPlatformSetA();
        }
            // With the constant flags, exactly one of the third and fourth buttons starts
            // selected. A known platform selects the third, and any other platform selects the
            // fourth.
            firstButton.setSelected((showIcons ? true : false));
            secondButton.setSelected((showHelpText ? true : allowMultiSelect));
            thirdButton.setSelected(isDefaultPlat);
            fourthButton.setSelected((!isDefaultPlat || useCustomBorder));
            fifthButton.setSelected(false);
            // the second button is not part of the exclusive group
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(firstButton);
            buttonGroup.add(thirdButton);
            buttonGroup.add(fourthButton);
            buttonGroup.add(fifthButton);
            firstButton.setMnemonic('L');
            secondButton.setMnemonic('D');
            thirdButton.setMnemonic('N');
            fourthButton.setMnemonic('V');
            fifthButton.setMnemonic('O');
            firstButton.setToolTipText(firstTooltip);
            secondButton.setToolTipText(secondTooltip);
            thirdButton.setToolTipText(thirdTooltip);
            fourthButton.setToolTipText((AppContext.isAlternateLabels() ? 
            fourthTooltipAlt : fourthTooltip));
            fifthButton.setToolTipText(fifthTooltip);
            // One listener instance serves all five buttons, so it has to tell them apart by event
            // source.
            ToolbarActionListener optionListener = new ToolbarActionListener(this);
            firstButton.addActionListener(optionListener);
            secondButton.addActionListener(optionListener);
            thirdButton.addActionListener(optionListener);
            fourthButton.addActionListener(optionListener);
            fifthButton.addActionListener(optionListener);
            // The gridwidth toggling makes two rows: the first and third buttons on one row, the
            // fourth and fifth on the next. REMAINDER ends a row.
            GridBagLayout panelLayout = new GridBagLayout();
            GridBagConstraints layoutConstraints = new GridBagConstraints();
            setLayout(panelLayout);
            layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
            layoutConstraints.gridwidth = 1;
            add(firstButton, layoutConstraints);
            layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
            add(thirdButton, layoutConstraints);
            layoutConstraints.gridwidth = 1;
            add(fourthButton, layoutConstraints);
            layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
            add(fifthButton, layoutConstraints);
            // The outer titled border shows borderTitle, and the inner empty border adds 10 pixels
            // of padding on each side.
            setBorder(new CompoundBorder(BorderFactory.createTitledBorder(borderTitle), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    }

    /**
     * Returns false without registering when the listener is null or the list is missing, and true
     * otherwise. Adding the same listener twice registers it twice.
     */
    public boolean addOptionListener(TaskListener listener){
        if(listener == null || this.listeners == null) {
            return false;
        }
        this.listeners.add(TaskListener.class, listener);
        return true;
    }

	/**
	 * Returns true for any non-null listener, even one that was never registered, because
	 * EventListenerList.remove ignores unknown listeners.
	 */
	public boolean removeOptionListener(TaskListener listener){
	    if(listener == null || this.listeners == null) {
            return false;
        }
        this.listeners.remove(TaskListener.class, listener);
        return true;
	}

    /**
     * EventListenerList stores pairs of class and listener, so the walk starts at length minus 2
     * and steps back by 2, which notifies the most recently added listener first. With two
     * listeners, the array length is 4 and i visits 2 and then 0.
     */
    private void fireOptionChanged(int newOption){
        if(this.listeners == null) return;
        Object[] listenerList = this.listeners.getListenerList();
        if(listenerList == null) return;
        IndexEvent newEvent = null;
        for(int i = listenerList.length - 2; i >= 0; i -= 2) {
            if(listenerList[i] != TaskListener.class) {
                continue;
            }
            // The event is built lazily and only once, so when no TaskListener is registered no
            // IndexEvent is created, and every listener otherwise gets the same instance.
            if(newEvent == null) {
                newEvent = new IndexEvent(this, newOption);
            }
            Object list = listenerList[i + 1];
            if(list != null && ((list instanceof 
            TaskListener)) && newEvent != null) {
                ((TaskListener)list).handle(newEvent);
            }
        }
    }

	/**
	 * The flag is applied to all five buttons, and null checks keep the method usable if it runs
	 * before the buttons exist.
	 */
	public void setOptionsEnabled(boolean isEnabled) {
	    this.optionsEnabled = isEnabled;
        if(firstButton != null) firstButton.setEnabled(this.optionsEnabled);
        if(secondButton != null) secondButton.setEnabled(this.optionsEnabled);
        if(thirdButton != null) thirdButton.setEnabled(this.optionsEnabled);
	    if(fourthButton != null) fourthButton.setEnabled(this.optionsEnabled);
	    if(fifthButton != null) fifthButton.setEnabled(this.optionsEnabled);
    }

    public boolean isOptionsEnabled() {
        return this.optionsEnabled;
    }

    public boolean isFirstSelected() {
        return (firstButton == null ? false : firstButton.isSelected());
    }

    /**
     * For a button in the ButtonGroup, selecting it clears the others in the group, while
     * deselecting it does not select another. The repaint refreshes the panel right away.
     */
    public void setFirstSelected(boolean isSelected) {
        if(firstButton == null) return;
        firstButton.setSelected(isSelected);
        repaint();
    }

    // the second option is never reported as selected
    public boolean isSecondSelected() {
        return false;
    }

    /**
     * The second button is outside the group, so this setter changes only that button's own state.
     */
    public void setSecondSelected(boolean isSelected) {
        if(secondButton == null) return;
        secondButton.setSelected(isSelected);
        repaint();
    }

    public boolean isThirdSelected() {
        return (thirdButton == null ? false : thirdButton.isSelected());
    }

    public void setThirdSelected(boolean isSelected) {
        if(thirdButton == null) return;
        thirdButton.setSelected(isSelected);
        repaint();
    }

	public boolean isFourthSelected() {
	    return (fourthButton == null ? false : fourthButton.isSelected());
	}

	public void setFourthSelected(boolean isSelected) {
	    if(fourthButton == null) return;
	    fourthButton.setSelected(isSelected);
	    repaint();
	    }

	public boolean isFifthSelected() {
	    return (fifthButton == null ? false : fifthButton.isSelected());
	}

	public void setFifthSelected(boolean isSelected) {
	    if(fifthButton == null) return;
	    fifthButton.setSelected(isSelected);
	    repaint();
	}

    //Helper methods
    static JRadioButton getFirstButton(RadioOptionPanel p){
    	return p.firstButton;
    }
    static JRadioButton getSecondButton(RadioOptionPanel p){
    	return p.secondButton;
    }
    static JRadioButton getThirdButton(RadioOptionPanel p){
    	return p.thirdButton;
    }
    static JRadioButton getFourthButton(RadioOptionPanel p){
    	return p.fourthButton;
    }
    static JRadioButton getFifthButton(RadioOptionPanel p){
    	return p.fifthButton;
    }

    /**
     * Lets callers outside the class, such as the shared action listener, trigger the private
     * notification path with an option index.
     */
    static void dispatchOptionEvent(RadioOptionPanel p, int newOption){
    	p.fireOptionChanged(newOption);
    }
    static{
        // decoded in the order: firstTooltip, firstLabel, borderTitle,
        // secondTooltip, fifthLabel, fourthLabel, fifthTooltip, secondLabel,
        // fourthLabelAlt, thirdLabel, thirdTooltip, fourthTooltipAlt,
        // fourthTooltip
        String[] values = new String[13];
        // Each pass XORs every character with a key chosen by position modulo 5, cycling through
        // 83, 115, 22, 58 and 71. For example, the character at position 7 uses 7 % 5 = 2, so its
        // key is 22.
        String encoded = "";
        int step = -1;
        decoding:
        do {
            char[] chars = encoded.toCharArray();
            for(int i = 0, length = chars.length; i < length; i++) {
                char key;
                switch(i % 5) {
                    case 0: {
                        key = 83;
                        break;
                    }
                    case 1: {
                        key = 115;
                        break;
                    }
                    case 2: {
                        key = 22;
                        break;
                    }
                    case 3: {
                        key = 58;
                        break;
                    }
                    default: {
                        key = 71;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ key);
            }
            String decodedString = new String(chars).intern();
            // step starts at -1, so the default branch fills slot 0 first. Cases 0 to 10 then fill
            // slots 1 to 11, each moving step up by one, and case 11 fills slot 12 and leaves the
            // loop, making 13 passes in all.
            switch(step) {
                case 0: {
                    values[1] = decodedString;
                    step = 1;
                    encoded = "";
                    break;
                }
                case 1: {
                    values[2] = decodedString;
                    step = 2;
                    encoded = "";
                    break;
                }
                case 2: {
                    values[3] = decodedString;
                    step = 3;
                    encoded = "";
                    break;
                }
                case 3: {
                    values[4] = decodedString;
                    step = 4;
                    encoded = "";
                    break;
                }
                case 4: {
                    values[5] = decodedString;
                    step = 5;
                    encoded = "";
                    break;
                }
                case 5: {
                    values[6] = decodedString;
                    step = 6;
                    encoded = "";
                    break;
                }
                case 6: {
                    values[7] = decodedString;
                    step = 7;
                    encoded = "";
                    break;
                }
                case 7: {
                    values[8] = decodedString;
                    step = 8;
                    encoded = "";
                    break;
                }
                case 8: {
                    values[9] = decodedString;
                    step = 9;
                    encoded = "";
                    break;
                }
                case 9: {
                    values[10] = decodedString;
                    step = 10;
                    encoded = "";
                    break;
                }
                case 10: {
                    values[11] = decodedString;
                    step = 11;
                    encoded = "";
                    break;
                }
                case 11: {
                    values[12] = decodedString;
                    break decoding;
                }
                default: {
                    values[0] = decodedString;
                    step = 0;
                    encoded = "";
                    break;
                }
            }
        } while(true);
        // This slot-to-field mapping has to stay in line with the step order above, because
        // changing one without the other would swap labels and tooltips between buttons.
        firstTooltip = values[0];
        firstLabel = values[1];
        borderTitle = values[2];
        secondTooltip = values[3];
        fifthLabel = values[4];
        fourthLabel = values[5];
        fifthTooltip = values[6];
        secondLabel = values[7];
        fourthLabelAlt = values[8];
        thirdLabel = values[9];
        thirdTooltip = values[10];
        fourthTooltipAlt = values[11];
        fourthTooltip = values[12];
    }
}
