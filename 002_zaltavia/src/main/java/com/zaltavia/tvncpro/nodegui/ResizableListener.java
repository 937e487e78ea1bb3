/*
 * Makes the wrapped frame resizable on any action event, whatever its command; a null frame is
 * tolerated by catching the resulting NullPointerException.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResizableListener implements ActionListener{
	final Frame frame;
	ResizableListener(Frame frame){
		this.frame = frame;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		
		try{
			this.frame.setResizable(true);
		} catch(NullPointerException ex){}
	}//Action Performed
}//ResizableListener
