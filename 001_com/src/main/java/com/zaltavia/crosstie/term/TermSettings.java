/*
 * Holds a fixed table of public boolean, int and long constants, plus a set of public mutable
 * String fields that a static initializer fills once, when the class is first initialized. The
 * initializer is a small state machine. It starts in state -1 and walks states 0 through 70 in a
 * fixed order, and each state stores the current input into one field. So the order of assignment
 * comes from the state numbers, not from the field names. Two private helpers transform character
 * arrays with XOR keys and share no state with the fields. The class can't be instantiated, so
 * everything is reached through its static members.
 */
package com.zaltavia.crosstie.term;

/**
 * Declared final, so no subclass can be made; together with the private constructor this leaves
 * the static members as the class's only surface.
 */
public final class TermSettings {
    /**
     * These boolean and int values are compile-time constants, so the compiler copies each value
     * into any class that reads it. After changing one, every class that uses it must be
     * recompiled to see the new value. Reading these constants does not trigger this class's
     * static initializer.
     */
    public static final boolean flag01 = true;
    public static final boolean flag02 = false;
    public static final boolean flag03 = false;
    public static final boolean flag04 = false;
    public static final boolean flag05 = false;
    public static final boolean flag06 = false;
    public static final boolean flag07 = false;
    public static final boolean flag08 = false;
    public static final boolean flag09 = false;
    public static final int number01 = 0;
    public static final int number02 = 0;
    public static final boolean flag10 = true;
    public static final boolean flag11 = true;
    public static final boolean flag12 = true;
    /**
     * flag13 is the only private flag, so unlike the others it can't be read from outside this
     * class.
     */
    private static final boolean flag13 = false;
    public static final boolean flag14 = false;
    public static final boolean flag15 = true;
    public static final boolean flag16 = true;
    public static final boolean flag17 = false;
    public static final boolean flag18 = false;
    public static final boolean flag19 = true;
    public static final boolean flag20 = true;
    public static final boolean flag21 = true;
    public static final boolean flag22 = true;
    public static final boolean flag23 = true;
    public static final boolean flag24 = false;
    public static final boolean flag25 = true;
    public static final boolean flag26 = true;
    public static final boolean flag27 = true;
    public static final boolean flag28 = false;
    public static final boolean flag29 = true;
    public static final boolean flag30 = true;
    public static final boolean flag31 = true;
    public static final boolean flag32 = false;
    public static final boolean flag33 = false;
    public static final boolean flag34 = false;
    public static final boolean flag35 = true;
    public static final boolean flag36 = false;
    public static final boolean flag37 = false;
    public static final boolean flag38 = true;
    public static final boolean flag39 = true;
    public static final boolean flag40 = false;
    public static final boolean flag41 = false;
    public static final boolean flag42 = false;
    public static final boolean flag43 = false;
    public static final boolean flag44 = false;
    public static final boolean flag45 = false;
    public static final boolean flag46 = false;
    public static final boolean flag47 = false;
    public static final boolean flag48 = false;
    public static final boolean flag49 = false;
    public static final boolean flag50 = false;
    public static final boolean flag51 = false;
    public static final boolean flag52 = true;
    public static final boolean flag53 = true;
    public static final boolean flag54 = true;
    public static final boolean flag55 = false;
    public static final boolean flag56 = false;
    public static final boolean flag57 = false;
    public static final boolean flag58 = true;
    public static final boolean flag59 = true;
    public static final boolean flag60 = false;
    public static final boolean flag61 = false;
    public static final boolean flag62 = true;
    public static final boolean flag63 = true;
    public static final boolean flag64 = true;
    public static final boolean flag65 = false;
    public static final boolean flag66 = false;
    public static final boolean flag67 = true;
    public static final boolean flag68 = true;
    public static final boolean flag69 = true;
    public static final boolean flag70 = true;
    public static final boolean flag71 = false;
    public static final boolean flag72 = false;
    public static final boolean flag73 = false;
    public static final int number03 = 8;
    public static final int number04 = 0;
    public static final int number05 = 9;
    /**
     * text01, text20 and text21 are final constants set right here; the static block never writes
     * them, unlike the non-final text fields.
     */
    public static final String text01 = "";
    /**
     * This field and the other non-final text fields stay null until the static block runs, and
     * any code may overwrite them afterwards because they are public and not final. Reading one of
     * them, unlike reading a compile-time constant, is what triggers class initialization.
     */
    public static String text02;
    public static String text03;
    public static String text04;
    public static String text05;
    public static String text06;
    public static String text07;
    public static String text08;
    public static String text09;
    public static String text10;
    public static String text11;
    public static String text12;
    public static String text13;
    public static String text14;
    public static String text15;
    public static String text16;
    public static String text17;
    public static String text18;
    public static String text19;
    public static final String text20 = "";
    public static final String text21 = "";
    public static String text22;
    public static String text23;
    public static String text24;
    public static String text25;
    public static String text26;
    public static String text27;
    public static String text28;
    public static String text29;
    public static String text30;
    public static String text31;
    public static String text32;
    public static String text33;
    public static String text34;
    public static String text35;
    public static String text36;
    public static String text37;
    public static String text38;
    public static String text39;
    public static String text40;
    public static String text41;
    public static String text42;
    public static String text43;
    public static String text44;
    public static String text45;
    public static String text46;
    public static String text47;
    public static String text48;
    public static String text49;
    public static String text50;
    public static String text51;
    public static String text52;
    public static String text53;
    public static String text54;
    public static String text55;
    public static String text56;
    public static String text57;
    public static String text58;
    public static String text59;
    public static String text60;
    public static String text61;
    public static final int number06 = 1000;
    public static final int number07 = 3600;
    /**
     * number08 is the only long among the numeric constants, so arithmetic mixing it with the int
     * constants is carried out in long.
     */
    public static final long number08 = 300;
    public static final int number09 = 10;
    public static final boolean flag74 = true;
    public static String text62;
    public static String text63;
    public static String text64;
    public static String text65;
    public static String text66;
    public static String text67;
    public static String text68;
    public static String text69;
    public static String text70;
    public static String text71;
    public static String text72;
    public static String text73;
    public static final int number10 = 750;
    public static final int number11 = 0;
    public static final boolean flag75 = true;
    public static final boolean flag76 = true;
    public static final boolean flag77 = true;
    public static final boolean flag78 = false;
    public static final boolean flag79 = true;
    public static final boolean flag80 = true;
    public static final boolean flag81 = true;
    public static final boolean flag82 = true;
    public static final boolean flag83 = true;
    public static final boolean flag84 = false;
    public static final boolean flag85 = false;
    public static final boolean flag86 = false;
    public static String text74;
    public static String text75;
    public static String text76;
    public static final int number12 = 26822;
    public static final int number13 = 26823;
    public static final int number14 = 22822;
    public static final int number15 = 26824;
    public static final boolean flag87 = false;
    public static final boolean flag88 = true;
    public static final boolean flag89 = true;
    /**
     * Written in state 70, the last state, so it is the final field the initializer sets.
     */
    public static String composedText;
    /**
     * Set to null in state 69 and then replaced in state 70 if still null, so it is non-null once
     * the static block finishes.
     */
    public static String fallbackText;

    static {
        // input carries the value the next state stores. Every state resets it to the same literal
        // before moving on, so each assigned field receives that same literal.
        String input = "";
        // -1 matches no case label, so the first pass lands in default. That case stores text64
        // and moves on to state 0.
        int state = -1;
        // The loop ends only through the break that follows the switch. Every case except 70
        // leaves with continue and skips that break, so the loop runs exactly 72 passes: default,
        // then states 0 through 70.
        while (true) {
            // value is a snapshot of input taken before the switch, so each state stores what the
            // previous state left in input.
            String value = input;
            switch (state) {
                // Trace of the first steps: -1 goes to default, which writes text64; state 0
                // writes text39; state 1 writes text38; state 2 writes text67. Each state adds one
                // to the state number until it reaches 70.
                case 0:
                    text39 = value;
                    input = "";
                    state = 1;
                    continue;
                case 1:
                    text38 = value;
                    input = "";
                    state = 2;
                    continue;
                case 2:
                    text67 = value;
                    input = "";
                    state = 3;
                    continue;
                case 3:
                    text17 = value;
                    input = "";
                    state = 4;
                    continue;
                case 4:
                    text49 = value;
                    input = "";
                    state = 5;
                    continue;
                case 5:
                    text65 = value;
                    input = "";
                    state = 6;
                    continue;
                case 6:
                    text61 = value;
                    input = "";
                    state = 7;
                    continue;
                case 7:
                    text68 = value;
                    input = "";
                    state = 8;
                    continue;
                case 8:
                    text23 = value;
                    input = "";
                    state = 9;
                    continue;
                case 9:
                    text75 = value;
                    input = "";
                    state = 10;
                    continue;
                case 10:
                    text04 = value;
                    input = "";
                    state = 11;
                    continue;
                case 11:
                    text45 = value;
                    input = "";
                    state = 12;
                    continue;
                case 12:
                    text55 = value;
                    input = "";
                    state = 13;
                    continue;
                case 13:
                    text18 = value;
                    input = "";
                    state = 14;
                    continue;
                case 14:
                    text35 = value;
                    input = "";
                    state = 15;
                    continue;
                case 15:
                    text12 = value;
                    input = "";
                    state = 16;
                    continue;
                case 16:
                    text33 = value;
                    input = "";
                    state = 17;
                    continue;
                case 17:
                    text66 = value;
                    input = "";
                    state = 18;
                    continue;
                case 18:
                    text74 = value;
                    input = "";
                    state = 19;
                    continue;
                case 19:
                    text59 = value;
                    input = "";
                    state = 20;
                    continue;
                case 20:
                    text44 = value;
                    input = "";
                    state = 21;
                    continue;
                case 21:
                    text34 = value;
                    input = "";
                    state = 22;
                    continue;
                case 22:
                    text13 = value;
                    input = "";
                    state = 23;
                    continue;
                case 23:
                    text24 = value;
                    input = "";
                    state = 24;
                    continue;
                case 24:
                    text43 = value;
                    input = "";
                    state = 25;
                    continue;
                case 25:
                    text02 = value;
                    input = "";
                    state = 26;
                    continue;
                case 26:
                    text40 = value;
                    input = "";
                    state = 27;
                    continue;
                case 27:
                    text57 = value;
                    input = "";
                    state = 28;
                    continue;
                case 28:
                    text51 = value;
                    input = "";
                    state = 29;
                    continue;
                case 29:
                    text19 = value;
                    input = "";
                    state = 30;
                    continue;
                case 30:
                    text22 = value;
                    input = "";
                    state = 31;
                    continue;
                case 31:
                    text36 = value;
                    input = "";
                    state = 32;
                    continue;
                case 32:
                    text46 = value;
                    input = "";
                    state = 33;
                    continue;
                case 33:
                    text58 = value;
                    input = "";
                    state = 34;
                    continue;
                case 34:
                    text69 = value;
                    input = "";
                    state = 35;
                    continue;
                case 35:
                    text05 = value;
                    input = "";
                    state = 36;
                    continue;
                case 36:
                    text50 = value;
                    input = "";
                    state = 37;
                    continue;
                case 37:
                    text16 = value;
                    input = "";
                    state = 38;
                    continue;
                case 38:
                    text70 = value;
                    input = "";
                    state = 39;
                    continue;
                case 39:
                    text73 = value;
                    input = "";
                    state = 40;
                    continue;
                case 40:
                    text03 = value;
                    input = "";
                    state = 41;
                    continue;
                case 41:
                    text07 = value;
                    input = "";
                    state = 42;
                    continue;
                case 42:
                    text52 = value;
                    input = "";
                    state = 43;
                    continue;
                case 43:
                    text09 = value;
                    input = "";
                    state = 44;
                    continue;
                case 44:
                    text60 = value;
                    input = "";
                    state = 45;
                    continue;
                case 45:
                    text15 = value;
                    input = "";
                    state = 46;
                    continue;
                case 46:
                    text14 = value;
                    input = "";
                    state = 47;
                    continue;
                case 47:
                    text41 = value;
                    input = "";
                    state = 48;
                    continue;
                case 48:
                    text53 = value;
                    input = "";
                    state = 49;
                    continue;
                case 49:
                    text48 = value;
                    input = "";
                    state = 50;
                    continue;
                case 50:
                    text76 = value;
                    input = "";
                    state = 51;
                    continue;
                case 51:
                    text37 = value;
                    input = "";
                    state = 52;
                    continue;
                case 52:
                    text56 = value;
                    input = "";
                    state = 53;
                    continue;
                case 53:
                    text10 = value;
                    input = "";
                    state = 54;
                    continue;
                case 54:
                    text54 = value;
                    input = "";
                    state = 55;
                    continue;
                case 55:
                    text11 = value;
                    input = "";
                    state = 56;
                    continue;
                case 56:
                    text63 = value;
                    input = "";
                    state = 57;
                    continue;
                case 57:
                    text47 = value;
                    input = "";
                    state = 58;
                    continue;
                case 58:
                    text62 = value;
                    input = "";
                    state = 59;
                    continue;
                case 59:
                    text42 = value;
                    input = "";
                    state = 60;
                    continue;
                case 60:
                    text72 = value;
                    input = "";
                    state = 61;
                    continue;
                case 61:
                    text08 = value;
                    input = "";
                    state = 62;
                    continue;
                case 62:
                    text06 = value;
                    input = "";
                    state = 63;
                    continue;
                // Besides storing text71, this state copies text16 into text25. text16 was already
                // written in state 37. If this copy were moved to a state before 37, text25 would
                // receive null.
                case 63:
                    text71 = value;
                    text25 = TermSettings.text16;
                    input = "";
                    state = 64;
                    continue;
                case 64:
                    text26 = value;
                    input = "";
                    state = 65;
                    continue;
                case 65:
                    text27 = value;
                    input = "";
                    state = 66;
                    continue;
                case 66:
                    text28 = value;
                    input = "";
                    state = 67;
                    continue;
                case 67:
                    text29 = value;
                    input = "";
                    state = 68;
                    continue;
                case 68:
                    text30 = value;
                    // Like the copy in state 63, this relies on text16 having been written in
                    // state 37, earlier in the sequence.
                    text31 = TermSettings.text16;
                    input = "";
                    state = 69;
                    continue;
                case 69:
                    text32 = value;
                    // Clearing fallbackText here means the null test in state 70 always succeeds
                    // during initialization, so that state always assigns the replacement.
                    fallbackText = null;
                    input = "";
                    state = 70;
                    continue;
                case 70:
                    // The concatenation always yields a String object built from value. This is
                    // the only state that does not reset input or advance state, because it is the
                    // last.
                    composedText = "" + value;
                    // Guarantees fallbackText leaves initialization non-null, even though state 69
                    // just cleared it.
                    if (fallbackText == null) {
                        fallbackText = "";
                    }
                    // This break leaves only the switch. The break after the switch then leaves
                    // the while loop and ends the static block.
                    break;
                // Entered only for the initial state -1, since every other state value from 0 to
                // 70 has its own case.
                default:
                    text64 = value;
                    input = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    /**
     * Private and empty, so no instance can be created from outside the class.
     */
    private TermSettings() {
    }

    // First decoding step: single-character strings get their only character flipped.
    private static char[] xorChars(String str) {
        // toCharArray returns a new array, so changes made below never touch the caller's string.
        char[] chars = str.toCharArray();
        char[] work = chars;
        int length;
        char[] cur;
        do {
            length = work.length;
            cur = chars;
            // Arrays of two or more characters return here unchanged, as the fresh copy of the
            // string.
            if (length >= 2) {
                return cur;
            }
            chars = cur;
            work = cur;
        } while (length == 0);
        cur = chars;
        // Example: a one-character string with code 0x41 yields the array {0x37}, because 0x41 ^
        // 0x76 = 0x37. Only the low byte is changed.
        work[0] ^= 0x76;
        // Returns the same array that was just changed in place.
        return cur;
    }

    // Second decoding step: each character is XORed with a five-value rotating key.
    private static String decodeChars(char[] chars) {
        // The caller's array is changed in place and also used to build the result. When a
        // one-character array from xorChars is passed here, the two steps together amount to XOR
        // with 0x0E, because 0x76 ^ 0x78 = 0x0E.
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] work = chars;
        int phase;
        // phase selects what the next pass does: 1 checks whether every position is done, 0
        // transforms the character at index. A one-character array starts by transforming at once;
        // longer arrays start with the bounds check.
        if (length <= 1) {
            phase = 0;
        } else {
            phase = 1;
        }
        while (true) {
            // The bounds check. It either returns the finished string or hands control back to the
            // transform step for the next position.
            if (phase != 0) {
                if ((limit = limit) <= index) {
                    // Returns once index has reached the array length, after every position has
                    // been transformed. intern makes equal results the same String instance.
                    return new String(work).intern();
                }
                phase = 0;
                continue;
            }
            // pos always equals index here, so each pass of the transform step touches exactly one
            // position, in order from 0 upward.
            char[] cur = work;
            int pos = index;
            while (true) {
                char ch = cur[pos];
                int key;
                // The key depends only on the position modulo 5: positions 0 to 4 use 0x78, 0x4b,
                // 0x20, 0x77 and 0x76, and position 5 starts over with 0x78.
                switch (index % 5) {
                    case 0:
                        key = 0x78;
                        break;
                    case 1:
                        key = 0x4b;
                        break;
                    case 2:
                        key = 0x20;
                        break;
                    case 3:
                        key = 0x77;
                        break;
                    default:
                        key = 0x76;
                        break;
                }
                // The cast keeps all 16 bits. The keys only reach the low byte, so a character's
                // high byte passes through unchanged. Example: {0x41, 0x41} becomes {0x39, 0x0A},
                // since 0x41 ^ 0x78 = 0x39 and 0x41 ^ 0x4b = 0x0A.
                cur[pos] = (char)(ch ^ key);
                index++;
                // limit holds the array length, which is nonzero for any array that got this far.
                // So after each character, control returns to the bounds check, which decides
                // whether another position remains.
                if ((limit = limit) != 0) {
                    phase = 1;
                    break;
                }
                cur = work;
                pos = limit;
            }
        }
    }
}
