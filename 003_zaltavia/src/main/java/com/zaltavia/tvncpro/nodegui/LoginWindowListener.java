package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginWindowListener extends WindowAdapter
{
    final PromptDialog parent;
	
	
	
	LoginWindowListener(PromptDialog login)
	{
		parent = login;
	}
	/**
	 * Defers focus-requesting until the window is visible.  If the dialog's
	 * text is empty, the input field receives keyboard focus; otherwise
	 * the ok button does.
	 */
	@Override
	public void windowOpened(WindowEvent event)
	{
		PromptDialog.startTimerFor(parent);
		
		try {
			int textLength = parent.getInput().length();
			
			if (textLength > 0) {
				
				PromptDialog.getOkButton(parent).requestFocus();
			}
			else {
				
				PromptDialog.getInputField(parent).requestFocus();
			}
		}
		catch (NullPointerException NPX) {
		}
		
	}
	
	@Override
	public void windowClosing(WindowEvent event)
	{
		PromptDialog.confirmFor(parent);
	}
}
