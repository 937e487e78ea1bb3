/*
 * Holds string constants that the static initializer fills in, plus small helpers that compare or
 * combine strings against them. Each helper catches the NullPointerException or
 * StringIndexOutOfBoundsException its input can raise and returns a fixed fallback (false, "" or
 * true) instead of throwing. Every constant is assigned exactly once, in the static block, so the
 * helpers can rely on them after class initialization.
 */
package com.zaltavia.tvncpro.nodegui;

public final class Messages {
   public static final int NO_INDEX = -1;
   private static final String primaryKey;
   public static final String secondaryKey;
   public static final String prefix;
   public static final String suffix;
   public static final String separatorLabel;
   public static final String fallbackLabel;
   public static final String groupLabel;
   public static final String titleLabel;
   public static final String keyword;
   public static final String lowerBound;
   private static final String encodedText;

   private Messages() {
   }

   public static boolean matchesPrimary(String value) {
      try {
         // Compares against keyword, not primaryKey; a null value throws inside equals and is
         // reported as no match.
         return value.equals(keyword);
      } catch (NullPointerException e) {
         return false;
      }
   }

   public static boolean matchesSecondary(String value) {
      try {
         return value.equals(secondaryKey);
      } catch (NullPointerException e) {
         return false;
      }
   }

   public static String extractSuffix(String value) {
      try {
         // Reads the characters at indexes 9 and 10, so any value shorter than 11 characters
         // throws and yields "". An 11-character input yields its last two characters followed by
         // encodedText.
         String first = value.substring(9, 10);
         String second = value.substring(10, 11);
         return first + "" + second + encodedText;
      } catch (NullPointerException e) {
         return "";
      } catch (StringIndexOutOfBoundsException e) {
         return "";
      }
   }

   public static boolean isNotAfterLowerBound(String value) {
      try {
         // True when value sorts at or after lowerBound, ignoring case. A null value makes
         // compareToIgnoreCase throw, and that case also counts as true.
         return lowerBound.compareToIgnoreCase(value) <= 0;
      } catch (NullPointerException e) {
         return true;
      }
   }

   public static boolean isBeforeOrEqualLowerBound(String value) {
      // Gives the same result as isNotAfterLowerBound for every input, null included.
      return isNotAfterLowerBound(value);
   }

   static {
      // Decode the constants; every character is XORed with a five-value key.
      String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
      String[] decoded = new String[11];
      for (int index = 0; index < encoded.length; index++) {
         char[] chars = encoded[index].toCharArray();
         int pos = 0;
         do {
            int key;
            // The key cycles with the character position: positions 0, 5, 10 use 19, positions 1,
            // 6, 11 use 42, and so on.
            switch(pos % 5) {
            case 0:
               key = 19;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 73;
               break;
            case 3:
               key = 28;
               break;
            default:
               key = 75;
            }

            chars[pos] = (char)(chars[pos] ^ key);
            ++pos;
         } while (pos < chars.length);

         // Interning lets equal decoded text share one String instance.
         decoded[index] = new String(chars).intern();
      }

      // Decoded slots are assigned out of declaration order, so the array index must match the
      // field exactly.
      encodedText = decoded[0];
      prefix = decoded[1];
      separatorLabel = decoded[2];
      keyword = decoded[3];
      groupLabel = decoded[4];
      fallbackLabel = decoded[5];
      primaryKey = decoded[6];
      secondaryKey = decoded[7];
      lowerBound = decoded[8];
      suffix = decoded[9];
      titleLabel = decoded[10];
   }
}
