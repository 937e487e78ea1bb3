package com.zaltavia.tvncpro.nodegui;

public final class ModeConstants implements com.zaltavia.tvncpro.records.ClientListener {
    public static final int modeNone = 0;
    public static final int modeFirst = 1;
    public static final int modeSecond = 2;
    public static final int modeThird = 3;
    public static final int modeFourth = 4;
    public static final int modeFifth = 5;
    public static final int modeSixth = 6;
    public static final int modeSeventh = 7;
    public static final int modeEighth = 8;
    public static final int modeNinth = 9;

    private ModeConstants() {
    }

    public static boolean isValid(int mode) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return true;
            default:
                return false;
        }
    }

    public static String getLabel(int mode) {
        String label = null;
        switch (mode) {
            case 5:
                label = labels[0];
                break;
            case 7:
                label = labels[1];
                break;
            case 6:
                label = labels[2];
                break;
            case 9:
                label = labels[3];
                break;
            case 2:
                label = labels[4];
                break;
            case 3:
                label = labels[5];
                break;
            case 1:
                label = labels[6];
                break;
            case 0:
                label = labels[7];
                break;
            case 8:
                label = labels[8];
                break;
        }
        return label != null ? label : "";
    }

    public static int flagsToMode(int flags) {
        int mode = 3;
        if ((flags & 1) != 0) {
            mode = 2;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 2) != 0) {
            mode = 1;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 4) != 0) {
            mode = 0;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 16) != 0) {
            mode = 7;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 8) != 0) {
            mode = 6;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 32) != 0) {
            mode = 8;
            if (GuiFlags.state == 0) return mode;
        }
        if ((flags & 64) != 0) mode = 9;
        return mode;
    }

    private static final String[] labels;

    // XOR-decodes the label texts one slot after another
    static {
        String[] decoded = new String[9];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int state = -1;
        decode:
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 28 : index % 5 == 1 ? 68 : index % 5 == 2 ? 47 : index % 5 == 3 ? 76 : 49));
                index++;
                checkFirst = 1;
            }
            String value = new String(chars).intern();
            switch (current) {
                case 7:
                    target[slot] = value;
                    labels = decoded;
                    break decode;
                case 6:
                    target[slot] = value;
                    target = decoded;
                    slot = 8;
                    encoded = "";
                    state = 7;
                    break;
                case 5:
                    target[slot] = value;
                    target = decoded;
                    slot = 7;
                    encoded = "";
                    state = 6;
                    break;
                case 4:
                    target[slot] = value;
                    target = decoded;
                    slot = 6;
                    encoded = "";
                    state = 5;
                    break;
                case 3:
                    target[slot] = value;
                    target = decoded;
                    slot = 5;
                    encoded = "";
                    state = 4;
                    break;
                case 2:
                    target[slot] = value;
                    target = decoded;
                    slot = 4;
                    encoded = "";
                    state = 3;
                    break;
                case 1:
                    target[slot] = value;
                    target = decoded;
                    slot = 3;
                    encoded = "";
                    state = 2;
                    break;
                case 0:
                    target[slot] = value;
                    target = decoded;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    break;
                default:
                    target[slot] = value;
                    target = decoded;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    break;
            }
        }
    }
}
