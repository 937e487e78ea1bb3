/*
 * Event describing a tree node change through its text, a numeric code, index, depth, table row
 * and column, and the node. The constructor sets every field and there are no setters. The KIND
 * constants name the integer codes. toString joins the fields using labels that the static
 * initializer places in a five-slot table.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class TreeNodeEvent extends EventObject {

    static final long serialVersionUID = 429065174602448049L;

    /**
     * KIND_NONE and KIND_UNSET share the value -1, so a comparison can't tell them apart.
     */
    public static final int KIND_NONE = -1;

    public static final int KIND_3 = 3;

    public static final int KIND_5 = 5;

    public static final int KIND_UNSET = -1;

    public static final int KIND_12 = 12;

    public static final int KIND_11 = 11;

    public static final int KIND_15 = 15;

    public static final int KIND_28 = 28;

    public static final int KIND_7 = 7;

    public static final int KIND_8 = 8;

    public static final int KIND_18 = 18;

    public static final int KIND_17 = 17;

    public static final int KIND_1 = 1;

    public static final int KIND_24 = 24;

    public static final int KIND_0 = 0;

    public static final int KIND_23 = 23;

    public static final int KIND_25 = 25;

    public static final int KIND_22 = 22;

    public static final int KIND_27 = 27;

    public static final int KIND_20 = 20;

    public static final int KIND_13 = 13;

    public static final int KIND_16 = 16;

    public static final int KIND_19 = 19;

    public static final int KIND_9 = 9;

    public static final int KIND_14 = 14;

    public static final int KIND_6 = 6;

    public static final int KIND_2 = 2;

    public static final int KIND_21 = 21;

    public static final int KIND_4 = 4;

    public static final int KIND_10 = 10;

    public static final int KIND_26 = 26;

    private String text = null;

    /**
     * The constructor replaces these initial values with its arguments in every case.
     */
    private int code = KIND_NONE;

    private int index = KIND_UNSET;

    private int depth = 0;

    private int row = KIND_UNSET;

    private int column = KIND_UNSET;

    private TreeNode node = null;

    /**
     * Filled by the static block: [0] ", node=", [1] ", depth=", [2] ", index=", [3] ", code=",
     * and [4] the class-name prefix with the text label.
     */
    private static final String labels[];

    // Decodes the toString labels
    static {
        // Each literal's char array goes through an XOR pass, one char per inner-loop pass, with
        // the key picked by position modulo 5. The slot takes value from encoded, so it holds the
        // literal as written. Step -1 fills slot 0, steps 0 to 3 fill slots 1 to 4, and step 3
        // publishes the table as labels.
        String[] table = new String[5];
        String[] target = table;
        int slot = 0;
        String encoded = ", node=";
        int next = -1;
        decode: while (true) {
            int step = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // Every literal here is longer than one char, so it starts in state 1, the end check,
            // and alternates with state 0 until pos reaches end.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 95;
                                break;
                            case 1:
                                key = 107;
                                break;
                            case 2:
                                key = 46;
                                break;
                            case 3:
                                key = 76;
                                break;
                            default:
                                key = 9;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                // Once pos reaches end, the step picks the slot for this literal and the next
                // literal to process.
                if ((end = end) <= pos) {
                    String value = encoded;
                    switch (step) {
                        case 0:
                            target[slot] = value;
                            target = table;
                            slot = 2;
                            encoded = ", index=";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = table;
                            slot = 3;
                            encoded = ", code=";
                            next = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            target = table;
                            slot = 4;
                            encoded = "TreeNodeEvent[text=";
                            next = 3;
                            continue decode;
                        case 3:
                            target[slot] = value;
                            labels = table;
                            break decode;
                        default:
                            target[slot] = value;
                            target = table;
                            slot = 1;
                            encoded = ", depth=";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    /**
     * The parameter order (index, text, code, depth, column, row) differs from the field order,
     * and column comes before row.
     */
    public TreeNodeEvent(Object source, int index, String text, int code, int depth, int column, int row, TreeNode node) {
        super(source);
        this.text = text;
        this.code = code;
        this.index = index;
        this.depth = depth;
        this.column = column;
        this.row = row;
        this.node = node;
    }
    
    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public int getDepth() {
        return depth;
    }

    public int getIndex() {
        return index;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public TreeNode getNode() {
        return node;
    }

    @Override
    public String toString() {
        // For text "Open", code 3, depth 2, index 0 and no node, this gives
        // TreeNodeEvent[text=Open, code=3, depth=2, index=0, node=null; row and column are left
        // out.
        return labels[4] + text + labels[3] + code + labels[1] + depth + labels[2] + index + labels[0] + node;
    }
}
