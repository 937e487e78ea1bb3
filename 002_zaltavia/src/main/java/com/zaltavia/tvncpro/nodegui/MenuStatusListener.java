package com.zaltavia.tvncpro.nodegui;

import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
// Shows the action command of a selected menu or armed menu item 
// as status text: in the applet's status bar when an applet is 
// given, otherwise through MessageBox.
*/

public final class MenuStatusListener implements ChangeListener {

    // Minimum padding width
    public static final int DEFAULT_WIDTH = 80;
    
    // Used to set the browser status 
    private JApplet applet = null;
    
    // Length of the last status shown
    private int lastLength = 0;

    // Cache text used to clear pane
    private String padding = null;
    
    // Constructors
    public MenuStatusListener() { this(null); }

    public MenuStatusListener(JApplet applet) {
         // Default
         padding = DialogUtil.repeat(DEFAULT_WIDTH, ' ');
         // Starting length
         lastLength = 0;
         // Applet
         this.applet = applet;
    } // end of constructor MenuStatusListener  
    
    public void stateChanged(ChangeEvent ev) { 
    	if (ev == null)
            return;
    	JMenu menu = null;
    	boolean armed = false;
    	String status = null;
    	if (ev.getSource() instanceof JMenu) {
            menu = (JMenu) ev.getSource();
            if (menu == null)
                return;
            armed = menu.isSelected(); 
            status = menu.getActionCommand();
        } else {
            if (!(ev.getSource() instanceof JMenuItem))
                return;
            JMenuItem menuItem = (JMenuItem) ev.getSource();
            if (menuItem == null)
                return;
            armed = menuItem.isArmed();
            status = menuItem.getActionCommand();
        } // end of else
        // Clear the status when the item is no longer selected
    	if (!armed) {
            // Ensure that the number of padded spaces is 
            // at least as great as the minimum number
            lastLength = Math.max(lastLength, DEFAULT_WIDTH);
            // Pad the status so that it will always erase
            // previous content
            if (padding == null || 
                padding.length() < lastLength)
                padding = DialogUtil.repeat(lastLength, ' '); 
            // Erase the status pads
            status = padding;
        } // end of if
        // No status to report
        if (status == null)
            return;
        // Report status
        if (applet != null) {
        	applet.showStatus(status);
        } else
            MessageBox.showStatus(status);
        lastLength = status.length();
	} // end of method  
} // end of class MenuStatusListener
