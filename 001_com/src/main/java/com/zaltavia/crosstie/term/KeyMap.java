package com.zaltavia.crosstie.term;

import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* Implements a full keyboard map.
* 
* @see KeyMapper
*/
public class KeyMap implements Cloneable, Endpoint, KeyMapper {
  ////////////////////////
  // Constants/Defaults
  //

  // Nothing to see here.
  public static final String EMPTY = "";

  // Size of each sequence table.
  public final static int TABLE_SIZE = 256;

  // The prefix used to find keyboard properties.
  public static final String KEY_PREFIX;

  // The tags used to find modified key properties.
  public static final String SHIFT_TAG;
  public static final String CTRL_TAG;
  public static final String ALT_TAG;
  public static final String META_TAG = "meta.";
  public static final String APP_TAG = "app.";

  // Key names.
  public static final String ENTER_NAME;
  public static final String BACKSPACE_NAME;
  public static final String TAB_NAME;
  public static final String ESCAPE_NAME;
  public static final String SPACE_NAME;
  public static final String COMMA_NAME;
  public static final String PERIOD_NAME;
  public static final String SLASH_NAME;
  public static final String DELETE_NAME;
  public static final String RESERVED_Q = "0";
  public static final String RESERVED_R = "1";
  public static final String RESERVED_S = "2";
  public static final String RESERVED_T = "3";
  public static final String RESERVED_U = "4";
  public static final String RESERVED_V = "5";
  public static final String RESERVED_W = "6";
  public static final String RESERVED_X = "7";
  public static final String RESERVED_Y = "8";
  public static final String RESERVED_Z = "9";
  public static final String SEMICOLON_NAME;
  public static final String EQUALS_NAME;
  public static final String LETTER_A_NAME = "A";
  public static final String LETTER_B_NAME = "B";
  public static final String LETTER_C_NAME = "C";
  public static final String LETTER_D_NAME = "D";
  public static final String LETTER_E_NAME = "E";
  public static final String LETTER_F_NAME = "F";
  public static final String LETTER_G_NAME = "G";
  public static final String LETTER_H_NAME = "H";
  public static final String LETTER_I_NAME = "I";
  public static final String LETTER_J_NAME = "J";
  public static final String LETTER_K_NAME = "K";
  public static final String LETTER_L_NAME = "L";
  public static final String LETTER_M_NAME = "M";
  public static final String LETTER_N_NAME = "N";
  public static final String LETTER_O_NAME = "O";
  public static final String LETTER_P_NAME = "P";
  public static final String LETTER_Q_NAME = "Q";
  public static final String LETTER_R_NAME = "R";
  public static final String LETTER_S_NAME = "S";
  public static final String LETTER_T_NAME = "T";
  public static final String LETTER_U_NAME = "U";
  public static final String LETTER_V_NAME = "V";
  public static final String LETTER_W_NAME = "W";
  public static final String LETTER_X_NAME = "X";
  public static final String LETTER_Y_NAME = "Y";
  public static final String LETTER_Z_NAME = "Z";
  public static final String NUMPAD0_NAME;
  public static final String NUMPAD0_ALT_NAME;
  public static final String NUMPAD1_NAME;
  public static final String NUMPAD1_ALT_NAME;
  public static final String NUMPAD2_NAME;
  public static final String NUMPAD2_ALT_NAME;
  public static final String NUMPAD3_NAME;
  public static final String NUMPAD3_ALT_NAME;
  public static final String NUMPAD4_NAME;
  public static final String NUMPAD4_ALT_NAME;
  public static final String NUMPAD5_NAME;
  public static final String NUMPAD5_ALT_NAME;
  public static final String NUMPAD6_NAME;
  public static final String NUMPAD6_ALT_NAME;
  public static final String NUMPAD7_NAME;
  public static final String NUMPAD7_ALT_NAME;
  public static final String NUMPAD8_NAME;
  public static final String NUMPAD8_ALT_NAME;
  public static final String NUMPAD9_NAME;
  public static final String NUMPAD9_ALT_NAME;
  public static final String OPEN_BRACKET_NAME;
  public static final String BACKSLASH_NAME;
  public static final String CLOSE_BRACKET_NAME;
  public static final String BACKQUOTE_NAME;
  public static final String QUOTE_NAME;
  public static final String MULTIPLY_NAME;
  public static final String ADD_NAME;
  public static final String SEPARATOR_NAME;
  public static final String SUBTRACT_NAME;
  public static final String DECIMAL_NAME;
  public static final String DIVIDE_NAME;
  public static final String NUM_LOCK_NAME;
  public static final String SCROLL_LOCK_NAME;
  public static final String F1_NAME;
  public static final String F2_NAME;
  public static final String F3_NAME;
  public static final String F4_NAME;
  public static final String F5_NAME;
  public static final String F6_NAME;
  public static final String F7_NAME;
  public static final String F8_NAME;
  public static final String F9_NAME;
  public static final String F10_NAME;
  public static final String F11_NAME;
  public static final String F12_NAME;
  public static final String UP_NAME;
  public static final String DOWN_NAME;
  public static final String RIGHT_NAME;
  public static final String LEFT_NAME;
  public static final String HOME_NAME;
  public static final String END_NAME;
  public static final String PAGE_UP_NAME;
  public static final String PAGE_DOWN_NAME;
  public static final String PAGE_UP_ALT_NAME;
  public static final String PAGE_DOWN_ALT_NAME;
  public static final String PAUSE_NAME;
  public static final String CANCEL_NAME;
  public static final String CLEAR_NAME;
  public static final String RESERVED_154_NAME;
  public static final String RESERVED_154_ALT_NAME;
  public static final String RESERVED_155_NAME;
  public static final String RESERVED_156_NAME;

  public static final int SLOT_ONE = 1;
  public static final int SLOT_TWELVE = 12;

  // Predefined sequence base offsets.
  public final static int BASE_PLAIN = TABLE_SIZE;
  public final static int BASE_SHIFT = BASE_PLAIN * 2;
  public final static int BASE_CTRL = BASE_PLAIN * 3;
  public final static int BASE_APP = BASE_PLAIN * 4;

  // Predefined key codes.
  public final static int KEY_OFFSET_1 = 1;
  public final static int KEY_OFFSET_2 = 2;
  public final static int KEY_OFFSET_3 = 3;
  public final static int KEY_OFFSET_4 = 4;
  public final static int KEY_OFFSET_5 = 5;
  public final static int KEY_OFFSET_6 = 6;
  public final static int KEY_OFFSET_7 = 7;
  public final static int KEY_OFFSET_8 = 8;
  public final static int KEY_OFFSET_9 = 9;
  public final static int KEY_OFFSET_10 = 10;
  public final static int KEY_OFFSET_11 = 11;
  public final static int KEY_OFFSET_12 = 12;
  public final static int KEY_OFFSET_13 = 13;
  public final static int KEY_OFFSET_14 = 14;
  public final static int KEY_OFFSET_15 = 15;
  public final static int KEY_OFFSET_16 = 16;
  public final static int KEY_OFFSET_17 = 17;
  public final static int KEY_OFFSET_18 = 18;
  public final static int KEY_OFFSET_19 = 19;
  public final static int KEY_OFFSET_20 = 20;

  // [un]marshalling tables
  protected static final Properties keyProperties;
  protected static final Hashtable keyNames;
  protected static final Hashtable keyNamesAlt;
  protected static final Hashtable keyNamesKeypad;

  ////////////
  // Members
  //

  // Plain sequences for all keys.
  protected String[] plainSequences = new String[TABLE_SIZE];

  // Alt modified sequences for all keys.
  protected String[] altSequences = new String[TABLE_SIZE];

  // Ctrl modified sequences for all keys.
  protected String[] ctrlSequences = new String[TABLE_SIZE];

  // Shift modified sequences for all keys.
  protected String[] shiftSequences = new String[TABLE_SIZE];
  
  // Plain keypad sequences for all keys.
  protected String[] plainKeypadSequences = new String[TABLE_SIZE];

  // Alt modified keypad sequences for all keys.
  protected String[] altKeypadSequences = new String[TABLE_SIZE];

  // Ctrl modified keypad sequences for all keys.
  protected String[] ctrlKeypadSequences = new String[TABLE_SIZE];

  // Shift modified keypad sequences for all keys.
  protected String[] shiftKeypadSequences = new String[TABLE_SIZE];
  
  // Plain keypad application sequences for all keys.
  protected String[] plainKeypadAppSequences = new String[TABLE_SIZE];

  // Alt modified keypad application sequences for all keys.
  protected String[] altKeypadAppSequences = new String[TABLE_SIZE];

  // Ctrl modified keypad application sequences for all keys.
  protected String[] ctrlKeypadAppSequences = new String[TABLE_SIZE];

  // Shift modified keypad application sequences for all keys.
  protected String[] shiftKeypadAppSequences = new String[TABLE_SIZE];

  // Messages printed by loadProperty and clone.
  private static final String[] messages;
   
  /**
   * Converts expanded numeric escapes to character values in a scratch buffer.
   * 
   * @param sb a scratch StringBuffer that acccumulates the converted numeric escape
   *    values.
   * @param s an unparsed String starting with a digit char.
   * 
   * @return the number of chars of <code>s</code> that were parsed.
   */
  protected static int parseOctalEscape(final StringBuffer sb, final String s) {
    int i = 0;
    int v;
    // Up to three octal digits.
    while (i < 3 && i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '7') {
      ++i;
    }

    try {
      v = Integer.parseInt(s.substring(0, i), 8);
    } catch (Exception e) {
      return i;
    }

    try {
      sb.append((char) v);	
    } catch (Exception e) {
      // Ignored; the digits are still consumed.
    }
    return i;
  }  

  /**
   * Converts the escape sequences in a string to the characters they stand for.
   * Unrecognized escapes are replaced by the escaped character.
   * 
   * @param s the escaped string to convert.
   * 
   * @return a new String where all escape sequences have been converted to
   *   actual characters, or null if <code>s</code> is null or has no tokens.
   */
  public static String convertEscapes(final String s) {

    if (s == null) {
      return null;
    }
    StringTokenizer st = new StringTokenizer(s, "\\", true);
    if (st.countTokens() <= 0) {
      return null;
    } else if (st.countTokens() == 1) {
      return s;
    }
    StringBuffer sb = new StringBuffer();
    String lastToken = st.nextToken();
    if (lastToken.compareTo("\\") != 0) {
      sb.append(lastToken);
    }

    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.compareTo("\\") == 0) {
        // Two delimiters in a row stand for a literal one.
        if (lastToken.compareTo("\\") == 0) {
          sb.append("\\");
          token = EMPTY;
        }
      } else {
        int offset = 1;
        switch (token.charAt(0)) {
          case 'n': {
            sb.append('\n');
            break;
          }
          case 't': {
            sb.append('\t');
            break;
          }
          case 'b': {
            sb.append('\b');
            break;
          }
          case 'r': {
            sb.append('\r');
            break;
          }
          case 'f': {
            sb.append('\f');
            break;
          }
          case '\'': {
            sb.append('\'');
            break;
          }
          case '"': {
            sb.append('"');
            break;
          }
          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7': {
            offset = parseOctalEscape(sb, token);
            break;
          }
          default: {
            sb.append(token.charAt(0));
            break;
          }
        }
        if (token.length() > offset) {
          sb.append(token.substring(offset));
        }
      }
      lastToken = token;
    }
    return sb.toString();
  }

  /**
   * Constructs an empty KeyMap.
   */
  public KeyMap() {
    super();
    clear();
  }

  /** 
   * Clears all previously set sequences.
   */
  @Override
  public void clear() {
    for(int i = 0; i < TABLE_SIZE; ++i) {
      plainSequences[i] = null;
      altSequences[i] = null;
      ctrlSequences[i] = null;
      shiftSequences[i] = null;
      plainKeypadSequences[i] = null; 
      altKeypadSequences[i] = null;
      ctrlKeypadSequences[i] = null;
      shiftKeypadSequences[i] = null;
      plainKeypadAppSequences[i] = null; 
      altKeypadAppSequences[i] = null;
      ctrlKeypadAppSequences[i] = null;
      shiftKeypadAppSequences[i] = null;
    }
  }

  /**
   * Adds properties keyed by marshalled key names to the key map.
   * 
   * @param p a set of properties to add to overide the defaults.
   * 
   * @return this.
   */
  @Override
  public KeyMapper addProperties(final Properties p) {
    if (p == null) {
      return this;
    }

    Enumeration keys = p.keys();
    while (keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      String value = p.getProperty(key, null);
      loadProperty(key, value);	  
    }

    return this;
  }

  /**
   * Adds all mappings from another keyMap to this one.
   * 
   * @param km the KeyMapper with mappings to add.
   * 
   * @return this.
   * 
   * @throws NullPointerException if km is null.
   */
  @Override
  public KeyMapper addMappings(final KeyMapper km) { 
    for(int i = 0; i < TABLE_SIZE; ++i) {
      String sequence = km.getSequence(i, 0);
      if (sequence != null) {
  	plainSequences[i] = sequence;	
      }
      sequence = km.getSequence(i, 0x08);
      if (sequence != null) {
  	altSequences[i] = sequence;	
      }
      sequence = km.getSequence(i, 0x02);
      if (sequence != null) {
  	ctrlSequences[i] = sequence;
      }
      sequence = km.getSequence(i, 0x01);
      if (sequence != null) {
  	shiftSequences[i] = sequence;
      }

      // Now for the keypad keys.
      sequence = km.getKeypadSequence(i, 0, false);
      if (sequence != null) {
  	plainKeypadSequences[i] = sequence;	
      }
      sequence = km.getKeypadSequence(i, 0x08, false);
      if (sequence != null) {
  	altKeypadSequences[i] = sequence;	
      }
      sequence = km.getKeypadSequence(i, 0x02, false);
      if (sequence != null) {
  	ctrlKeypadSequences[i] = sequence;
      }
      sequence = km.getKeypadSequence(i, 0x01, false);
      if (sequence != null) {
  	shiftKeypadSequences[i] = sequence;
      }
      
      // And finaly, the application mode counterparts to these keys.
      sequence = km.getKeypadSequence(i, 0, true);
      if (sequence != null) {
  	plainKeypadAppSequences[i] = sequence;	
      }
      sequence = km.getKeypadSequence(i, 0x08, true);
      if (sequence != null) {
  	altKeypadAppSequences[i] = sequence;	
      }
      sequence = km.getKeypadSequence(i, 0x02, true);
      if (sequence != null) {
  	ctrlKeypadAppSequences[i] = sequence;
      }
      sequence = km.getKeypadSequence(i, 0x01, true);
      if (sequence != null) {
  	shiftKeypadAppSequences[i] = sequence;
      }
    }
  
    return this;
  }

  /**
   * Returns the console ouput mapped to a key event.
   * 
   * @param e the KeyEvent that corresponds to the character to return.
   * 
   * @return the String that corresponds to <code>e</code> or the e.getKeyChar()
   *    if nothing is mapped.
   * 
   * @throws NullPointerException if e is null.
   */
  @Override
  public String getSequence(final KeyEvent e) {
    String v = null;

    int code = e.getKeyCode();
    if ((code >= KeyEvent.VK_NUMPAD0 && code <= KeyEvent.VK_NUMPAD9)
   	|| code == KeyEvent.VK_MULTIPLY
    	|| code == KeyEvent.VK_ADD
    	|| code == KeyEvent.VK_SEPARATOR
    	|| code == KeyEvent.VK_SUBTRACT
    	|| code == KeyEvent.VK_DECIMAL
    	|| code == KeyEvent.VK_DIVIDE
    	|| code == KeyEvent.VK_NUM_LOCK) {
      v = getKeypadSequence(e.getKeyCode(), e.getModifiers(), false);
      if (v == null && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
        v = String.valueOf(e.getKeyChar());
      }
    } else if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
      v = getSequence(e.getKeyCode(), e.getModifiers());
      if (v == null) {
        v = String.valueOf(e.getKeyChar());
      }
    } else if (e instanceof ExtendedKeyEvent) {
      ExtendedKeyEvent ee = (ExtendedKeyEvent) e;
      if (ee.isExtended()) {
        v = getKeypadSequence(ee.getExtendedKeyCode(), ee.getModifiers(), true);
      } else {
        v = getKeypadSequence(e.getKeyCode(), e.getModifiers(), false);
      }
    } else {
      v = getKeypadSequence(e.getKeyCode(), e.getModifiers(), false);
    }

    return v;
  }

  /**
   * Returns the console sequence mapped to the given vKey and modifiers.
   * 
   * @param vKey a virtual key code.
   * @param modifiers the KeyEvent modifier flag bits.
   *    
   * @return a String representing the console sequence or null if nothing is
   *    defined for this vkey/modifier combination or vKey is not below TABLE_SIZE.
   */
  @Override
  public String getSequence(int vKey, int modifiers) {
    if ((vKey & ~(TABLE_SIZE - 1)) != 0) {
      return null;
    }
    
    vKey &= (TABLE_SIZE - 1);

    String value = plainSequences[vKey];

    if((modifiers & KeyEvent.ALT_MASK) != 0) {
      value = altSequences[vKey];
    }
    if((modifiers & KeyEvent.CTRL_MASK) != 0) {
      value = ctrlSequences[vKey];
    }
    if((modifiers & KeyEvent.SHIFT_MASK) != 0) {
      value = shiftSequences[vKey];
    }

    return value;
  }

  /**
   * Returns the console sequence mapped to the given vKey and modifiers.
   * 
   * @param vKey a virtual key code; only its low bits are used.
   * @param modifiers the KeyEvent modifier flag bits.
   * @param applicationKeys true if arrow keys are mapped in application mode.
   *    
   * @return a String representing the console sequence or null if nothing is
   *    defined for this vkey/modifier combination.
   */
  @Override
  public String getKeypadSequence(int vKey, int modifiers, final boolean applicationKeys) {
    String value = null;
    vKey &= (TABLE_SIZE - 1);
    
    if (applicationKeys) {
      value = plainKeypadAppSequences[vKey];

      if((modifiers & KeyEvent.ALT_MASK) != 0) {
        value = altKeypadAppSequences[vKey];
      }
      if((modifiers & KeyEvent.CTRL_MASK) != 0) {
        value = ctrlKeypadAppSequences[vKey];
      }
      if((modifiers & KeyEvent.SHIFT_MASK) != 0) {
        value = shiftKeypadAppSequences[vKey];
      }
    } else {
      value = plainKeypadSequences[vKey];

      if((modifiers & KeyEvent.ALT_MASK) != 0) {
        value = altKeypadSequences[vKey];
      }
      if((modifiers & KeyEvent.CTRL_MASK) != 0) {
        value = ctrlKeypadSequences[vKey];
      }
      if((modifiers & KeyEvent.SHIFT_MASK) != 0) {
        value = shiftKeypadSequences[vKey];
      }
    }

    return value;
  }

  /**
   * Maps a sequence to the key of a key event with its modifiers.
   * 
   * @param e the key event to update.
   * @param sequence the console sequence to send to the host.
   */
  @Override
  public void setSequence(final KeyEvent e, String sequence) {
    int code = e.getKeyCode();
    if ((code >= KeyEvent.VK_NUMPAD0 && code <= KeyEvent.VK_NUMPAD9)
   	|| code == KeyEvent.VK_MULTIPLY
    	|| code == KeyEvent.VK_ADD
    	|| code == KeyEvent.VK_SEPARATOR
    	|| code == KeyEvent.VK_SUBTRACT
    	|| code == KeyEvent.VK_DECIMAL
    	|| code == KeyEvent.VK_DIVIDE
    	|| code == KeyEvent.VK_NUM_LOCK) {
      setKeypadSequence(e.getKeyCode(), e.getModifiers(), false, sequence);
      return;
    } 

    if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
      setSequence(e.getKeyCode(), e.getModifiers(), sequence);
      return;
    }

    if (e instanceof ExtendedKeyEvent) {
      ExtendedKeyEvent ee = (ExtendedKeyEvent) e;
      if (ee.isExtended()) {
        setKeypadSequence(ee.getExtendedKeyCode(), ee.getModifiers(), true, sequence);
        return;
      }
    }

    setKeypadSequence(e.getKeyCode(), e.getModifiers(), false, sequence);
  }

  /**
   * Maps a sequence to a vKey with the specified modifiers. Nothing is mapped if
   * vKey is not below TABLE_SIZE.
   * 
   * @param vKey a virtual key code.
   * @param modifiers the KeyEvent bit mask modifier code.
   * @param sequence the console sequence to send to the host.
   */
  @Override
  public void setSequence(int vKey, int modifiers, String sequence) {
    if ((vKey & ~(TABLE_SIZE - 1)) != 0) {
      return;
    }

    vKey &= (TABLE_SIZE - 1);

    if((modifiers & KeyEvent.SHIFT_MASK) != 0) {
      shiftSequences[vKey] = sequence;
      return;
    }
    if((modifiers & KeyEvent.CTRL_MASK) != 0) {
      ctrlSequences[vKey] = sequence;
      return;
    }
    if((modifiers & KeyEvent.ALT_MASK) != 0) {
      altSequences[vKey] = sequence;
      return;
    }

    plainSequences[vKey] = sequence;
  }
 
  /**
   * Maps a sequence to a vKey with the specified modifiers.
   * 
   * @param vKey a virtual key code; only its low bits are used.
   * @param modifiers the KeyEvent bit mask modifier code.
   * @param applicationKeys true if arrow keys are mapped in application mode.
   * @param sequence the console sequence to send to the host.
   */
  @Override
  public void setKeypadSequence(int vKey, int modifiers, final boolean applicationKeys,
      final String sequence) {
    vKey &= (TABLE_SIZE - 1);
    
    if (applicationKeys) {
      if ((modifiers & KeyEvent.SHIFT_MASK) != 0) {
        shiftKeypadAppSequences[vKey] = sequence;
        return;
      }
      if((modifiers & KeyEvent.CTRL_MASK) != 0) {
        ctrlKeypadAppSequences[vKey] = sequence;
        return;
      }
      if((modifiers & KeyEvent.ALT_MASK) != 0) {
        altKeypadAppSequences[vKey] = sequence;
        return;
      }
      plainKeypadAppSequences[vKey] = sequence;
      return;
    }
    
    if ((modifiers & KeyEvent.SHIFT_MASK) != 0) {
      shiftKeypadSequences[vKey] = sequence;
      return;
    }
    if ((modifiers & KeyEvent.CTRL_MASK) != 0) {
      ctrlKeypadSequences[vKey] = sequence;
      return;
    }
    if ((modifiers & KeyEvent.ALT_MASK) != 0) {
      altKeypadSequences[vKey] = sequence;
      return;
    }
    plainKeypadSequences[vKey] = sequence;
  }

  /**
   * Fills the key name tables.
   */
  public static void initKeyNames() {
    keyNames.put(ENTER_NAME, new Integer(KeyEvent.VK_ENTER));
    keyNames.put(BACKSPACE_NAME, new Integer(KeyEvent.VK_BACK_SPACE));
    keyNames.put(TAB_NAME, new Integer(KeyEvent.VK_TAB));
    keyNames.put(ESCAPE_NAME, new Integer(KeyEvent.VK_ESCAPE));
    keyNames.put(SPACE_NAME, new Integer(KeyEvent.VK_SPACE));
    keyNames.put(COMMA_NAME, new Integer(KeyEvent.VK_COMMA));
    keyNames.put(PERIOD_NAME, new Integer(KeyEvent.VK_PERIOD));
    keyNames.put(SLASH_NAME, new Integer(KeyEvent.VK_SLASH));
    keyNames.put(DELETE_NAME, new Integer(KeyEvent.VK_DELETE));
    keyNames.put(RESERVED_Q, new Integer(KeyEvent.VK_0));
    keyNames.put(RESERVED_R, new Integer(KeyEvent.VK_1));
    keyNames.put(RESERVED_S, new Integer(KeyEvent.VK_2));
    keyNames.put(RESERVED_T, new Integer(KeyEvent.VK_3));
    keyNames.put(RESERVED_U, new Integer(KeyEvent.VK_4));
    keyNames.put(RESERVED_V, new Integer(KeyEvent.VK_5));
    keyNames.put(RESERVED_W, new Integer(KeyEvent.VK_6));
    keyNames.put(RESERVED_X, new Integer(KeyEvent.VK_7));
    keyNames.put(RESERVED_Y, new Integer(KeyEvent.VK_8));
    keyNames.put(RESERVED_Z, new Integer(KeyEvent.VK_9));
    keyNames.put(SEMICOLON_NAME, new Integer(KeyEvent.VK_SEMICOLON));
    keyNames.put(EQUALS_NAME, new Integer(KeyEvent.VK_EQUALS));
    keyNames.put(LETTER_A_NAME, new Integer(KeyEvent.VK_A));
    keyNames.put(LETTER_B_NAME, new Integer(KeyEvent.VK_B));
    keyNames.put(LETTER_C_NAME, new Integer(KeyEvent.VK_C));
    keyNames.put(LETTER_D_NAME, new Integer(KeyEvent.VK_D));
    keyNames.put(LETTER_E_NAME, new Integer(KeyEvent.VK_E));
    keyNames.put(LETTER_F_NAME, new Integer(KeyEvent.VK_F));
    keyNames.put(LETTER_G_NAME, new Integer(KeyEvent.VK_G));
    keyNames.put(LETTER_H_NAME, new Integer(KeyEvent.VK_H));
    keyNames.put(LETTER_I_NAME, new Integer(KeyEvent.VK_I));
    keyNames.put(LETTER_J_NAME, new Integer(KeyEvent.VK_J));
    keyNames.put(LETTER_K_NAME, new Integer(KeyEvent.VK_K));
    keyNames.put(LETTER_L_NAME, new Integer(KeyEvent.VK_L));
    keyNames.put(LETTER_M_NAME, new Integer(KeyEvent.VK_M));
    keyNames.put(LETTER_N_NAME, new Integer(KeyEvent.VK_N));
    keyNames.put(LETTER_O_NAME, new Integer(KeyEvent.VK_O));
    keyNames.put(LETTER_P_NAME, new Integer(KeyEvent.VK_P));
    keyNames.put(LETTER_Q_NAME, new Integer(KeyEvent.VK_Q));
    keyNames.put(LETTER_R_NAME, new Integer(KeyEvent.VK_R));
    keyNames.put(LETTER_S_NAME, new Integer(KeyEvent.VK_S));
    keyNames.put(LETTER_T_NAME, new Integer(KeyEvent.VK_T));
    keyNames.put(LETTER_U_NAME, new Integer(KeyEvent.VK_U));
    keyNames.put(LETTER_V_NAME, new Integer(KeyEvent.VK_V));
    keyNames.put(LETTER_W_NAME, new Integer(KeyEvent.VK_W));
    keyNames.put(LETTER_X_NAME, new Integer(KeyEvent.VK_X));
    keyNames.put(LETTER_Y_NAME, new Integer(KeyEvent.VK_Y));
    keyNames.put(LETTER_Z_NAME, new Integer(KeyEvent.VK_Z));
    keyNames.put(OPEN_BRACKET_NAME, new Integer(KeyEvent.VK_OPEN_BRACKET));
    keyNames.put(BACKSLASH_NAME, new Integer(KeyEvent.VK_BACK_SLASH));
    keyNames.put(CLOSE_BRACKET_NAME, new Integer(KeyEvent.VK_CLOSE_BRACKET));
    keyNames.put(BACKQUOTE_NAME, new Integer(KeyEvent.VK_BACK_QUOTE));
    keyNames.put(QUOTE_NAME, new Integer(KeyEvent.VK_QUOTE));

    keyNamesAlt.put(NUMPAD0_NAME, new Integer(KeyEvent.VK_NUMPAD0));
    keyNamesAlt.put(NUMPAD0_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD0));
    keyNamesAlt.put(NUMPAD1_NAME, new Integer(KeyEvent.VK_NUMPAD1));
    keyNamesAlt.put(NUMPAD1_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD1));
    keyNamesAlt.put(NUMPAD2_NAME, new Integer(KeyEvent.VK_NUMPAD2));
    keyNamesAlt.put(NUMPAD2_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD2));
    keyNamesAlt.put(NUMPAD3_NAME, new Integer(KeyEvent.VK_NUMPAD3));
    keyNamesAlt.put(NUMPAD3_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD3));
    keyNamesAlt.put(NUMPAD4_NAME, new Integer(KeyEvent.VK_NUMPAD4));
    keyNamesAlt.put(NUMPAD4_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD4));
    keyNamesAlt.put(NUMPAD5_NAME, new Integer(KeyEvent.VK_NUMPAD5));
    keyNamesAlt.put(NUMPAD5_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD5));
    keyNamesAlt.put(NUMPAD6_NAME, new Integer(KeyEvent.VK_NUMPAD6));
    keyNamesAlt.put(NUMPAD6_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD6));
    keyNamesAlt.put(NUMPAD7_NAME, new Integer(KeyEvent.VK_NUMPAD7));
    keyNamesAlt.put(NUMPAD7_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD7));
    keyNamesAlt.put(NUMPAD8_NAME, new Integer(KeyEvent.VK_NUMPAD8));
    keyNamesAlt.put(NUMPAD8_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD8));
    keyNamesAlt.put(NUMPAD9_NAME, new Integer(KeyEvent.VK_NUMPAD9));
    keyNamesAlt.put(NUMPAD9_ALT_NAME, new Integer(KeyEvent.VK_NUMPAD9));
    keyNamesAlt.put(MULTIPLY_NAME, new Integer(KeyEvent.VK_MULTIPLY));
    keyNamesAlt.put(ADD_NAME, new Integer(KeyEvent.VK_ADD));
    keyNamesAlt.put(SEPARATOR_NAME, new Integer(KeyEvent.VK_SEPARATOR));
    keyNamesAlt.put(SUBTRACT_NAME, new Integer(KeyEvent.VK_SUBTRACT));
    keyNamesAlt.put(DECIMAL_NAME, new Integer(KeyEvent.VK_DECIMAL));
    keyNamesAlt.put(DIVIDE_NAME, new Integer(KeyEvent.VK_DIVIDE));
    keyNamesAlt.put(NUM_LOCK_NAME, new Integer(KeyEvent.VK_NUM_LOCK));
    keyNamesAlt.put(SCROLL_LOCK_NAME, new Integer(KeyEvent.VK_SCROLL_LOCK));
    keyNamesAlt.put(F1_NAME, new Integer(KeyEvent.VK_F1));
    keyNamesAlt.put(F2_NAME, new Integer(KeyEvent.VK_F2));
    keyNamesAlt.put(F3_NAME, new Integer(KeyEvent.VK_F3));
    keyNamesAlt.put(F4_NAME, new Integer(KeyEvent.VK_F4));
    keyNamesAlt.put(F5_NAME, new Integer(KeyEvent.VK_F5));
    keyNamesAlt.put(F6_NAME, new Integer(KeyEvent.VK_F6));
    keyNamesAlt.put(F7_NAME, new Integer(KeyEvent.VK_F7));
    keyNamesAlt.put(F8_NAME, new Integer(KeyEvent.VK_F8));
    keyNamesAlt.put(F9_NAME, new Integer(KeyEvent.VK_F9));
    keyNamesAlt.put(F10_NAME, new Integer(KeyEvent.VK_F10));
    keyNamesAlt.put(F11_NAME, new Integer(KeyEvent.VK_F11));
    keyNamesAlt.put(F12_NAME, new Integer(KeyEvent.VK_F12));
    keyNamesAlt.put(UP_NAME, new Integer(KeyEvent.VK_UP));
    keyNamesAlt.put(DOWN_NAME, new Integer(KeyEvent.VK_DOWN));
    keyNamesAlt.put(RIGHT_NAME, new Integer(KeyEvent.VK_RIGHT));
    keyNamesAlt.put(LEFT_NAME, new Integer(KeyEvent.VK_LEFT));
    keyNamesAlt.put(HOME_NAME, new Integer(KeyEvent.VK_HOME));
    keyNamesAlt.put(END_NAME, new Integer(KeyEvent.VK_END));
    keyNamesAlt.put(PAGE_UP_NAME, new Integer(KeyEvent.VK_PAGE_UP));
    keyNamesAlt.put(PAGE_DOWN_NAME, new Integer(KeyEvent.VK_PAGE_DOWN));
    keyNamesAlt.put(PAGE_UP_ALT_NAME, new Integer(KeyEvent.VK_PAGE_UP));
    keyNamesAlt.put(PAGE_DOWN_ALT_NAME, new Integer(KeyEvent.VK_PAGE_DOWN));
    keyNamesAlt.put(PAUSE_NAME, new Integer(KeyEvent.VK_PAUSE));
    keyNamesAlt.put(CANCEL_NAME, new Integer(KeyEvent.VK_CANCEL));
    keyNamesAlt.put(CLEAR_NAME, new Integer(KeyEvent.VK_CLEAR));
    keyNamesAlt.put(RESERVED_154_NAME, new Integer(KeyEvent.VK_PRINTSCREEN));
    keyNamesAlt.put(RESERVED_154_ALT_NAME, new Integer(KeyEvent.VK_PRINTSCREEN));
    keyNamesAlt.put(RESERVED_155_NAME, new Integer(KeyEvent.VK_INSERT));
    keyNamesAlt.put(RESERVED_156_NAME, new Integer(KeyEvent.VK_HELP));
    keyNamesKeypad.putAll(keyNamesAlt);
  }
  
 
  /**
   * Loads the names of the application keys with the given prefix.
   * 
   * @param p the Properties to load with the names of the application keys.
   * @param prefix the prefix for the property nanmes.
   * @param offset one less than the seed of this block of values added to hashtable.
   */
  public static void addApplicationKeyNames(final Properties p, final String prefix, final int offset) {
    int i = offset;
    p.put( (prefix + F1_NAME).intern(), new Integer(i + 1));
    p.put( (prefix + F2_NAME).intern(), new Integer(i + 2));
    p.put( (prefix + F3_NAME).intern(), new Integer(i + 3));
    p.put( (prefix + F4_NAME).intern(), new Integer(i + 4));
    p.put( (prefix + F5_NAME).intern(), new Integer(i + 5));
    p.put( (prefix + F6_NAME).intern(), new Integer(i + 6));
    p.put( (prefix + F7_NAME).intern(), new Integer(i + 7));
    p.put( (prefix + F8_NAME).intern(), new Integer(i + 8));
    p.put( (prefix + F9_NAME).intern(), new Integer(i + 9));
    p.put( (prefix + F10_NAME).intern(), new Integer(i + 10));
    p.put( (prefix + F11_NAME).intern(), new Integer(i + 11));
    p.put( (prefix + F12_NAME).intern(), new Integer(i + 12));
    p.put( (prefix + UP_NAME).intern(), new Integer(i + 13));
    p.put( (prefix + DOWN_NAME).intern(), new Integer(i + 14));
    p.put( (prefix + RIGHT_NAME).intern(), new Integer(i + 15));
    p.put( (prefix + LEFT_NAME).intern(), new Integer(i + 16));
    p.put( (prefix + HOME_NAME).intern(), new Integer(i + 17));
    p.put( (prefix + END_NAME).intern(), new Integer(i + 18));
    p.put( (prefix + PAGE_UP_NAME).intern(), new Integer(i + 19));
    p.put( (prefix + PAGE_DOWN_NAME).intern(), new Integer(i + 20));
  }

  /**
   * Adds properties keyed by marshalled key names to the key map.
   * 
   * @param p a set of properties to add to overide the defaults.
   * 
   * @see Endpoint
   */
  public void loadProperties(final Properties p) {
    if (p == null) {
      return;
    }

    // Parse keyboard properties.
    Enumeration keys = p.propertyNames();
    while (keys.hasMoreElements()) {
      String propertyName = (String) keys.nextElement();
      String value = p.getProperty(propertyName);
      loadProperty(propertyName, value);
    }
  }

  /**
   * Load a single property.
   * 
   * @param propertyName one of the keyboard property names.
   * @param propertyValue the propert value to parse.
   * 
   * @see Endpoint
   */
  @Override
  public void loadProperty(final String propertyName, final String propertyValue) {
    int modifiers = 0;
    if (! propertyName.startsWith(KEY_PREFIX)) {
      return;
    }

    if (propertyName.indexOf(SHIFT_TAG) != -1) {
      modifiers |= KeyEvent.SHIFT_MASK;
    }

    if (propertyName.indexOf(CTRL_TAG) != -1) {
      modifiers |= KeyEvent.CTRL_MASK;	
    }

    if (propertyName.indexOf(ALT_TAG) != -1) {
      modifiers |= KeyEvent.ALT_MASK;	
    }
    
    final String value = convertEscapes(propertyValue);
    final String shortName = propertyName.substring(
      propertyName.lastIndexOf(".") + 1);

    if (keyNames.containsKey(shortName)) {
      setSequence( ((Integer) keyNames.get(shortName)).intValue(),
          modifiers, 
          value);
      return;
    }
    
    if (keyNamesAlt.containsKey(shortName) && propertyName.indexOf(APP_TAG) == -1) {
      setKeypadSequence( ((Integer) keyNamesAlt.get(shortName)).intValue(),
          modifiers,
          //standard keypad mode
          false,
          value);
      return;
    }

    if (keyNamesKeypad.containsKey(shortName)) {
      setKeypadSequence( ((Integer) keyNamesKeypad.get(shortName)).intValue(),
          modifiers,
          //application keypad mode
          true,
          value);
      return;
    }
    
    System.out.println(TermSettings2.getPrimaryName() + messages[0] + shortName + messages[1]);
  }

  /**
   * Returns an enumeration of the property names.
   * 
   * @return an enumeration that traverses the property names for this key map
   * in no particular order.
   */
  public static Enumeration propertyNames() {
    return keyProperties.propertyNames();
  }

  //////////////////////////////////
  // Miscellaneous Object Overrides
  //

  /**
   * Returns a shallow copy of this object. 
   * 
   * @return a shallow copy clone of this object. 
   *
   * @throws InternalError if cloning is not supported.
   */
  @Override
  public synchronized Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException e) {
      System.out.println(messages[2] + e);
      throw new InternalError();
    } 
    return (KeyMap) o;
  }

  /**
   * All static data structures must be initialized in the correct order.
   */
  static {
    KEY_PREFIX = "key.";
    RESERVED_154_NAME = "PrintScreen";
    CANCEL_NAME = "Cancel";
    NUMPAD9_ALT_NAME = "KP9";
    UP_NAME = "Up";
    NUMPAD0_NAME = "NumPad0";
    F4_NAME = "F4";
    COMMA_NAME = "Comma";
    PAGE_DOWN_ALT_NAME = "Next";
    F2_NAME = "F2";
    NUMPAD6_NAME = "NumPad6";
    PAGE_UP_ALT_NAME = "Prior";
    NUMPAD1_ALT_NAME = "KP1";
    RESERVED_156_NAME = "Help";
    SUBTRACT_NAME = "Subtract";
    RIGHT_NAME = "Right";
    NUMPAD2_ALT_NAME = "KP2";
    F12_NAME = "F12";
    SCROLL_LOCK_NAME = "ScrollLock";
    RESERVED_154_ALT_NAME = "Print";
    CLOSE_BRACKET_NAME = "CloseBracket";
    BACKSLASH_NAME = "BackSlash";
    NUMPAD7_ALT_NAME = "KP7";
    PAGE_UP_NAME = "PageUp";
    NUMPAD8_ALT_NAME = "KP8";
    DELETE_NAME = "Delete";
    SEMICOLON_NAME = "Semicolon";
    NUM_LOCK_NAME = "NumLock";
    ENTER_NAME = "Enter";
    TAB_NAME = "Tab";
    F9_NAME = "F9";
    NUMPAD5_ALT_NAME = "KP5";
    NUMPAD1_NAME = "NumPad1";
    F6_NAME = "F6";
    NUMPAD8_NAME = "NumPad8";
    PERIOD_NAME = "Period";
    SLASH_NAME = "Slash";
    BACKSPACE_NAME = "BackSpace";
    MULTIPLY_NAME = "Multiply";
    NUMPAD2_NAME = "NumPad2";
    F7_NAME = "F7";
    CTRL_TAG = "ctrl.";
    PAUSE_NAME = "Pause";
    OPEN_BRACKET_NAME = "OpenBracket";
    EQUALS_NAME = "Equals";
    DIVIDE_NAME = "Divide";
    F1_NAME = "F1";
    SEPARATOR_NAME = "Separator";
    PAGE_DOWN_NAME = "PageDown";
    SHIFT_TAG = "shift.";
    BACKQUOTE_NAME = "BackQuote";
    NUMPAD9_NAME = "NumPad9";
    END_NAME = "End";
    NUMPAD3_ALT_NAME = "KP3";
    F8_NAME = "F8";
    CLEAR_NAME = "Clear";
    SPACE_NAME = "Space";
    NUMPAD5_NAME = "NumPad5";
    LEFT_NAME = "Left";
    DOWN_NAME = "Down";
    ALT_TAG = "alt.";
    F5_NAME = "F5";
    NUMPAD7_NAME = "NumPad7";
    NUMPAD4_ALT_NAME = "KP4";
    ADD_NAME = "Add";
    QUOTE_NAME = "Quote";
    NUMPAD4_NAME = "NumPad4";
    HOME_NAME = "Home";
    F11_NAME = "F11";
    ESCAPE_NAME = "Escape";
    RESERVED_155_NAME = "Insert";
    NUMPAD6_ALT_NAME = "KP6";
    F10_NAME = "F10";
    NUMPAD0_ALT_NAME = "KP0";
    F3_NAME = "F3";
    DECIMAL_NAME = "Decimal";
    NUMPAD3_NAME = "NumPad3";

    String[] tmp = new String[3];
    tmp[0] = ": unknown key name \"";
    tmp[1] = "\" in the key map";
    tmp[2] = "Cannot copy the key map: ";
    messages = tmp;

    keyProperties = new Properties();
    keyNames = new Hashtable();
    keyNamesAlt = new Hashtable();
    keyNamesKeypad = new Hashtable();
    initKeyNames();

    // Load the application key names for each block of key codes.
    addApplicationKeyNames(keyProperties, KEY_PREFIX, BASE_PLAIN);
    addApplicationKeyNames(keyProperties, "key.shift.", BASE_SHIFT);
    addApplicationKeyNames(keyProperties, "key.ctrl.", BASE_CTRL);
    addApplicationKeyNames(keyProperties, "key.app.", BASE_APP);
  }
  
  ///////////
  // Helpers
  //

  /**
   * XORs the char of a one-char string with a fixed key; longer strings are
   * returned unchanged.
   * 
   * @param s a non-null String to XOR.
   * 
   * @return the chars of <code>s</code>.
   */
  private static char[] xorChars(final String s) {
    char[] chars = s.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x3b;
    }

    return chars;
  }

  /** 
   * Decodes the original value of the string from the specified <code>chars</code>.
   * 
   * @param chars an array of encoded chars derived from xorChars. 
   * 
   * @return the  interned String that is the original value of the chars.
   */
  private static String decodeString(final char[] chars) {
    int len = chars.length;
    for(int ii = 0; (len > 1) ? (ii < len) : (ii < chars.length); ii++) {
      char xorKey = 0;
      switch (ii % 5) {
        case 0:
          xorKey = 0x1d; break;
        case 1:
          xorKey = 0x77; break;
        case 2:
          xorKey = 0x9; break;
        case 3:
          xorKey = 0x6e; break;
        default:
          xorKey = 0x3b; break;
      }

      chars[ii] = (char) (chars[ii] ^ xorKey);
    }

    return new String(chars).intern();
  }
}
