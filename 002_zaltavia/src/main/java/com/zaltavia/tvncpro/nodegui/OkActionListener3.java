package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener3 implements ActionListener {
	/** Save a reference to the owning dialog. */
	final OptionDialog2 dialog;
	
	/** String constant defining OK command. */
	private static final String okCommand;
	
	static {
		okCommand = "OK";
	}
	
	OkActionListener3(OptionDialog2 targetObject) {
		dialog = targetObject;
	}
	
	/**
	 * Callback action event responsible for accepting and dismissing the
	 * dialog.
	 * 
	 * @param actionEvent
	 *            the event package to process
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent==null) {
			return;
		}
		
		if (actionEvent.getActionCommand().equals(OkActionListener3.okCommand)) {
			dialog.setDismissed(false);
			OptionDialog2.hideDialog(dialog);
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
					key = 76;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 120;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
} // end of class OkActionListener3
