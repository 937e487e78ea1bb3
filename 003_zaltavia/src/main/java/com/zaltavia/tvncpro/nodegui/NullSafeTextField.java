/*
 * A JTextField whose setValue turns null into an empty string before calling setText; getValue
 * returns the current text.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTextField;

public class NullSafeTextField extends JTextField {

    static final long serialVersionUID = -3174502288484099101L;

    
	/**
	 * The no-argument form passes null as the initial text, which JTextField accepts and shows as
	 * an empty field.
	 */
	public NullSafeTextField() { this( null ); }
	public NullSafeTextField(String placeHolder) {
		super(placeHolder);
	}
	public void setValue(String str)
	{
		if( str == null ) { str = ""; }
		setText(str);
	}
	public String getValue()
	{
		return getText();
	}

	
	private static final String placeholder = decode( "" );
	
	// XOR cipher applied to the string constant
	private static String decode( String s )
	{
		// Each character is XORed with one of five key values picked by its index mod 5, so index
		// 7 uses the case-2 key, and running the pass twice restores the input.
		char[] chars = s.toCharArray();
		for( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0: key = 3; break;
				case 1: key = 85; break;
				case 2: key = 64; break;
				case 3: key = 99; break;
				default: key = 19; break;
			}
			chars[i] = (char) ( chars[i] ^ key );
		}
		return new String( chars ).intern();
	}
	
}
