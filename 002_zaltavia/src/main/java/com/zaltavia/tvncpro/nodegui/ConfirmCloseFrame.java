/*
 * Adds a CONFIRM_EXIT close mode to a JFrame. The frame records the mode the caller asked for,
 * hands Swing a mode it accepts, and reroutes window-closing events to a confirmation step when
 * that mode is active.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/*
 * A top-level frame that additionally supports the CONFIRM_EXIT close
 * operation, which asks for confirmation instead of closing right away.
 */
public final class ConfirmCloseFrame extends JFrame {
    static final long serialVersionUID = -2457472918343518492L;
    public static final int CONFIRM_EXIT = 101;
    protected int closeOperation;

    public ConfirmCloseFrame(){
        super();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    public ConfirmCloseFrame(String title){
        super(title);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    @Override
    public void setDefaultCloseOperation(int operation) {
    	// The requested value is kept so processWindowEvent can check it, while JFrame itself only
    	// gets HIDE_ON_CLOSE, because JFrame rejects operation codes it does not define.
    	this.closeOperation = operation;
    	if(operation == CONFIRM_EXIT) {
    	    operation = HIDE_ON_CLOSE;
    	}
    	super.setDefaultCloseOperation(operation);
    }

    @Override
	protected void processWindowEvent(WindowEvent e){
    	if(e != null && e.getID() == WindowEvent.WINDOW_CLOSING && 
            this.closeOperation == CONFIRM_EXIT) {
            CloseConfirmation.confirm(this, 
            Environment.getInfo());
            return;
        }
        super.processWindowEvent(e);
    }
}
