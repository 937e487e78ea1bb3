/*
 * Byte constants for single ASCII characters and two numeric settings that implementers inherit
 * along with BaseConstants.
 */
package com.zaltavia.crosstie.term;

public interface CharConstants extends BaseConstants
{
   /**
    * A delay in milliseconds, so 4000 is four seconds.
    */
   int TIMEOUT_MS  = 4000;
   int RETRY_COUNT = 3;

   /**
    * A char literal in 0..127 fits a byte, so the constant is narrowed without a cast.
    */
   byte CHAR_0          = '0'; // 0x30
   byte CHAR_1          = '1';
   byte CHAR_2          = '2';

   byte CHAR_A          = 'A'; // 0x41
   byte CHAR_B          = 'B'; // 0x42
   byte CHAR_C          = 'C'; // 0x43
   byte CHAR_D          = 'D'; // 0x44
   byte CHAR_H          = 'H';
   byte CHAR_I          = 'I';
   byte CHAR_J          = 'J';
   byte CHAR_K          = 'K';
   byte CHAR_L          = 'L';
   byte CHAR_N          = 'N';
   byte CHAR_O          = 'O'; // 0x4f
   byte CHAR_P          = 'P'; // 0x50
   byte CHAR_Q          = 'Q'; // 0x51
   byte CHAR_S          = 'S'; // 0x53
   byte CHAR_Z          = 'Z'; // 0x5a

   byte CHAR_COLON      = ':';
   byte CHAR_SEMICOLON      = ';';

   /**
    * The casts on these three values change nothing, since each literal already fits a byte.
    */
   byte CHAR_X          = (byte)'X'; // 0x58
   byte CHAR_Y          = (byte)'Y'; // 0x59
   byte CHAR_9          = (byte)'9'; // 0x39

} // CharConstants
