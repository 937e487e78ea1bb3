/*
 * Character constants for ASCII control codes. CONTROL_ followed by a letter equals that letter's
 * position in the alphabet, as typed with the Ctrl key; for example, 'C' is the third letter, so
 * CONTROL_C is 3.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Control character constants.
 */
public interface TerminalControls {
    /**
     * ENDSTR and CONTROL_0 both equal 0, so they cannot both be case labels in one switch.
     */
    public static final char ENDSTR = (char) 0;  // NUL
    public static final char CONTROL_0 = (char) 0;
    public static final char CONTROL_A = (char) 1;
    public static final char CONTROL_B = (char) 2;
    public static final char CONTROL_C = (char) 3;
    public static final char CONTROL_D = (char) 4;
    public static final char CONTROL_E = (char) 5;
    public static final char CONTROL_F = (char) 6;
    public static final char CONTROL_G = (char) 7;
    public static final char CONTROL_H = (char) 8;
    /**
     * CONTROL_I is 9, the horizontal tab.
     */
    public static final char CONTROL_I = (char) 9;
    public static final char CONTROL_J = (char) 10;
    public static final char CONTROL_K = (char) 11;
    public static final char CONTROL_L = (char) 12;
    /**
     * CONTROL_M is 13, carriage return; CONTROL_J above is 10, line feed.
     */
    public static final char CONTROL_M = (char) 13;
    public static final char CONTROL_N = (char) 14;
    public static final char CONTROL_O = (char) 15;
    public static final char CONTROL_P = (char) 16;
    public static final char CONTROL_Q = (char) 17;
    public static final char CONTROL_R = (char) 18;
    public static final char CONTROL_S = (char) 19;
    public static final char CONTROL_T = (char) 20;
    public static final char CONTROL_U = (char) 21;
    public static final char CONTROL_V = (char) 22;
    public static final char CONTROL_W = (char) 23;
    public static final char CONTROL_X = (char) 24;
    public static final char CONTROL_Y = (char) 25;
    public static final char CONTROL_Z = (char) 26;
}
