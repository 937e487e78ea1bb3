/*
 * Picks a glyph for an SCO ANSI variant by the inherited charSetMode: a blank in mode 1, line
 * graphics in modes 2 and 3, and a table lookup otherwise.
 */
package com.zaltavia.crosstie.term;

public class SCOANSI5Emul extends SCOANSIEmul
{
  @Override
  protected char translateChar(int inputCode)
  {

    switch (charSetMode)
    {
      case 1:

       return ' ';

      case 2:

        return translateGraphicsChar(inputCode);

      case 3:

        // Mode 3 flips the high bit first, so 0xC4 is translated as 0x44.
        return translateGraphicsChar(inputCode ^ 0x80);
    }
    return lookupGlyph(inputCode);
  }

  protected char lookupGlyph(int inputCode)
  {
    int code = inputCode & 0xFF;

    // Only the low byte counts; codes below 128 use controlGlyphs, and 0xC4 (196) reads
    // cp437Glyphs[68].
    return code < 128 ? GenericEmul.controlGlyphs[code] : GenericEmul.cp437Glyphs[(code - 128)];
  }
}
