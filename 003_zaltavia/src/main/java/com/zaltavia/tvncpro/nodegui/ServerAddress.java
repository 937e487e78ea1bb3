/*
 * Holds a server entry as a name, an address value and an index, where -1 means no index, and
 * converts it to and from text. parse splits a string on a separator from its string table. It
 * uses AddressUtils.isAddress to decide which token is the name, the address and the index, and
 * returns an all-default instance when the input cannot be read. equals matches on name and index
 * first, then on value and index. format builds a display string that always ends in the index.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public final class ServerAddress {

    private String name = null;
    private String value = null;
    private int index = -1;
    /**
     * Built by the static block: format treats a value equal to entry 0 as showing only the name,
     * and parse uses entry 1 as the token separator.
     */
    private static final String[] strings;

    static {
        String[] table = new String[2];
        table[0] = decode("");
        table[1] = decode("");
        strings = table;
    }

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // The key cycles with the position mod 5, and XOR is its own inverse, so applying decode
        // twice gives back the input; interning shares equal results.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ServerAddress(String name, String value, int index) {
        this.name = name;
        this.value = value;
        this.index = index;
    }

    public ServerAddress(String name, String value) {
        this(name, value, -1);
    }

    public ServerAddress(String name) {
        this(name, null, -1);
    }

    public ServerAddress() {
        this(null, null, -1);
    }

    /**
     * Returns -1, the same as no index, for null or non-numeric text: "12" gives 12 and "x" gives
     * -1.
     */
    private static int parseIntOrDefault(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NullPointerException e) {
            return -1;
        } catch (NumberFormatException e2) {
            return -1;
        }
    }

    public static ServerAddress parse(String str) {
        // Read once so every branch below sees the same result code.
        int resultCode = ErrorReporter.resultCode;
        String separator = strings[1];
        try {
            // Input that starts with the separator is set to null, so the tokenizer throws
            // NullPointerException and the catch returns an empty ServerAddress; a null str ends
            // the same way.
            if (str.startsWith(separator)) {
                str = null;
            }
            String name = null;
            String value = null;
            int index = -1;
            StringTokenizer stringTokenizer = new StringTokenizer(str, separator, false);
            // Each break ends parsing and leaves fields not yet set at null or -1.
            tokens: {
                if (!stringTokenizer.hasMoreTokens()) {
                    break tokens;
                }
                // The first token is taken as a name only under this condition; if isAddress
                // accepts it, it moves to value and name stays null.
                if (!str.startsWith("") || resultCode != 0) {
                    name = stringTokenizer.nextToken();
                    if (AddressUtils.isAddress(name)) {
                        value = name;
                        name = null;
                    }
                }
                if (!stringTokenizer.hasMoreTokens()) {
                    break tokens;
                }
                if (value != null) {
                    index = parseIntOrDefault(stringTokenizer.nextToken());
                    break tokens;
                }
                // When the name branch is skipped, tokens "a" and "5" with isAddress("a") true
                // give value "a" and index 5.
                value = stringTokenizer.nextToken();
                if (AddressUtils.isAddress(value)) {
                    if (!stringTokenizer.hasMoreTokens()) {
                        break tokens;
                    }
                    index = parseIntOrDefault(stringTokenizer.nextToken());
                    if (resultCode == 0) {
                        break tokens;
                    }
                }
                // A token that isAddress rejects is read as the index and value is cleared, so a
                // single token "7" gives index 7 and no value.
                index = parseIntOrDefault(value);
                value = null;
            }
            return new ServerAddress(name, value, index);
        } catch (NullPointerException | IndexOutOfBoundsException | NoSuchElementException e4) {
            return new ServerAddress();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerAddress)) {
            return false;
        }
        // Names are compared first, and only when both are non-empty; a null name throws
        // NullPointerException, which the outer catch swallows, so the comparison moves on to
        // values.
        ServerAddress serverAddress = (ServerAddress) obj;
        try {
            String name = getName();
            String name2 = serverAddress.getName();
            try {
                if (name.length() > 0 && name2.length() > 0) {
                    try {
                        if (name.equals(name2) && getIndex() == serverAddress.getIndex()) {
                            return true;
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    }
                }
            } catch (NullPointerException e2) {
                throw e2;
            }
        } catch (NullPointerException e3) {
        }
        try {
            String value = getValue();
            String value2 = serverAddress.getValue();
            try {
                // Two empty values never count as equal. Otherwise values and indices must both
                // match, so ("a","h",1) and ("b","h",1) are equal despite different names, and a
                // null value gives false.
                if (value.length() <= 0 && value2.length() <= 0) {
                    return false;
                }
                return value.equals(value2) && getIndex() == serverAddress.getIndex();
            } catch (NullPointerException e4) {
                throw e4;
            }
        } catch (NullPointerException e5) {
            return false;
        }
    }

    public String format(boolean includeValue) {
        int resultCode = ErrorReporter.resultCode;
        String empty = "";
        String name = getName();
        String value = getValue();
        // Nulls become empty text, so the checks below need no null tests.
        String nameText = name == null ? empty : name;
        String valueText = value == null ? empty : value;
        String str;
        // With resultCode 0, the first matching check decides the text.
        choose: {
            if (valueText.equals(strings[0])) {
                str = nameText;
                if (resultCode == 0) {
                    break choose;
                }
            }
            if (nameText.length() <= 0) {
                str = valueText;
                if (resultCode == 0) {
                    break choose;
                }
            }
            if (valueText.length() <= 0) {
                str = nameText;
                if (resultCode == 0) {
                    break choose;
                }
            }
            if (nameText.equals(valueText)) {
                str = valueText;
                if (resultCode == 0) {
                    break choose;
                }
            }
            if (includeValue) {
                // Name and value are joined directly: name "n", value "v" and index 2 give "nv2",
                // provided "v" is not strings[0].
                str = nameText + "" + valueText;
                if (resultCode == 0) {
                    break choose;
                }
            }
            str = nameText;
        }
        // The index is always appended, so an entry without one ends in "-1".
        String result = str + "" + getIndex();
        if (result == null) {
            result = empty;
        }
        return result;
    }

    @Override
    public String toString() {
        // Uses the form that includes the value.
        return format(true);
    }
}
