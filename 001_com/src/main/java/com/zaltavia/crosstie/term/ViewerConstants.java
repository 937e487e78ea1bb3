/*
 * Numeric and byte constants that implementers inherit together with those of CharConstants and
 * BaseConstants. They cover a delay, a small set of state codes, count and size values, mode and
 * kind codes, and bytes for single ASCII characters. Several values appear more than once under
 * different names, such as the counts 4, 2 and 1 and the bytes for '=', ':' and 't'.
 */
package com.zaltavia.crosstie.term;

public interface ViewerConstants extends CharConstants
{

/**
 * A delay of a quarter second.
 */
public static final int    DELAY_MS = 250;

public static final int STATE_NONE    =  0;
public static final int STATE_ONE     =  1;
public static final int STATE_TWO     =  2;
public static final int STATE_THREE   =  3;

/**
 * -1 lies outside STATE_NONE..STATE_THREE (0..3), so it cannot be confused with a real state.
 */
public static final int STATE_UNSET   = -1;

/**
 * 31 is binary 11111, keeping the low five bits; 'A' (65) & 31 gives 1 and 'Z' (90) & 31 gives 26.
 */
public static final int MASK_LOW5  = 31;

public static final int COUNT_THREE   = 3;
public static final int SIZE_SIXTEEN  = 16;

public static final int SIZE_EIGHT    = 8;

public static final int COUNT_THREE_B   = 3;

public static final int SIZE_SIXTEEN_B  = 16;

public static final int COUNT_FOUR  = 4;

public static final int COUNT_TWO   = 2;

/**
 * A shift of 24 bits moves a value to the top byte of an int, e.g. 1 << 24 = 16777216.
 */
public static final int BITS_24  = 24;

public static final int COUNT_FOUR_B  = 4;

public static final int COUNT_TWO_B   = 2; 

public static final int COUNT_ONE  = 1;

public static final int COUNT_FOUR_C  = 4;

public static final int COUNT_TWO_C   = 2;

public static final int COUNT_ONE_B   = 1;        

public static final int SIZE_16_C  = 16;
public static final int SIZE_8_B   = 8;

public static final int COUNT_FOUR_D  = 4;

public static final int COUNT_TWO_D   = 2;

public static final int COUNT_ONE_C   = 1;        

/**
 * MODE_A and MODE_B both equal 0.
 */
public static final int MODE_A  = 0;
public static final int MODE_B  = 0;
public static final int MODE_C  = 1;
public static final int MODE_D  = 2;

public static final int KIND_A  = 0;
public static final int KIND_B  = 1;
public static final int KIND_C  = 2;
public static final int KIND_D  = 3;

public static final byte   BYTE_M        = 'M'; // 4D
public static final byte   BYTE_LT       =  '<';
public static final byte   BYTE_GT       =  '>';
public static final byte   BYTE_AT       =  '@';
public static final byte   BYTE_UPPER_A  =  'A';
public static final byte   BYTE_UPPER_B  =  'B';

public static final byte   BYTE_EQ     =  '=';
public static final byte   BYTE_3        =  '3';
public static final byte   BYTE_4        =  '4';

public static final byte   BYTE_SPACE = ' ';  // 0x20
public static final byte   BYTE_BANG  = '!';  // 0x21
public static final byte   BYTE_QUOTE = '"';  // 0x22
public static final byte   BYTE_HASH  = '#';  // 0x23
public static final byte   BYTE_DOLLAR= '$';  // 0x24
public static final byte   BYTE_PERCENT='%';  // 0x25
public static final byte   BYTE_AMP   = '&';  // 0x26
public static final byte   BYTE_STAR  = '*';  // 0x2a 

/**
 * Equal to CHAR_COLON inherited from CharConstants.
 */
public static final byte   BYTE_COLON    = ':'; // also CHAR_COLON

public static final byte   BYTE_SEMI     = ';';

public static final byte   BYTE_1        = '1';
public static final byte   BYTE_6        = '6';
public static final byte   BYTE_7        = '7';
public static final byte   BYTE_8        = '8';
public static final byte   BYTE_9        = '9';

/**
 * Given as decimal ASCII codes: 65 is 'A', 76 'L', 77 'M', 83 'S', 87 'W' and 90 'Z'.
 */
public static final byte   BYTE_UPPER_A2 = 65;
public static final byte   BYTE_UPPER_L  = 76;
public static final byte   BYTE_UPPER_M  = 77;
public static final byte   BYTE_UPPER_S  = 83;
public static final byte   BYTE_UPPER_W  = 87;
public static final byte   BYTE_UPPER_Z  = 90;

/**
 * Lowercase letters as decimal ASCII codes, 114 being 'r'.
 */
public static final byte   BYTE_LOWER_R    = 114;

public static final byte   BYTE_UPPER_P    = 80; // 0x50
public static final byte   BYTE_UPPER_D    = 68;
public static final byte   BYTE_LOWER_Q    = 113;

/**
 * 116 is the same byte as BYTE_LOWER_T2 below, and BYTE_EQ2 repeats BYTE_EQ.
 */
public static final byte   BYTE_LOWER_T    = 116; // 0x74
public static final byte   BYTE_EQ2        = '=';
public static final byte   BYTE_LOWER_T2        = 't';

/**
 * 120 and 121 are the ASCII codes of 'x' and 'y'.
 */
public static final byte   BYTE_LOWER_X    = 120;
public static final byte   BYTE_LOWER_Y    = 121;

} // ViewerConstants
