/*
 * Action listener that puts a fixed string, built once when the class loads, into MainController's
 * status text and starts the controller if it is not already running.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ValidateActionListener implements ActionListener
{
	private static final String encodedKey;
	
	// XOR-decodes the string with a five-value key
	static {
		String readable = "";
		char[] temp = readable.toCharArray();
		int mask;
		// Each character is XORed with a mask picked by its position modulo 5, so the masks repeat
		// every five characters; for example, position 7 gives 7 % 5 = 2 and mask 126.
		for (int p = 0; p < temp.length; p++) {
			char value = temp[p];
			switch (p % 5)
			{
				case 0 : mask = 14; break;
				case 1 : mask = 31; break;
				case 2 : mask = 126; break;
				case 3 : mask = 68; break;
				default : mask = 26;  
			}
			char enChar = (char) (value ^ mask) ;
			temp[p] = enChar;
		} 
		readable = new String(temp);
		encodedKey = readable.intern();
	}
	
	public void actionPerformed(final ActionEvent ae)
	{
		MainController.setStatusText(encodedKey);
		// Start is skipped when isRunning reports true, so a click while running only updates the
		// status text.
		if (!MainController.isRunning()) MainController.start();
	}
}
