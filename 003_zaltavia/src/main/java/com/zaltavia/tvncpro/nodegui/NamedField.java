/*
 * Defines a dialog built on BaseDialog2 whose title is a constant fixed at class load, and that
 * same constant is returned by getDefaultTitle.
 */
package com.zaltavia.tvncpro.nodegui;

////////////////////////////////////////////////////////////////////////
public final class NamedField extends BaseDialog2 {

    // Constants:
    public static final String TITLE = decode("");


    /** Constructor. **/
    public NamedField() {
        super(TITLE);
        // The mode value 2 is interpreted by BaseDialog2.
        setCloseMode( 2);
    }

    /** Returns the title for this dialog. **/
    public static String getDefaultTitle() { return TITLE;}

    // Decodes an obfuscated string constant
    private static String decode( String s) {
        // Each character is XORed with one of five fixed values picked by its index modulo 5, and
        // the interned result is returned.
        char[] chars = s.toCharArray();
        for( int i = 0; i < chars.length; i++) {
            int key;
            switch( i % 5) {
                case 0: key = 99; break;
                case 1: key = 48; break;
                case 2: key = 90; break;
                case 3: key = 74; break;
                default: key = 114; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
