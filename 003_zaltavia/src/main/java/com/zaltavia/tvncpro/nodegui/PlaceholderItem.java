/*
 * A dialog item whose label is built once, in the static initializer, by XOR-ing the characters of
 * a string literal. The constructor passes that label to BaseDialog2 and sets mode 1.
 */
package com.zaltavia.tvncpro.nodegui;

public final class PlaceholderItem extends BaseDialog2 {
  public static final String label;
  
  public PlaceholderItem() { super(label); super.setMode(1); }

  public static String getLabel() { return label; }
  
  static {
    // Each character is XORed with a repeating five-value key.
    char[] e = "".toCharArray();
    int n = e.length;
    for (int i = 0; n > i; i++) {
      int key;
      // The key repeats every five characters, so position 7 uses 7 % 5 = 2 and gets key 2.
      switch (i % 5) {
        case 0: key = 7; break;
        case 1: key = 108; break;
        case 2: key = 2; break;
        case 3: key = 120; break;
        default: key = 80; break;
      }
      e[i] = (char) (e[i] ^ key);
    }
    label = new String(e).intern();
  }
}
