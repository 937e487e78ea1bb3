package com.zaltavia.tvncpro.nodegui;

final class SessionDisabler implements ActionHandler {
    private static final String errorTag;

    static {
        errorTag = decode("");
    }

    // XOR-decodes an obfuscated string literal; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 118;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    @Override
    public boolean disable(Object source, Object session, Object context) {
        try {
            ((Session4) session).setEnabled(false);
            return true;
        } catch (NullPointerException e) {
            NodeGui.logError(errorTag, e);
        } catch (ClassCastException e) {
            NodeGui.logError(errorTag, e);
        }

        return false;
    }
}
