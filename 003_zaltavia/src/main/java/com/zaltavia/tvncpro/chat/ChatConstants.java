/*
 * Holds the chat control-state constants and a label string decoded when the class loads. The
 * private constructor prevents instances.
 */
package com.zaltavia.tvncpro.chat;

public final class ChatConstants {
	
  
  // Suppress default constructor for noninstantiability
  private ChatConstants() {
  }
  
  // Control states
  public static final int STATE_ACTIVE = 1;
  /**
   * STATE_NONE and STATE_IDLE share the value 0, so a comparison cannot tell them apart.
   */
  public static final int STATE_NONE = 0;
  public static final int STATE_IDLE = 0;
  
  /**
   * Public and non-final, so any code can replace it after the static initializer sets it.
   */
  public static String label;

  /**
   * Uses the same XOR scheme as the other decoders, with this class's key cycle; for example,
   * index 2 uses key 76.
   */
  private static String decode(String str) {
    char[] chars = str.toCharArray();
    for (int n = 0; n < chars.length; n++) {
      int key;
      switch (n % 5) {
        case 0:
          key = 108;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 50;
          break;
        default:
          key = 51;
          break;
      }
      chars[n] = (char) (chars[n] ^ key);
    }
    return new String(chars).intern();
  }

  static {
    label = decode("");
  }
  
}
