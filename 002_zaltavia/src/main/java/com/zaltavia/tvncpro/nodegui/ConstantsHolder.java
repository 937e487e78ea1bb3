package com.zaltavia.tvncpro.nodegui;

/**
 * Holds shared constants.
 */
public final class ConstantsHolder {
    private ConstantsHolder() {
    }

    public static final int noIndex = -1;
    public static final boolean flagDisabled = false;
    public static final String firstText;
    public static final String secondText;
    public static final String thirdText;

    static {
        char[] data = null;

        {
            data = "".toCharArray();
            xorArray(data);
            firstText = new String(data).intern();
            data = "".toCharArray();
            xorArray(data);
            thirdText = new String(data).intern();
            data = "".toCharArray();
            xorArray(data);
            secondText = new String(data).intern();
        }
    }

    private static void xorArray(char[] data) {
        int key = '\u0000';
        int i = 0;

        for (i = 0; i < data.length; ++i) {
            key = 65;

            switch(i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 5;
                    break;
            }

            data[i] = (char) (data[i] ^ key);
        }

        return;
    }
}
