package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener3 implements ActionListener {
	/** Save a reference to the owning dialog. */
	final OptionDialog2 dialog;
	
	/** String constant defining cancel command. */
	private static final String cancelCommand;
	
	static {
		cancelCommand = "Cancel";
	}
	
	CancelActionListener3(OptionDialog2 targetObject) {
		dialog = targetObject;
	}
	
	/**
	 * Callback action event responsible for cancelling and dismissing the
	 * dialog.
	 * 
	 * @param actionEvent
	 *            the event package to process
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent==null) {
			return;
		}
		
		/**
		 * Only exit if the cancel button was actually clicked, otherwise no
		 * action and return.
		 */
		if (actionEvent.getActionCommand().equals(CancelActionListener3.cancelCommand) ) {
			OptionDialog2.close(dialog);
		}
	} // end of actionPerformed()
	
	/**
	 * Reverses the XOR masking of an embedded string.
	 */
	private static String unscramble(String masked) {
		char[] chars = masked.toCharArray();
		
		for (int i=0; i<chars.length; i++) {
			int key;
			
			switch (i % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 127;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
} // end of class CancelActionListener3
