/*
 * A node type that fills BaseNode with the given fields plus the node font, foreground and
 * background read from application preferences when the node is constructed.
 * AppContext.preferences must therefore be set before any instance is made. The shorter
 * constructors chain down, supplying null strings, -1 for the numbers and true for the flag.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings2 extends BaseNode {
    private static final String xorText;

    public ConnectionSettings2(Object obj, String s, String s1, int i, boolean flag, String s2, String s3, int j, int k)
    {
        super(obj, s, s1, i, flag, s2, s3, j, k, AppContext.preferences.getNodeFont(),
                AppContext.getNodeForeground(), AppContext.preferences.getNodeBackground());
    }

    public ConnectionSettings2(Object obj)
    {
        this(obj, null, null, -1, true, null, null, -1, -1);
    }

    public ConnectionSettings2()
    {
        this(null);
    }

    // XOR-decoded at class load
    static
    {
        // Each character is XORed with one of five keys cycling by index, and the result is
        // interned.
        char ac[] = "".toCharArray();
        for (int ci = 0; ci < ac.length; ci++) {
            int key;
            switch (ci % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 115;
                    break;
            }
            ac[ci] = (char) (ac[ci] ^ key);
        }
        xorText = new String(ac).intern();
    }

}
