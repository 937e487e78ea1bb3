/*
 * Holds the shared byte and int constants of the terminal code: escape and CSI final characters,
 * SGR parameters, color indices, code page 437 drawing bytes, and numbered mode, command and
 * option codes. It extends TermBase, so a class implementing it sees both sets of constants
 * without qualifying them. Every field is a compile-time constant and is inlined into the classes
 * that read it, so changing a value means recompiling those classes as well.
 */
package com.zaltavia.crosstie.term;

/**
 * Terminal related constants.
 */
public interface ExtendedConstants extends TermBase {

	/**
	 * MODE_0 to MODE_2 run 0, 1, 2 with no gap, so each can index a three-element array directly.
	 */
	public final static int MODE_0 = 0;

	public final static int MODE_1 = 1;

	public final static int MODE_2 = 2;

	/**
	 * The character Q.
	 */
	public final static byte CHAR_Q = (byte) 'Q';

	/**
	 * The character ^.
	 */
	public final static byte CHAR_CARET = (byte) '^';

	/**
	 * COMMAND_1 to COMMAND_36 run 1 to 36 with no gaps and no zero, so a value of 0 matches none
	 * of them and falls to a default branch in any switch over these codes.
	 */
	public final static int COMMAND_1 = 1;
	public final static int COMMAND_2 = 2;
	public final static int COMMAND_3 = 3;
	public final static int COMMAND_4 = 4;
	public final static int COMMAND_5 = 5;
	public final static int COMMAND_6 = 6;
	public final static int COMMAND_7 = 7;
	public final static int COMMAND_8 = 8;
	public final static int COMMAND_9 = 9;
	public final static int COMMAND_10 = 10;
	public final static int COMMAND_11 = 11;
	public final static int COMMAND_12 = 12;
	public final static int COMMAND_13 = 13;
	public final static int COMMAND_14 = 14;
	public final static int COMMAND_15 = 15;
	public final static int COMMAND_16 = 16;
	public final static int COMMAND_17 = 17;
	public final static int COMMAND_18 = 18;
	public final static int COMMAND_19 = 19;
	public final static int COMMAND_20 = 20;
	public final static int COMMAND_21 = 21;
	public final static int COMMAND_22 = 22;
	public final static int COMMAND_23 = 23;
	public final static int COMMAND_24 = 24;
	public final static int COMMAND_25 = 25;
	public final static int COMMAND_26 = 26;
	public final static int COMMAND_27 = 27;
	public final static int COMMAND_28 = 28;
	public final static int COMMAND_29 = 29;
	public final static int COMMAND_30 = 30;
	public final static int COMMAND_31 = 31;
	public final static int COMMAND_32 = 32;
	public final static int COMMAND_33 = 33;
	public final static int COMMAND_34 = 34;
	public final static int COMMAND_35 = 35;
	public final static int COMMAND_36 = 36;

	/*
	 * Final characters of escape sequences.
	 */
	public final static byte ESC_FINAL_EQUALS = (byte) '=';
	/**
	 * The ESC_FINAL bytes are plain ASCII letters below 128, so their byte and int values are the
	 * same, for example 'A' is 65.
	 */
	public final static byte ESC_FINAL_A = (byte) 'A';
	public final static byte ESC_FINAL_B = (byte) 'B';
	public final static byte ESC_FINAL_C = (byte) 'C';
	public final static byte ESC_FINAL_D = (byte) 'D';
	public final static byte ESC_FINAL_E = (byte) 'E';
	public final static byte ESC_FINAL_F = (byte) 'F';
	public final static byte ESC_FINAL_G = (byte) 'G';
	public final static byte ESC_FINAL_H = (byte) 'H';
	public final static byte ESC_FINAL_I = (byte) 'I';
	public final static byte ESC_FINAL_J = (byte) 'J';
	public final static byte ESC_FINAL_K = (byte) 'K';
	public final static byte ESC_FINAL_L = (byte) 'L';
	public final static byte ESC_FINAL_M = (byte) 'M';
	public final static byte ESC_FINAL_LOWER_G = (byte) 'g';

	/**
	 * CSI_FINAL_E, CSI_FINAL_F and CSI_FINAL_LOWER_G have the same byte values as ESC_FINAL_E,
	 * ESC_FINAL_F and ESC_FINAL_LOWER_G. The final byte alone does not show which table applies,
	 * so a caller must already know whether it is reading an ESC or a CSI sequence.
	 */
	public final static byte CSI_FINAL_E = (byte) 'E';
	public final static byte CSI_FINAL_F = (byte) 'F';
	public final static byte CSI_FINAL_S = (byte) 'S';
	public final static byte CSI_FINAL_T = (byte) 'T';
	public final static byte CSI_FINAL_Z = (byte) 'Z';
	public final static byte CSI_FINAL_GRAVE = (byte) '`';
	public final static byte CSI_FINAL_LOWER_A = (byte) 'a';
	public final static byte CSI_FINAL_LOWER_D = (byte) 'd';
	public final static byte CSI_FINAL_LOWER_E = (byte) 'e';
	public final static byte CSI_FINAL_LOWER_G = (byte) 'g';
	public final static byte CSI_FINAL_LOWER_M = (byte) 'm';
	public final static byte CSI_FINAL_LOWER_S = (byte) 's';
	public final static byte CSI_FINAL_LOWER_U = (byte) 'u';
	public final static byte CSI_FINAL_LOWER_Z = (byte) 'z';

	/*
	 * Select graphic rendition parameters.
	 */
	public final static int SGR_RESET = 0;
	public final static int SGR_BOLD = 1;
	public final static int SGR_REVERSE = 7;
	public final static int SGR_HIDDEN = 8;
	/**
	 * The primary and alternate font codes are consecutive, so code minus 10 gives 0, 1 or 2, for
	 * example 12 - 10 = 2.
	 */
	public final static int SGR_PRIMARY_FONT = 10;
	public final static int SGR_ALTERNATE_FONT_1 = 11;
	public final static int SGR_ALTERNATE_FONT_2 = 12;
	/**
	 * The foreground codes run 30 to 37, so code minus 30 gives 0 to 7, for example
	 * SGR_FOREGROUND_BLUE 34 - 30 = 4.
	 */
	public final static int SGR_FOREGROUND_BLACK = 30;
	public final static int SGR_FOREGROUND_RED = 31;
	public final static int SGR_FOREGROUND_GREEN = 32;
	public final static int SGR_FOREGROUND_YELLOW = 33;
	public final static int SGR_FOREGROUND_BLUE = 34;
	public final static int SGR_FOREGROUND_MAGENTA = 35;
	public final static int SGR_FOREGROUND_CYAN = 36;
	public final static int SGR_FOREGROUND_WHITE = 37;
	/**
	 * The background codes run 40 to 47 in the same order as the foreground codes, so code minus
	 * 40 gives the same 0 to 7 offset, for example 44 - 40 = 4.
	 */
	public final static int SGR_BACKGROUND_BLACK = 40;
	public final static int SGR_BACKGROUND_RED = 41;
	public final static int SGR_BACKGROUND_GREEN = 42;
	public final static int SGR_BACKGROUND_YELLOW = 43;
	public final static int SGR_BACKGROUND_BLUE = 44;
	public final static int SGR_BACKGROUND_MAGENTA = 45;
	public final static int SGR_BACKGROUND_CYAN = 46;
	public final static int SGR_BACKGROUND_WHITE = 47;

	/*
	 * Color indices.
	 */
	public final static int COLOR_0 = 0;
	/**
	 * COLOR_0 to COLOR_15 run 0 to 15, so any index fits in four bits and a sixteen-element array
	 * covers all of them.
	 */
	public final static int COLOR_1 = 1;
	public final static int COLOR_2 = 2;
	public final static int COLOR_3 = 3;
	public final static int COLOR_4 = 4;
	public final static int COLOR_5 = 5;
	public final static int COLOR_6 = 6;
	public final static int COLOR_7 = 7;
	public final static int COLOR_8 = 8;
	public final static int COLOR_9 = 9;
	public final static int COLOR_10 = 10;
	public final static int COLOR_11 = 11;
	public final static int COLOR_12 = 12;
	public final static int COLOR_13 = 13;
	public final static int COLOR_14 = 14;
	public final static int COLOR_15 = 15;

	/**
	 * OPTION_0 to OPTION_3 run 0 to 3 with no gaps, so each fits in two bits.
	 */
	public final static int OPTION_0 = 0;
	public final static int OPTION_1 = 1;
	public final static int OPTION_2 = 2;
	public final static int OPTION_3 = 3;

	/**
	 * The control character 0x04.
	 */
	public final static byte CHAR_EOT = (byte) 4;

	/*
	 * Code page 437 shade, block and line drawing characters.
	 */
	public final static byte LIGHT_SHADE = (byte) 0xB0;
	/**
	 * These values are above 0x7F, so the byte casts make them negative in Java, for example
	 * (byte) 0xB0 is -80. A byte read back as an int must be masked with 0xFF to give 176 before
	 * it is compared with an int.
	 */
	public final static byte MEDIUM_SHADE = (byte) 0xB1;
	public final static byte DARK_SHADE = (byte) 0xB2;
	public final static byte FULL_BLOCK = (byte) 0xDB;

	/**
	 * The first character code above the ASCII range.
	 */
	public final static int EXTENDED_CHARACTER_BASE = 128;

	/**
	 * Every BOX byte lies between 0xB3 (179) and 0xDA (218). After masking with 0xFF each one is
	 * therefore at least EXTENDED_CHARACTER_BASE (128) and falls outside the ASCII range.
	 */
	public final static byte BOX_UP_LEFT = (byte) 0xD9;
	public final static byte BOX_DOWN_LEFT = (byte) 0xBF;
	public final static byte BOX_UP_RIGHT = (byte) 0xC0;
	public final static byte BOX_DOWN_RIGHT = (byte) 0xDA;
	public final static byte BOX_VERTICAL_LEFT = (byte) 0xB4;
	public final static byte BOX_VERTICAL_RIGHT = (byte) 0xC3;
	public final static byte BOX_UP_HORIZONTAL = (byte) 0xC1;
	public final static byte BOX_DOWN_HORIZONTAL = (byte) 0xC2;
	public final static byte BOX_VERTICAL_HORIZONTAL = (byte) 0xC5;
	public final static byte BOX_HORIZONTAL = (byte) 0xC4;
	public final static byte BOX_VERTICAL = (byte) 0xB3;
	/**
	 * The double-line set matches the single-line set above, corner for corner and tee for tee, so
	 * code that draws a frame can switch style by picking the other group of constants.
	 */
	public final static byte BOX_DOUBLE_UP_LEFT = (byte) 0xBC;
	public final static byte BOX_DOUBLE_DOWN_LEFT = (byte) 0xBB;
	public final static byte BOX_DOUBLE_UP_RIGHT = (byte) 0xC8;
	public final static byte BOX_DOUBLE_DOWN_RIGHT = (byte) 0xC9;
	public final static byte BOX_DOUBLE_VERTICAL_LEFT = (byte) 0xB9;
	public final static byte BOX_DOUBLE_VERTICAL_RIGHT = (byte) 0xCC;
	public final static byte BOX_DOUBLE_UP_HORIZONTAL = (byte) 0xCA;
	public final static byte BOX_DOUBLE_DOWN_HORIZONTAL = (byte) 0xCB;
	public final static byte BOX_DOUBLE_VERTICAL_HORIZONTAL = (byte) 0xCE;
	public final static byte BOX_DOUBLE_HORIZONTAL = (byte) 0xCD;
	public final static byte BOX_DOUBLE_VERTICAL = (byte) 0xBA;
	/**
	 * The mixed-weight corners name the vertical stroke first and the horizontal stroke second:
	 * BOX_UP_SINGLE_LEFT_DOUBLE joins a single upward line with a double line to the left.
	 */
	public final static byte BOX_UP_SINGLE_LEFT_DOUBLE = (byte) 0xBE;
	public final static byte BOX_UP_DOUBLE_LEFT_SINGLE = (byte) 0xBD;
	public final static byte BOX_DOWN_SINGLE_LEFT_DOUBLE = (byte) 0xB8;
	public final static byte BOX_DOWN_DOUBLE_LEFT_SINGLE = (byte) 0xB7;
	public final static byte BOX_DOWN_SINGLE_RIGHT_DOUBLE = (byte) 0xD5;
	public final static byte BOX_DOWN_DOUBLE_RIGHT_SINGLE = (byte) 0xD6;
	public final static byte BOX_UP_SINGLE_RIGHT_DOUBLE = (byte) 0xD4;
	public final static byte BOX_UP_DOUBLE_RIGHT_SINGLE = (byte) 0xD3;
	/**
	 * The mixed crossings and tees follow the same order, so BOX_VERTICAL_SINGLE_HORIZONTAL_DOUBLE
	 * is a single vertical line crossed by a double horizontal one.
	 */
	public final static byte BOX_VERTICAL_SINGLE_HORIZONTAL_DOUBLE = (byte) 0xD8;
	public final static byte BOX_VERTICAL_DOUBLE_HORIZONTAL_SINGLE = (byte) 0xD7;
	public final static byte BOX_VERTICAL_SINGLE_LEFT_DOUBLE = (byte) 0xB5;
	public final static byte BOX_VERTICAL_DOUBLE_LEFT_SINGLE = (byte) 0xB6;
	public final static byte BOX_VERTICAL_SINGLE_RIGHT_DOUBLE = (byte) 0xC6;
	public final static byte BOX_VERTICAL_DOUBLE_RIGHT_SINGLE = (byte) 0xC7;
	public final static byte BOX_UP_SINGLE_HORIZONTAL_DOUBLE = (byte) 0xCF;
	public final static byte BOX_UP_DOUBLE_HORIZONTAL_SINGLE = (byte) 0xD0;
	public final static byte BOX_DOWN_SINGLE_HORIZONTAL_DOUBLE = (byte) 0xD1;
	public final static byte BOX_DOWN_DOUBLE_HORIZONTAL_SINGLE = (byte) 0xD2;
}
