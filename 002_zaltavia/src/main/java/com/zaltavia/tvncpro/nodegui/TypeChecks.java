/*
 * String tests that decide what a node dialog allows: exact matches for the local and remote
 * markers, a two-character code taken from a fixed position, and a part-by-part version comparison
 * against 4.0. Each method turns null input into a fixed result instead of throwing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Arrays;
import java.util.Comparator;

public final class TypeChecks
{
  private static final String localPrefix = "Local";
  public static final String localMarker = "Local";
  public static final String remoteMarker = "Remote";
  public static final String versionLimit = "4.0";
  public static final int noVersion = -1;
  public static final String sortKeyA = "Name";
  public static final String sortKeyB = "Host";
  public static final String sortKeyC = "Kind";
  public static final String sortKeyD = "Version";
  public static final String separatorA = ".";
  public static final String separatorB = "/";
  private static final String codeSuffix = "0";
  
  private TypeChecks() {}
  
  // Undoes the XOR masking applied to the string constants.
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 119;
        break;
      case 1:
        key = 122;
        break;
      case 2:
        key = 46;
        break;
      case 3:
        key = 31;
        break;
      default:
        key = 92;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  public static boolean isLocal(String value)
  {
    try
    {
      // Exact, case-sensitive match, so lowercase local gives false; null gives false through the
      // caught exception.
      return value.equals(localMarker);
    }
    catch (NullPointerException e) {}
    return false;
  }
  
  public static boolean isRemote(String value)
  {
    try
    {
      return value.equals(remoteMarker);
    }
    catch (NullPointerException e) {}
    return false;
  }
  
  public static String buildCode(String value)
  {
    try
    {
      // Takes the characters at indexes 9 and 10 and appends 0, so abcdefghijkl gives jk0; null or
      // fewer than 11 characters gives an empty string.
      String first = value.substring(9, 10);
      String second = value.substring(10, 11);
      return first + "" + second + codeSuffix;
    }
    catch (NullPointerException e) {}catch (StringIndexOutOfBoundsException e) {}
    return "";
  }
  
  /**
   * Equal-length parts compare case-insensitively and a shorter array that is a prefix is smaller,
   * so 4.0, 10.1 and 4.0.1 pass, 3.9 fails, an empty string fails because its single empty part is
   * shorter than 4, and null passes.
   */
  public static boolean isVersionSupported(String version)
  {
    try
    {
      // part by part, a longer number being the larger
      return Arrays.compare(versionLimit.split("\\."), version.split("\\."),
          Comparator.comparingInt(String::length).thenComparing(String.CASE_INSENSITIVE_ORDER)) <= 0;
    }
    catch (NullPointerException e) {}
    return true;
  }
  
  public static boolean isPeerVersionSupported(String version)
  {
    // Peer versions use the same rule and the same 4.0 limit.
    return isVersionSupported(version);
  }
}
