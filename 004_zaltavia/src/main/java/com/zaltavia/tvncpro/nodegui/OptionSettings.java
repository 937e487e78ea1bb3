/*
 * Keeps a large set of boolean and integer options for one settings object and moves them between
 * its fields and SettingsStore, under the node from AppContext.settingsNode(). Each stored option
 * has a private load method, which looks up its key and passes the result to the option's setter.
 * It also has a save method, which reads the getter and writes the value back. loadAllOptions and
 * saveAllOptions run the CheckItem and IntCheckItem arrays built by the constructor first, then
 * every load or save in a fixed order. Three options sit in static fields shared by all instances,
 * and ErrorReporter.value, raised by the constructor when Settings.enabled is set, changes how the
 * item loops run.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.ArrayList;

public final class OptionSettings {

	private static final int DEFAULT_INT_OPTION_1				= 0;
	private static final int DEFAULT_INT_OPTION_2				= 0;
	private static final int DEFAULT_INT_OPTION_3				= 0;
	private static final int DEFAULT_INT_OPTION_4				= 0;
	public static final boolean DEFAULT_STATE_1					= false;
	public static final boolean DEFAULT_STATE_2					= false;
	public static final boolean DEFAULT_OPTION_FLAG_1			= true;
	public static final boolean DEFAULT_OPTION_FLAG_2			= true;
	public static final boolean DEFAULT_OPTION_FLAG_3			= true;
	public static final boolean DEFAULT_OPTION_FLAG_4			= true;
	public static final boolean DEFAULT_OPTION_FLAG_5			= true;
	public static final boolean DEFAULT_OPTION_FLAG_6			= true;
	public static final boolean DEFAULT_OPTION_FLAG_7			= true;
	public static final boolean DEFAULT_OPTION_FLAG_8			= true;
	public static final boolean DEFAULT_OPTION_FLAG_9			= true;
	public static final boolean DEFAULT_OPTION_FLAG_10			= true;
	public static final boolean DEFAULT_OPTION_FLAG_11			= true;
	public static final boolean DEFAULT_OPTION_FLAG_12			= false;
	public static final boolean DEFAULT_OPTION_FLAG_13			= false;
	public static final boolean DEFAULT_BOOL_OPTION_12			= true;
	public static final boolean DEFAULT_BOOL_OPTION_13			= true;
	public static final boolean DEFAULT_BOOL_OPTION_14			= true;
	public static final int DEFAULT_INT_OPTION_5				= 0;
	public static final int DEFAULT_INT_OPTION_6				= 0;
	public static final boolean DEFAULT_BOOL_OPTION_15			= true;
	public static final boolean DEFAULT_BOOL_OPTION_16			= true;
	public static final boolean DEFAULT_BOOL_OPTION_17			= true;
	public static final int DEFAULT_INT_OPTION_7				= 0;
	public static final int DEFAULT_INT_OPTION_8				= 0;
	public static final boolean DEFAULT_STATE_3					= false;
	
	private static final boolean DEFAULT_BOOL_OPTION_18			= true;
	private static final boolean DEFAULT_BOOL_OPTION_19			= true;
	private static final boolean DEFAULT_BOOL_OPTION_20			= true;
	private static final boolean DEFAULT_BOOL_OPTION_21			= true;
	private static final boolean DEFAULT_BOOL_OPTION_22			= true;
	private static final boolean DEFAULT_BOOL_OPTION_23			= true;
	private static final boolean DEFAULT_BOOL_OPTION_24			= true;
	private static final boolean DEFAULT_BOOL_OPTION_25			= true;
	private static final boolean DEFAULT_BOOL_OPTION_26			= true;
	private static final boolean DEFAULT_BOOL_OPTION_27			= true;
	private static final boolean DEFAULT_BOOL_OPTION_28			= true;
	private static final boolean DEFAULT_BOOL_OPTION_29			= true;
	private static final boolean DEFAULT_STATE_4				= true;
	private static final boolean DEFAULT_STATE_5				= true;
	private static final boolean DEFAULT_STATE_6				= true;
	private static final boolean DEFAULT_STATE_7				= true;
	private static final boolean DEFAULT_STATE_8				= true;
	private static final boolean DEFAULT_STATE_9				= true;
	private static final boolean DEFAULT_STATE_10				= true;
	private static final boolean DEFAULT_STATE_11				= true;
	private static final boolean DEFAULT_STATE_12				= true;
	private static final boolean DEFAULT_STATE_13				= true;
	private static final boolean DEFAULT_STATE_14				= true;
	private static final boolean DEFAULT_STATE_15				= false;
	private static final boolean DEFAULT_STATE_16				= false;
	private static final boolean DEFAULT_STATE_17				= false;
	private static final boolean DEFAULT_STATE_18				= false;
	private static final boolean DEFAULT_STATE_19				= true;
	private static final boolean DEFAULT_STATE_20				= false;
	private static final boolean DEFAULT_STATE_21				= true;
	private static final boolean DEFAULT_STATE_22				= true;
	private static final boolean DEFAULT_STATE_23				= true;
	private static final boolean DEFAULT_STATE_24				= true;
	private static final boolean DEFAULT_STATE_25				= true;
	
	public static final boolean DEFAULT_STATE_26				= false;
	public static final boolean DEFAULT_STATE_27				= false;
	public static final boolean DEFAULT_STATE_28				= true;
	public static final boolean DEFAULT_STATE_29				= true;
	public static final boolean DEFAULT_STATE_30				= true;
	public static final int DEFAULT_INT_OPTION_10				= -1;
	
	/**
	 * Labels handed to the CheckItem objects the constructor builds, ITEM_LABEL_n going to the nth
	 * item added; each is final and receives its only value in the static block below.
	 */
	private static final String ITEM_LABEL_1;
	private static final String ITEM_LABEL_2;
	private static final String ITEM_LABEL_3;
	private static final String ITEM_LABEL_4;
	private static final String ITEM_LABEL_5;
	private static final String ITEM_LABEL_6;
	private static final String ITEM_LABEL_7;
	private static final String ITEM_LABEL_8;
	private static final String ITEM_LABEL_9;
	private static final String ITEM_LABEL_10;
	private static final String ITEM_LABEL_11;
	private static final String ITEM_LABEL_12;
	private static final String ITEM_LABEL_13;
	private static final String ITEM_LABEL_14;
	private static final String ITEM_LABEL_15;
	private static final String ITEM_LABEL_16;
	private static final String ITEM_LABEL_17;
	private static final String ITEM_LABEL_18;
	private static final String ITEM_LABEL_19;
	private static final String ITEM_LABEL_20;
	private static final String ITEM_LABEL_21;
	private static final String ITEM_LABEL_22;
	private static final String ITEM_LABEL_23;
	private static final String ITEM_LABEL_24;
	private static final String ITEM_LABEL_25;
	private static final String ITEM_LABEL_26;
	private static final String ITEM_LABEL_27;
	private static final String ITEM_LABEL_28;
	private static final String ITEM_LABEL_29;
	/**
	 * Label for the single IntCheckItem the constructor creates, given together with the value -1.
	 */
	private static final String INT_ITEM_LABEL;
	
	/**
	 * Key strings passed to SettingsStore; each load method and its matching save method use the
	 * same key, so a value saved by one is what the other finds, and changing a key's value means
	 * values stored under the old key are no longer read.
	 */
	private static final String KEY_STATE_2;
	private static final String KEY_INT_OPTION_1;
	private static final String KEY_INT_OPTION_2;
	private static final String KEY_INT_OPTION_3;
	private static final String KEY_INT_OPTION_4;
	private static final String KEY_BOOL_OPTION_1;
	private static final String KEY_BOOL_OPTION_2;
	private static final String KEY_BOOL_OPTION_3;
	private static final String KEY_BOOL_OPTION_4;
	private static final String KEY_BOOL_OPTION_5;
	private static final String KEY_BOOL_OPTION_6;
	private static final String KEY_BOOL_OPTION_7;
	private static final String KEY_BOOL_OPTION_8;
	private static final String KEY_BOOL_OPTION_9;
	private static final String KEY_BOOL_OPTION_10;
	private static final String KEY_BOOL_OPTION_11;
	private static final String KEY_BOOL_OPTION_12;
	private static final String KEY_BOOL_OPTION_13;
	private static final String KEY_BOOL_OPTION_14;
	private static final String KEY_INT_OPTION_5;
	private static final String KEY_INT_OPTION_6;
	private static final String KEY_BOOL_OPTION_15;
	private static final String KEY_BOOL_OPTION_16;
	private static final String KEY_BOOL_OPTION_17;
	private static final String KEY_INT_OPTION_9;
	private static final String KEY_INT_OPTION_7;
	private static final String KEY_INT_OPTION_8;
	private static final String KEY_BOOL_OPTION_18;
	private static final String KEY_BOOL_OPTION_19;
	private static final String KEY_BOOL_OPTION_20;
	private static final String KEY_BOOL_OPTION_21;
	private static final String KEY_BOOL_OPTION_22;
	private static final String KEY_BOOL_OPTION_23;
	private static final String KEY_BOOL_OPTION_24;
	private static final String KEY_BOOL_OPTION_25;
	private static final String KEY_BOOL_OPTION_26;
	private static final String KEY_BOOL_OPTION_27;
	private static final String KEY_BOOL_OPTION_28;
	private static final String KEY_BOOL_OPTION_29;
	
	static {
		// Every label and key receives its value here through decode when the class is
		// initialized, before any constructor or static method can use it; the assignments run in
		// a different order from the declarations, which has no effect because none of them reads
		// another field.
		ITEM_LABEL_1 = decode("");
		KEY_INT_OPTION_1 = decode("");
		ITEM_LABEL_10 = decode("");
		KEY_INT_OPTION_6 = decode("");
		ITEM_LABEL_20 = decode("");
		ITEM_LABEL_29 = decode("");
		ITEM_LABEL_6 = decode("");
		KEY_INT_OPTION_3 = decode("");
		ITEM_LABEL_9 = decode("");
		KEY_BOOL_OPTION_26 = decode("");
		KEY_BOOL_OPTION_23 = decode("");
		ITEM_LABEL_7 = decode("");
		ITEM_LABEL_25 = decode("");
		KEY_BOOL_OPTION_16 = decode("");
		ITEM_LABEL_2 = decode("");
		ITEM_LABEL_14 = decode("");
		KEY_BOOL_OPTION_6 = decode("");
		KEY_BOOL_OPTION_14 = decode("");
		ITEM_LABEL_26 = decode("");
		KEY_INT_OPTION_7 = decode("");
		KEY_BOOL_OPTION_18 = decode("");
		ITEM_LABEL_28 = decode("");
		ITEM_LABEL_19 = decode("");
		KEY_STATE_2 = decode("");
		KEY_INT_OPTION_4 = decode("");
		KEY_INT_OPTION_8 = decode("");
		ITEM_LABEL_17 = decode("");
		KEY_BOOL_OPTION_21 = decode("");
		ITEM_LABEL_16 = decode("");
		KEY_INT_OPTION_2 = decode("");
		KEY_BOOL_OPTION_10 = decode("");
		KEY_BOOL_OPTION_8 = decode("");
		KEY_BOOL_OPTION_22 = decode("");
		ITEM_LABEL_24 = decode("");
		KEY_BOOL_OPTION_12 = decode("");
		KEY_BOOL_OPTION_13 = decode("");
		KEY_BOOL_OPTION_5 = decode("");
		INT_ITEM_LABEL = decode("");
		KEY_BOOL_OPTION_20 = decode("");
		ITEM_LABEL_13 = decode("");
		KEY_BOOL_OPTION_11 = decode("");
		KEY_BOOL_OPTION_2 = decode("");
		KEY_BOOL_OPTION_7 = decode("");
		ITEM_LABEL_22 = decode("");
		ITEM_LABEL_27 = decode("");
		KEY_BOOL_OPTION_24 = decode("");
		KEY_BOOL_OPTION_3 = decode("");
		KEY_BOOL_OPTION_9 = decode("");
		ITEM_LABEL_21 = decode("");
		KEY_BOOL_OPTION_1 = decode("");
		ITEM_LABEL_5 = decode("");
		ITEM_LABEL_11 = decode("");
		KEY_BOOL_OPTION_25 = decode("");
		KEY_BOOL_OPTION_15 = decode("");
		ITEM_LABEL_12 = decode("");
		ITEM_LABEL_8 = decode("");
		KEY_BOOL_OPTION_17 = decode("");
		KEY_BOOL_OPTION_29 = decode("");
		KEY_BOOL_OPTION_4 = decode("");
		ITEM_LABEL_3 = decode("");
		ITEM_LABEL_23 = decode("");
		KEY_INT_OPTION_9 = decode("");
		ITEM_LABEL_4 = decode("");
		KEY_BOOL_OPTION_28 = decode("");
		KEY_BOOL_OPTION_27 = decode("");
		ITEM_LABEL_15 = decode("");
		ITEM_LABEL_18 = decode("");
		KEY_BOOL_OPTION_19 = decode("");
		KEY_INT_OPTION_5 = decode("");
	}
	
	// reverses the XOR obfuscation of a string constant
	private static String decode(String text) {
		// toCharArray returns a fresh array, so the caller's string stays unchanged while the
		// characters are rewritten in place and a new String is built at the end.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key depends only on the position modulo 5, so five keys repeat in a fixed cycle:
			// index 0 takes the case 0 key, index 7 takes the case 2 key because 7 % 5 is 2, and
			// index 10 wraps back to case 0.
			switch (index % 5) {
				case 0:
					key = 14;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 41;
					break;
			}
			// XOR with the same key undoes itself, so passing a string through this method twice
			// gives the input back; the keys and every char value fit in 16 bits, so the cast back
			// to char loses nothing.
			chars[index] = (char) (chars[index] ^ key);
		}
		// intern returns the pooled instance, so two calls that produce equal text return the very
		// same String object.
		return new String(chars).intern();
	}
	
	/**
	 * state1 and state2 are plain flags reached only through their accessors; no load or save
	 * method in this class reads or writes them, so they are not persisted.
	 */
	private boolean state1 = false;
	private boolean state2 = false;
	
	/**
	 * Start at zero until loadIntOption1 to loadIntOption4 replace them; saveIntOptions1To4 writes
	 * exactly these four and nothing else.
	 */
	private int intOption1 = 0;
	private int intOption2 = 0;
	private int intOption3 = 0;
	private int intOption4 = 0;
	
	/**
	 * The first fourteen boolean options. All but boolOption10 and boolOption11 start true, and
	 * each of their load methods uses the same value as its final literal fallback, so a load that
	 * falls back keeps the field at its starting value.
	 */
	private boolean boolOption1 = true;
	private boolean boolOption2 = true;
	private boolean boolOption3 = true;
	private boolean boolOption4 = true;
	private boolean boolOption5 = true;
	private boolean boolOption6 = true;
	private boolean boolOption7 = true;
	private boolean boolOption8 = true;
	private boolean boolOption9 = true;
	private boolean boolOption10 = false;
	private boolean boolOption11 = false;
	private boolean boolOption12 = true;
	private boolean boolOption13 = true;
	private boolean boolOption14 = true;
	
	/**
	 * Filled by loadIntOption5 and loadIntOption6, whose lookup order changes with
	 * SettingsStore.isAvailable(), as described at those methods.
	 */
	private int intOption5 = 0;
	private int intOption6 = 0;
	
	/**
	 * boolOption15 belongs to each instance, even though the two flags declared right after it do
	 * not.
	 */
	private boolean boolOption15 = true;
	/**
	 * Static, so every OptionSettings instance reads and writes one shared value; loading or
	 * setting it through any instance changes what all others see, and its accessors are static
	 * methods as well.
	 */
	private static boolean boolOption16 = true;
	private static boolean boolOption17 = true;
	/**
	 * Also static and shared, but reached through instance accessors; it starts at 300, the same
	 * number loadIntOption9 passes as its final fallback.
	 */
	private static int intOption9 = 300;
	
    /**
     * From intOption7 through boolOption29 the options are loaded with one lookup (first argument
     * 1) and a literal fallback, with no lookup using first argument 2.
     */
    private int intOption7 = 0;
    private int intOption8 = 0;
	private boolean boolOption18 = true;
    private boolean boolOption19 = true;
    private boolean boolOption20 = true;
    private boolean boolOption21 = true;
    private boolean boolOption22 = true;
    private boolean boolOption23 = true;
    private boolean boolOption24 = true;
    private boolean boolOption25 = true;
    private boolean boolOption26 = true;
    private boolean boolOption27 = true;
    private boolean boolOption28 = true;
    private boolean boolOption29 = true;

	
	/**
	 * state3 to state25 and intOption10 have accessors only; loadAllOptions and saveAllOptions
	 * leave them alone, so their values last only as long as this instance.
	 */
	private boolean state3 	= false;
	private boolean state4 	= true;
	private boolean state5 	= true;
	private boolean state6 	= true;
	private boolean state7 	= true;
	private boolean state8 	= true;
	private boolean state9 	= true;
	private boolean state10 = true;
	private boolean state11 = true;
	private boolean state12 = true;
	private boolean state13 = true;
	private boolean state14 = true;
	private boolean state15 = false;
	private boolean state16 = false;
	private boolean state17 = false;
	private boolean state18 = false;
	private boolean state19 = true;
	private boolean state20 = false;
	private boolean state21 = true;
	private boolean state22 = true;
	private boolean state23 = true;
	private boolean state24 = true;
	private boolean state25 = true;
	/**
	 * Starts at -1, the same value the constructor hands to its IntCheckItem and the value of
	 * DEFAULT_INT_OPTION_10.
	 */
	private int    intOption10 = -1;
	/**
	 * These five are public as well as having setters, so other classes can assign them directly
	 * without going through setState26 to setState30.
	 */
	public boolean state26 = false;
	public boolean state27 = false;
	public boolean state28 = true;
	public boolean state29 = true;
	public boolean state30 = true;
	
	// check items
	private CheckItem[] checkItems = null;
	/**
	 * Only the starting capacity of the list built in the constructor; the list grows past it as
	 * the 29 items are added, and the final array is sized from the list, not from this value.
	 */
	private final int checkItemCapacity = 6;
	
	// int check items
	private IntCheckItem[] intCheckItems = null;
	/**
	 * Starting capacity for the IntCheckItem list; a single item is added, so intCheckItems ends
	 * up with length 1.
	 */
	private final int intCheckItemCapacity = 2;
	
	/**
	 * Builds both item arrays, which loadAllOptions and saveAllOptions walk before any other
	 * option, and then may raise ErrorReporter.value; it loads nothing itself, so fields keep
	 * their initial values until a load runs.
	 */
	public OptionSettings() {
		
		// The counter is read before any item is built and is the base of the write at the end, so
		// a change to ErrorReporter.value made while the items are built is overwritten when
		// Settings.enabled is set.
		int controlFlag = ErrorReporter.value;
		
		ArrayList<CheckItem> checkItemsList = new ArrayList<CheckItem>(this.checkItemCapacity);
		
		// Each item gets this instance, its label, a boolean flag and a handler that also holds
		// this instance; the order of these calls fixes the order in which loadCheckItems and
		// saveCheckItems visit the items, and which item is handled alone when their flag is
		// non-zero.
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_1, false, new CheckItem1Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_2, false, new CheckItem2Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_3, true, new CheckItem3Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_4, true, new CheckItem4Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_5, true, new CheckItem5Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_6, true, new CheckItem6Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_7, true, new CheckItem7Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_8, true, new CheckItem8Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_9, true, new CheckItem9Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_10, true, new CheckItem10Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_11, true, new CheckItem11Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_12, true, new CheckItem12Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_13, true, new CheckItem13Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_14, false, new CheckItem14Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_15, false, new CheckItem15Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_16, false, new CheckItem16Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_17, false, new CheckItem17Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_18, true, new CheckItem18Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_19, false, new CheckItem19Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_20, true, new CheckItem20Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_21, true, new CheckItem21Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_22, true, new CheckItem22Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_23, true, new CheckItem23Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_24, true, new CheckItem24Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_25, false, new CheckItem25Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_26, false, new CheckItem26Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_27, true, new CheckItem27Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_28, true, new CheckItem28Handler(this)));
		checkItemsList.add(new CheckItem(this, ITEM_LABEL_29, true, new CheckItem29Handler(this)));

		// Passing an array of exactly size() lets toArray fill and return that array, giving 29
		// elements in the order they were added.
		this.checkItems = checkItemsList.toArray(new CheckItem[checkItemsList.size()]);
		
		ArrayList<IntCheckItem> intCheckItemsList = new ArrayList<IntCheckItem>(this.intCheckItemCapacity);
		
		// Same pattern as the check items, with one IntCheckItem built from INT_ITEM_LABEL, the
		// value -1 and its handler.
		intCheckItemsList.add(new IntCheckItem(this, INT_ITEM_LABEL, -1, new IntCheckItemHandler(this)));
	
		this.intCheckItems = intCheckItemsList.toArray(new IntCheckItem[intCheckItemsList.size()]);
	
		// When Settings.enabled is set, the counter becomes the captured value plus one: 0 becomes
		// 1, and a second instance built afterwards reads 1 and writes 2. At Integer.MAX_VALUE the
		// addition wraps to Integer.MIN_VALUE, which is still non-zero, so item loops started
		// later take their early-return path while the value stays non-zero.
		if ( Settings.enabled ) {
			ErrorReporter.value = controlFlag + 1;
		}
	}
	
	/**
	 * Reads intOption1 in two steps: the result of the lookup with first argument 2 (fallback 0)
	 * becomes the fallback of the lookup with first argument 1. If the 2-lookup yields 5 and the
	 * 1-lookup falls back, the field becomes 5; if the 1-lookup finds 8, the field becomes 8
	 * whatever the 2-lookup gave.
	 */
	private boolean loadIntOption1() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.getInt(2, AppContext.settingsNode(),
				KEY_INT_OPTION_1, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_1, intToDefault);
		try {
			setIntOption1(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		// The setter runs before isFailed is checked, so the field takes the looked-up value even
		// when this method then returns false.
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes only with first argument 1, never 2. A value first read from the 2-lookup is thus
	 * copied to the 1-side on the next save, and later loads prefer it. The result of setInt is
	 * returned directly, without consulting isFailed.
	 */
	private boolean saveIntOption1() {
		SettingsStore.reset();
		int value = getIntOption1();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_1, value);
	}
	
	/**
	 * Same two-step order as loadIntOption1, for KEY_INT_OPTION_2: the 2-lookup with fallback 0
	 * supplies the fallback of the 1-lookup, and the result goes to setIntOption2.
	 */
	private boolean loadIntOption2() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.getInt(2, AppContext.settingsNode(),
				KEY_INT_OPTION_2, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_2, intToDefault);
		try {
			setIntOption2(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		// true means isFailed reported no failure after the two lookups and the setter call.
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Stores the current getIntOption2 value on the 1-side; saveAllOptions and saveIntOptions1To4
	 * both call it.
	 */
	private boolean saveIntOption2() {
		SettingsStore.reset();
		int value = getIntOption2();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_2, value);
	}
	
	/**
	 * Loads intOption3 by the same two-step order; a value found by the 1-lookup always wins over
	 * the 2-lookup, whose result, or 0, only serves as the fallback.
	 */
	private boolean loadIntOption3() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.getInt(2, AppContext.settingsNode(),
				KEY_INT_OPTION_3, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_3, intToDefault);
		try {
			setIntOption3(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Mirrors the load only partly: it writes the 1-side, which the load reads last and which
	 * decides the result.
	 */
	private boolean saveIntOption3() {
		SettingsStore.reset();
		int value = getIntOption3();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_3, value);
	}
	
	/**
	 * Two-step load for intOption4, the last of the four int options that saveIntOptions1To4 also
	 * writes.
	 */
	private boolean loadIntOption4() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.getInt(2, AppContext.settingsNode(),
				KEY_INT_OPTION_4, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_4, intToDefault);
		try {
			setIntOption4(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes getIntOption4 on the 1-side and returns setInt's own result.
	 */
	private boolean saveIntOption4() {
		SettingsStore.reset();
		int value = getIntOption4();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_4, value);
	}

	/**
	 * Boolean form of the same scheme: the 2-lookup with fallback true supplies the fallback of
	 * the 1-lookup. If the 2-lookup yields false and the 1-lookup falls back, boolOption1 becomes
	 * false; a true found by the 1-lookup overrides it.
	 */
	private boolean loadBoolOption1() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_1, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_1, intToDefault);
		try {
			setBoolOption1(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		// The setter has already run when isFailed is read, so a false return does not roll the
		// field back.
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption1 on the 1-side only, the side the load gives the final say.
	 */
	private boolean saveBoolOption1() {
		SettingsStore.reset();
		boolean value = isBoolOption1();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_1, value);
	}
	
	/**
	 * Loads boolOption2 by the 2-then-1 order with true as the innermost fallback.
	 */
	private boolean loadBoolOption2() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_2, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_2, intToDefault);
		try {
			setBoolOption2(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption2 with first argument 1.
	 */
	private boolean saveBoolOption2() {
		SettingsStore.reset();
		boolean value = isBoolOption2();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_2, value);
	}

	/**
	 * Loads boolOption3 the same way; the two lookups run every time, even when the first one's
	 * result is not needed.
	 */
	private boolean loadBoolOption3() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_3, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_3, intToDefault);
		try {
			setBoolOption3(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption3 on the 1-side.
	 */
	private boolean saveBoolOption3() {
		SettingsStore.reset();
		boolean value = isBoolOption3();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_3, value);
	}
	
	/**
	 * Loads boolOption4: 2-lookup with fallback true, then 1-lookup using that result as fallback,
	 * then the setter.
	 */
	private boolean loadBoolOption4() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_4, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_4, intToDefault);
		try {
			setBoolOption4(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption4 with first argument 1.
	 */
	private boolean saveBoolOption4() {
		SettingsStore.reset();
		boolean value = isBoolOption4();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_4, value);
	}

	/**
	 * Loads boolOption5 in the same order; with neither lookup supplying a value the field stays
	 * true.
	 */
	private boolean loadBoolOption5() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_5, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_5, intToDefault);
		try {
			setBoolOption5(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption5 on the 1-side.
	 */
	private boolean saveBoolOption5() {
		SettingsStore.reset();
		boolean value = isBoolOption5();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_5, value);
	}
	
	/**
	 * Loads boolOption6; the 1-lookup's value, when present, decides the result.
	 */
	private boolean loadBoolOption6() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_6, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_6, intToDefault);
		try {
			setBoolOption6(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption6 with first argument 1.
	 */
	private boolean saveBoolOption6() {
		SettingsStore.reset();
		boolean value = isBoolOption6();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_6, value);
	}

	/**
	 * Loads boolOption7 with the 2-then-1 lookups and fallback true.
	 */
	private boolean loadBoolOption7() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_7, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_7, intToDefault);
		try {
			setBoolOption7(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption7 on the 1-side.
	 */
	private boolean saveBoolOption7() {
		SettingsStore.reset();
		boolean value = isBoolOption7();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_7, value);
	}
	
	/**
	 * Loads boolOption8 in the same two steps.
	 */
	private boolean loadBoolOption8() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_8, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_8, intToDefault);
		try {
			setBoolOption8(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption8 with first argument 1.
	 */
	private boolean saveBoolOption8() {
		SettingsStore.reset();
		boolean value = isBoolOption8();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_8, value);
	}
	
	/**
	 * Loads boolOption9, the last of the options whose innermost fallback is true before the two
	 * false ones.
	 */
	private boolean loadBoolOption9() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_9, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_9, intToDefault);
		try {
			setBoolOption9(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption9 on the 1-side.
	 */
	private boolean saveBoolOption9() {
		SettingsStore.reset();
		boolean value = isBoolOption9();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_9, value);
	}
	
	/**
	 * Unlike options 1 to 9, the innermost fallback here is false, matching boolOption10's
	 * starting value, so a load with no value found leaves it false.
	 */
	private boolean loadBoolOption10() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_10, false);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_10, intToDefault);
		try {
			setBoolOption10(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption10 with first argument 1.
	 */
	private boolean saveBoolOption10() {
		SettingsStore.reset();
		boolean value = isBoolOption10();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_10, value);
	}
	
	/**
	 * Same as loadBoolOption10, with false as the innermost fallback for KEY_BOOL_OPTION_11.
	 */
	private boolean loadBoolOption11() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.getBoolean(2, AppContext.settingsNode(),
				KEY_BOOL_OPTION_11, false);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_11, intToDefault);
		try {
			setBoolOption11(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption11 on the 1-side.
	 */
	private boolean saveBoolOption11() {
		SettingsStore.reset();
		boolean value = isBoolOption11();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_11, value);
	}
	
	/**
	 * The lookup order here depends on SettingsStore.isAvailable(). When it returns false, the
	 * 2-lookup feeds the fallback of the 1-lookup as in the simpler loads. When it returns true,
	 * the 1-lookup runs with fallback true, and then the 2-lookup runs with that result as its
	 * fallback, so the 2-side prevails.
	 */
	private boolean loadBoolOption12() {
		SettingsStore.reset();
		// When isAvailable() is true, this 2-lookup is skipped and the fallback is the literal
		// true.
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_12, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_12, intToDefault);
		// Example with isAvailable() true: the 1-lookup finds false and the 2-lookup falls back,
		// giving false; if the 2-lookup finds true instead, the field ends up true. isAvailable()
		// is called twice, once per ternary, and each call chooses its own branch.
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_12, intValue)
				: intValue;
		try {
			setBoolOption12(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes only on the 1-side. When isAvailable() is true and the 2-lookup finds a value, the
	 * next load returns that value rather than the one saved here.
	 */
	private boolean saveBoolOption12() {
		SettingsStore.reset();
		boolean value = isBoolOption12();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_12, value);
	}
	
	/**
	 * Same availability-dependent order as loadBoolOption12, for KEY_BOOL_OPTION_13, with true as
	 * the literal fallback on both paths.
	 */
	private boolean loadBoolOption13() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_13, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_13, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_13, intValue)
				: intValue;
		try {
			setBoolOption13(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption13 with first argument 1; under isAvailable() the load lets the 2-side
	 * override this value.
	 */
	private boolean saveBoolOption13() {
		SettingsStore.reset();
		boolean value = isBoolOption13();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_13, value);
	}
	
	/**
	 * Public, unlike most loads, so callers can reload this one option alone; loadAllOptions also
	 * calls it, using the same availability-dependent order as loadBoolOption12.
	 */
	public boolean loadBoolOption14() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_14, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_14, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_14, intValue)
				: intValue;
		try {
			setBoolOption14(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Public counterpart of loadBoolOption14; it writes the 1-side and leaves isFailed untouched
	 * in its result.
	 */
	public boolean saveBoolOption14() {
		SettingsStore.reset();
		boolean value = isBoolOption14();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_14, value);
	}

	/**
	 * Int version of the availability-dependent order, with 0 as literal fallback on both paths.
	 * With isAvailable() false, a 2-lookup yielding 3 feeds a 1-lookup that may override it; with
	 * isAvailable() true, a 1-lookup yielding 3 is replaced by whatever the 2-lookup then finds.
	 */
	private boolean loadIntOption5() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.isAvailable() ? 0 :
			SettingsStore.getInt(2, AppContext.settingsNode(), KEY_INT_OPTION_5, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_5, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getInt(2, AppContext.settingsNode(), KEY_INT_OPTION_5, intValue)
				: intValue;
		try {
			setIntOption5(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes getIntOption5 with first argument 1 only.
	 */
	private boolean saveIntOption5() {
		SettingsStore.reset();
		int value = getIntOption5();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_5, value);
	}
	
	/**
	 * Loads intOption6 exactly like loadIntOption5, under KEY_INT_OPTION_6.
	 */
	private boolean loadIntOption6() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.isAvailable() ? 0 :
			SettingsStore.getInt(2, AppContext.settingsNode(), KEY_INT_OPTION_6, 0);
		
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_6, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getInt(2, AppContext.settingsNode(), KEY_INT_OPTION_6, intValue)
				: intValue;
		try {
			setIntOption6(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves intOption6 on the 1-side.
	 */
	private boolean saveIntOption6() {
		SettingsStore.reset();
		int value = getIntOption6();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_6, value);
	}
	
	/**
	 * Loads boolOption15 with the availability-dependent order and fallback true.
	 */
	private boolean loadBoolOption15() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_15, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_15, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_15, intValue)
				: intValue;
		try {
			setBoolOption15(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption15 with first argument 1.
	 */
	private boolean saveBoolOption15() {
		SettingsStore.reset();
		boolean value = isBoolOption15();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_15, value);
	}
	
	
	/**
	 * Same availability-dependent order, but the setter is static, so the loaded value replaces
	 * the flag for every instance, not just this one.
	 */
	private boolean loadBoolOption16() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_16, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_16, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_16, intValue)
				: intValue;
		try {
			setBoolOption16(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves the shared static flag; whichever instance saves last decides what is stored.
	 */
	private boolean saveBoolOption16() {
		SettingsStore.reset();
		boolean value = isBoolOption16();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_16, value);
	}
	
	/**
	 * Like loadBoolOption16, this writes a static field through the static setter and affects all
	 * instances.
	 */
	private boolean loadBoolOption17() {
		SettingsStore.reset();
		boolean intToDefault = SettingsStore.isAvailable() ? true :
			SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_17, true);
		
		boolean intValue = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_17, intToDefault);
		intValue = SettingsStore.isAvailable() ?
				SettingsStore.getBoolean(2, AppContext.settingsNode(), KEY_BOOL_OPTION_17, intValue)
				: intValue;
		try {
			setBoolOption17(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes the shared boolOption17 on the 1-side.
	 */
	private boolean saveBoolOption17() {
		SettingsStore.reset();
		boolean value = isBoolOption17();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_17, value);
	}
	
	/**
	 * The 2-lookup with fallback 300 supplies the fallback of the 1-lookup; the result goes to the
	 * static intOption9 through an instance setter, so every instance sees it.
	 */
	private boolean loadIntOption9() {
		SettingsStore.reset();
		int intToDefault = SettingsStore.getInt(2, AppContext.settingsNode(), KEY_INT_OPTION_9, 300);
		int intValue = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_9, intToDefault);
		try {
			setIntOption9(intValue);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves the shared intOption9 with first argument 1.
	 */
	private boolean saveIntOption9() {
		SettingsStore.reset();
		int value = getIntOption9();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_9, value);
	}
	
	/**
	 * Only the 1-lookup runs, with fallback 0; a value present only on the 2-side is never read
	 * for this option.
	 */
	private boolean loadIntOption7() {
		SettingsStore.reset();
		int value = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_7, 0);
		try {
			setIntOption7(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes getIntOption7 on the 1-side, the only side its load reads.
	 */
	private boolean saveIntOption7() {
		SettingsStore.reset();
		int value = getIntOption7();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_7, value);
	}
	
	/**
	 * Single 1-lookup with fallback 0, then the setter; no 2-lookup is made.
	 */
	private boolean loadIntOption8() {
		SettingsStore.reset();
		int value = SettingsStore.getInt(1, AppContext.settingsNode(), KEY_INT_OPTION_8, 0);
		try {
			setIntOption8(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves intOption8 with first argument 1.
	 */
	private boolean saveIntOption8() {
		SettingsStore.reset();
		int value = getIntOption8();
		return SettingsStore.setInt(1, AppContext.settingsNode(), KEY_INT_OPTION_8, value);
	}
	
	/**
	 * Single 1-lookup with fallback true, so a fallback leaves boolOption18 at its starting value.
	 */
	private boolean loadBoolOption18() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_18, true);
		try {
			setBoolOption18(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption18 on the 1-side, which its load reads.
	 */
	private boolean saveBoolOption18() {
		SettingsStore.reset();
		boolean value = isBoolOption18();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_18, value);
	}
	
	/**
	 * Loads boolOption19 by one 1-lookup with fallback true.
	 */
	private boolean loadBoolOption19() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_19, true);
		try {
			setBoolOption19(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption19 with first argument 1.
	 */
	private boolean saveBoolOption19() {
		SettingsStore.reset();
		boolean value = isBoolOption19();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_19, value);
	}
	
	/**
	 * Loads boolOption20 with a single 1-lookup, fallback true.
	 */
	private boolean loadBoolOption20() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_20, true);
		try {
			setBoolOption20(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption20 on the 1-side.
	 */
	private boolean saveBoolOption20() {
		SettingsStore.reset();
		boolean value = isBoolOption20();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_20, value);
	}
	
	/**
	 * Single-lookup load for boolOption21.
	 */
	private boolean loadBoolOption21() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_21, true);
		try {
			setBoolOption21(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption21 with first argument 1.
	 */
	private boolean saveBoolOption21() {
		SettingsStore.reset();
		boolean value = isBoolOption21();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_21, value);
	}
	
	/**
	 * Single-lookup load for boolOption22, fallback true.
	 */
	private boolean loadBoolOption22() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_22, true);
		try {
			setBoolOption22(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption22 on the 1-side.
	 */
	private boolean saveBoolOption22() {
		SettingsStore.reset();
		boolean value = isBoolOption22();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_22, value);
	}
	
	/**
	 * Single-lookup load for boolOption23.
	 */
	private boolean loadBoolOption23() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_23, true);
		try {
			setBoolOption23(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption23 with first argument 1.
	 */
	private boolean saveBoolOption23() {
		SettingsStore.reset();
		boolean value = isBoolOption23();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_23, value);
	}
	
	/**
	 * Single-lookup load for boolOption24, fallback true.
	 */
	private boolean loadBoolOption24() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_24, true);
		try {
			setBoolOption24(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption24 on the 1-side.
	 */
	private boolean saveBoolOption24() {
		SettingsStore.reset();
		boolean value = isBoolOption24();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_24, value);
	}
	
	/**
	 * Single-lookup load for boolOption25.
	 */
	private boolean loadBoolOption25() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_25, true);
		try {
			setBoolOption25(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption25 with first argument 1.
	 */
	private boolean saveBoolOption25() {
		SettingsStore.reset();
		boolean value = isBoolOption25();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_25, value);
	}
	
	/**
	 * Single-lookup load for boolOption26, fallback true.
	 */
	private boolean loadBoolOption26() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_26, true);
		try {
			setBoolOption26(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption26 on the 1-side.
	 */
	private boolean saveBoolOption26() {
		SettingsStore.reset();
		boolean value = isBoolOption26();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_26, value);
	}

	/**
	 * Single-lookup load for boolOption27.
	 */
	private boolean loadBoolOption27() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_27, true);
		try {
			setBoolOption27(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption27 with first argument 1.
	 */
	private boolean saveBoolOption27() {
		SettingsStore.reset();
		boolean value = isBoolOption27();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_27, value);
	}
	
	/**
	 * Single-lookup load for boolOption28, fallback true.
	 */
	private boolean loadBoolOption28() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_28, true);
		try {
			setBoolOption28(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Writes isBoolOption28 on the 1-side.
	 */
	private boolean saveBoolOption28() {
		SettingsStore.reset();
		boolean value = isBoolOption28();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_28, value);
	}
	
	/**
	 * Single-lookup load for boolOption29, the last option loadAllOptions reads.
	 */
	private boolean loadBoolOption29() {
		SettingsStore.reset();
		boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_29, true);
		try {
			setBoolOption29(value);
		} catch (NullPointerException e) {
			throw e;
		}
		return SettingsStore.isFailed() ? false : true;
	}
	
	/**
	 * Saves boolOption29, the last save saveAllOptions makes before reporting failure.
	 */
	private boolean saveBoolOption29() {
		SettingsStore.reset();
		boolean value = isBoolOption29();
		return SettingsStore.setBoolean(1, AppContext.settingsNode(), KEY_BOOL_OPTION_29, value);
	}
	
	public void setState1(boolean state1) {
		this.state1 = state1;
	}
	
	public boolean isState1() {
		return this.state1;
	}
	
	public void setState2(boolean state2) {
		this.state2 = state2;
	}
	
	public boolean isState2() {
		return this.state2;
	}
	
	public void setIntOption1(int intOption1) {
		this.intOption1 = intOption1;
	}
	
	public int getIntOption1() {
		return this.intOption1;
	}
	
	public void setIntOption2(int intOption2) {
		this.intOption2 = intOption2;
	}
	
	public int getIntOption2() {
		return this.intOption2;
	}

	public void setIntOption3(int intOption3) {
		this.intOption3 = intOption3;
	}
	
	public int getIntOption3() {
		return this.intOption3;
	}

	public void setIntOption4(int intOption4) {
		this.intOption4 = intOption4;
	}
	
	public int getIntOption4() {
		return this.intOption4;
	}

	public void setBoolOption1(boolean boolOption1) {
		this.boolOption1 = boolOption1;
	}
	
	public boolean isBoolOption1() {
		return this.boolOption1;
	}	

	public void setBoolOption2(boolean boolOption2) {
		this.boolOption2 = boolOption2;
	}
	
	public boolean isBoolOption2() {
		return this.boolOption2;
	}	
	
	public void setBoolOption3(boolean boolOption3) {
		this.boolOption3 = boolOption3;
	}
	
	public boolean isBoolOption3() {
		return this.boolOption3;
	}

	public void setBoolOption4(boolean boolOption4) {
		this.boolOption4 = boolOption4;
	}
	
	public boolean isBoolOption4() {
		return this.boolOption4;
	}

	public void setBoolOption5(boolean boolOption5) {
		this.boolOption5 = boolOption5;
	}
	
	public boolean isBoolOption5() {
		return this.boolOption5;
	}	

	public void setBoolOption6(boolean boolOption6) {
		this.boolOption6 = boolOption6;
	}
	
	public boolean isBoolOption6() {
		return this.boolOption6;
	}
	
	public void setBoolOption7(boolean boolOption7) {
		this.boolOption7 = boolOption7;
	}
	
	public boolean isBoolOption7() {
		return this.boolOption7;
	}

	public void setBoolOption8(boolean boolOption8) {
		this.boolOption8 = boolOption8;
	}
	
	public boolean isBoolOption8() {
		return this.boolOption8;
	}
	
	public void setBoolOption9(boolean boolOption9) {
		this.boolOption9 = boolOption9;
	}
	
	public boolean isBoolOption9() {
		return this.boolOption9;
	}	

	public void setBoolOption10(boolean boolOption10) {
		this.boolOption10 = boolOption10;
	}
	
	public boolean isBoolOption10() {
		return this.boolOption10;
	}	
	
	public void setBoolOption11(boolean boolOption11) {
		this.boolOption11 = boolOption11;
	}
	
	public boolean isBoolOption11() {
		return this.boolOption11;
	}
	
	public void setBoolOption12(boolean boolOption12) {
		this.boolOption12 = boolOption12;
	}
	
	public boolean isBoolOption12() {
		return this.boolOption12;
	}
	
	public void setBoolOption13(boolean boolOption13) {
		this.boolOption13 = boolOption13;
	}
	
	public boolean isBoolOption13() {
		return this.boolOption13;
	}
	
	public void setBoolOption14(boolean boolOption14) {
		this.boolOption14 = boolOption14;
	}
	
	public boolean isBoolOption14() {
		return this.boolOption14;
	}

	public void setIntOption5(int intOption5) {
		this.intOption5 = intOption5;
	}
	
	public int getIntOption5() {
		return this.intOption5;
	}
	
	public void setIntOption6(int intOption6) {
		this.intOption6 = intOption6;
	}
	
	public int getIntOption6() {
		return this.intOption6;
	}
	
	public void setBoolOption15(boolean boolOption15) {
		this.boolOption15 = boolOption15;
	}
	
	public boolean isBoolOption15() {
		return this.boolOption15;
	}
	
	/**
	 * Static, so it can be called without an instance and changes the value every instance reads.
	 */
	public static void setBoolOption16(boolean boolOption16) {
		OptionSettings.boolOption16 = boolOption16;
	}
	
	public static boolean isBoolOption16() {
		return OptionSettings.boolOption16;
	}
	
	/**
	 * Static setter for the shared boolOption17.
	 */
	public static void setBoolOption17(boolean boolOption17) {
		OptionSettings.boolOption17 = boolOption17;
	}
	
	public static boolean isBoolOption17() {
		return OptionSettings.boolOption17;
	}
	
	/**
	 * An instance method, but it assigns the static field, so calling it on any instance changes
	 * intOption9 for all of them.
	 */
	public void setIntOption9(int intOption9) {
		OptionSettings.intOption9 = intOption9;
	}
	
	public int getIntOption9() {
		return OptionSettings.intOption9;
	}
	
	public void setIntOption7(int intOption7) {
		this.intOption7 = intOption7;
	}
	
	public int getIntOption7() {
		return this.intOption7;
	}
	
	public void setIntOption8(int intOption8) {
		this.intOption8 = intOption8;
	}
	
	public int getIntOption8() {
		return this.intOption8;
	}
	
	public void setBoolOption18(boolean boolOption18) {
		this.boolOption18 = boolOption18;
	}
	
	public boolean isBoolOption18() {
		return this.boolOption18;
	}
	
	public void setBoolOption19(boolean boolOption19) {
		this.boolOption19 = boolOption19;
	}
	
	public boolean isBoolOption19() {
		return this.boolOption19;
	}

	public void setBoolOption20(boolean boolOption20) {
		this.boolOption20 = boolOption20;
	}
	
	public boolean isBoolOption20() {
		return this.boolOption20;
	}

	public void setBoolOption21(boolean boolOption21) {
		this.boolOption21 = boolOption21;
	}
	
	public boolean isBoolOption21() {
		return this.boolOption21;
	}

	public void setBoolOption22(boolean boolOption22) {
		this.boolOption22 = boolOption22;
	}
	
	public boolean isBoolOption22() {
		return this.boolOption22;
	}

	public void setBoolOption23(boolean boolOption23) {
		this.boolOption23 = boolOption23;
	}
	
	public boolean isBoolOption23() {
		return this.boolOption23;
	}

	public void setBoolOption24(boolean boolOption24) {
		this.boolOption24 = boolOption24;
	}
	
	public boolean isBoolOption24() {
		return this.boolOption24;
	}

	public void setBoolOption25(boolean boolOption25) {
		this.boolOption25 = boolOption25;
	}
	
	public boolean isBoolOption25() {
		return this.boolOption25;
	}

	public void setBoolOption26(boolean boolOption26) {
		this.boolOption26 = boolOption26;
	}
	
	public boolean isBoolOption26() {
		return this.boolOption26;
	}

	public void setBoolOption27(boolean boolOption27) {
		this.boolOption27 = boolOption27;
	}
	
	public boolean isBoolOption27() {
		return this.boolOption27;
	}

	public void setBoolOption28(boolean boolOption28) {
		this.boolOption28 = boolOption28;
	}
	
	public boolean isBoolOption28() {
		return this.boolOption28;
	}

	public void setBoolOption29(boolean boolOption29) {
		this.boolOption29 = boolOption29;
	}
	
	public boolean isBoolOption29() {
		return this.boolOption29;
	}
	
	public void setState3(boolean state3) {
		this.state3 = state3;
	}
	
	public boolean isState3() {
		return this.state3;
	}
	
	public void setState4(boolean state4) {
		this.state4 = state4;
	}
	
	public boolean isState4() {
		return this.state4;
	}
	
	public void setState5(boolean state5) {
		this.state5 = state5;
	}
	
	public boolean isState5() {
		return this.state5;
	}
	
	public void setState6(boolean state6) {
		this.state6 = state6;
	}
	
	public boolean isState6() {
		return this.state6;
	}
	
	public void setState7(boolean state7) {
		this.state7 = state7;
	}
	
	public boolean isState7() {
		return this.state7;
	}
	
	public void setState8(boolean state8) {
		this.state8 = state8;
	}
	
	public boolean isState8() {
		return this.state8;
	}
	
	public void setState9(boolean state9) {
		this.state9 = state9;
	}
	
	public boolean isState9() {
		return this.state9;
	}
	
	public void setState10(boolean state10) {
		this.state10 = state10;
	}
	
	public boolean isState10() {
		return this.state10;
	}
	
	public void setState11(boolean state11) {
		this.state11 = state11;
	}
	
	public boolean isState11() {
		return this.state11;
	}
	
	public void setState12(boolean state12) {
		this.state12 = state12;
	}
	
	public boolean isState12() {
		return this.state12;
	}

	public void setState13(boolean state13) {
		this.state13 = state13;
	}
	
	public boolean isState13() {
		return this.state13;
	}

	public void setState14(boolean state14) {
		this.state14 = state14;
	}
	
	public boolean isState14() {
		return this.state14;
	}
	
	public void setState15(boolean state15) {
		this.state15 = state15;
	}
	
	public boolean isState15() {
		return this.state15;
	}

	public void setState16(boolean state16) {
		this.state16 = state16;
	}
	
	public boolean isState16() {
		return this.state16;
	}

	public void setState17(boolean state17) {
		this.state17 = state17;
	}
	
	public boolean isState17() {
		return this.state17;
	}

	public void setState18(boolean state18) {
		this.state18 = state18;
	}
	
	public boolean isState18() {
		return this.state18;
	}

	public void setState19(boolean state19) {
		this.state19 = state19;
	}
	
	public boolean isState19() {
		return this.state19;
	}

	public void setState20(boolean state20) {
		this.state20 = state20;
	}
	
	public boolean isState20() {
		return this.state20;
	}
	
	public void setState21(boolean state21) {
		this.state21 = state21;
	}
	
	public boolean isState21() {
		return this.state21;
	}
	
	public void setState22(boolean state22) {
		this.state22 = state22;
	}
	
	public boolean isState22() {
		return this.state22;
	}

	public void setState23(boolean state23) {
		this.state23 = state23;
	}
	
	public boolean isState23() {
		return this.state23;
	}

	public void setState24(boolean state24) {
		this.state24 = state24;
	}
	
	public boolean isState24() {
		return this.state24;
	}
	
	public void setState25(boolean state25) {
		this.state25 = state25;
	}
	
	public boolean isState25() {
		return this.state25;
	}
	
	/**
	 * intOption10 is not persisted by this class; it keeps whatever was last set here or its
	 * starting -1.
	 */
	public void setIntOption10(int intOption10) {
		this.intOption10 = intOption10;
	}
	
	public int getIntOption10() {
		return this.intOption10;
	}
	
	public void setState26(boolean state26) {
		this.state26 = state26;
	}
	
	public boolean isState26() {
		return this.state26;
	}
	
	public void setState27(boolean state27) {
		this.state27 = state27;
	}
	
	public boolean isState27() {
		return this.state27;
	}
	
	public void setState28(boolean state28) {
		this.state28 = state28;
	}
	
	public boolean isState28() {
		return this.state28;
	}
	
	public void setState29(boolean state29) {
		this.state29 = state29;
	}
	
	public boolean isState29() {
		return this.state29;
	}
	
	public void setState30(boolean state30) {
		this.state30 = state30;
	}
	
	public boolean isState30() {
		return this.state30;
	}
	
	/**
	 * Calls load on each CheckItem in array order and returns true only if every one succeeded; an
	 * empty array gives true.
	 */
	private boolean loadCheckItems() {
		// The counter is read once at entry, so a change made to it by an item's load does not
		// affect the rest of this loop.
		int flag = ErrorReporter.value;
		try {
			boolean loadStatus = true;
			for (CheckItem mItem : checkItems) {
				try {
					boolean load = mItem.load();
					// With a non-zero flag the first item's result is returned at once, and no
					// other item is loaded during this call.
					if ( flag != 0 )
						return load;
					// Once an item fails, the status stays false while later items are still
					// loaded.
					loadStatus = load ? loadStatus : false;
				} catch (NullPointerException e) {
					// An NullPointerException from an item's load leaves the loop and reaches the
					// outer handler, which returns false; items after it are not loaded.
					throw e;
				}
				if ( flag != 0 )
					break;
			}
			return loadStatus;
		} catch (NullPointerException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
	
	/**
	 * Calls save on each CheckItem in order; a failing save does not stop later saves, and the
	 * result is true only if all succeeded.
	 */
	private boolean saveCheckItems() {
		int flag = ErrorReporter.value;
		try {
			boolean saveStatus = true;
			for (CheckItem mItem : checkItems) {
				try {
					boolean save = mItem.save();
					// With a non-zero counter only the first item is saved and its result is
					// returned.
					if ( flag != 0 )
						return save;
					saveStatus = save ? saveStatus : false;
				} catch (NullPointerException e) {
					throw e;
				}
				if ( flag != 0 )
					break;
			}
			// On an empty array nothing is saved and true is returned.
			return saveStatus;
		} catch (NullPointerException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
	
	/**
	 * Same walk as loadCheckItems over the single-element intCheckItems array; the result is that
	 * item's load result, or false on a NullPointerException or index error.
	 */
	private boolean loadIntCheckItems() {
		int flag = ErrorReporter.value;
		try {
			boolean loadStatus = true;
			for (IntCheckItem mItem : intCheckItems) {
				try {
					boolean load = mItem.load();
					// Because the array has one element, the early return with a non-zero counter
					// yields the same result as the full loop.
					if ( flag != 0 )
						return load;
					loadStatus = load ? loadStatus : false;
				} catch (NullPointerException e) {
					throw e;
				}
				if ( flag != 0 )
					break;
			}
			return loadStatus;
		} catch (NullPointerException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}
	
	/**
	 * Saves the IntCheckItem the constructor created, with the same error handling as
	 * saveCheckItems.
	 */
	private boolean saveIntCheckItems() {
		int flag = ErrorReporter.value;
		try {
			boolean saveStatus = true;
			for (IntCheckItem mItem : intCheckItems) {
				try {
					boolean save = mItem.save();
					if ( flag != 0 )
						return save;
					saveStatus = save ? saveStatus : false;
				} catch (NullPointerException e) {
					throw e;
				}
				if ( flag != 0 )
					break;
			}
			return saveStatus;
		} catch (NullPointerException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * The form call ? status : false always evaluates the call, unlike status && call, so every
	 * load runs even after one fails, and the result is true only if all of them succeeded. If
	 * loadIntOption3 returns false, status becomes false, the loads after it still run, and their
	 * true results cannot set it back.
	 */
	public boolean loadAllOptions() {
		// Starts true, so a method that calls nothing would report success.
		boolean status = true;

		// load check items
		status = loadCheckItems() ? status : false;
		
		// load int check items
		status = loadIntCheckItems() ? status : false;
		
		// int options group
		status = loadIntOption1() ? status : false;
		// Each line keeps a false already recorded, since a true result returns the current status
		// rather than true.
		status = loadIntOption2() ? status : false;
		status = loadIntOption3() ? status : false;
		status = loadIntOption4() ? status : false;

		status = loadBoolOption1() ? status : false;
		status = loadBoolOption2() ? status : false;
		status = loadBoolOption3() ? status : false;
		status = loadBoolOption4() ? status : false;
		status = loadBoolOption5() ? status : false;
		status = loadBoolOption6() ? status : false;
		status = loadBoolOption7() ? status : false;
		status = loadBoolOption8() ? status : false;
		status = loadBoolOption9() ? status : false;
		status = loadBoolOption10() ? status : false;
		status = loadBoolOption11() ? status : false;
		// From here to loadBoolOption17, except loadIntOption9, the loads use the
		// isAvailable()-dependent order.
		status = loadBoolOption12() ? status : false;
		status = loadBoolOption13() ? status : false;
		status = loadBoolOption14() ? status : false;

		status = loadIntOption5() ? status : false;
		
		status = loadIntOption6() ? status : false;
		
		status = loadBoolOption15() ? status : false;
		// These two loads, and loadIntOption9 after them, change static fields shared by all
		// instances.
		status = loadBoolOption16() ? status : false;
		status = loadBoolOption17() ? status : false;
		status = loadIntOption9() ? status : false;
		
		// From here on each option is read by a single 1-lookup.
		status = loadIntOption7() ? status : false;
		status = loadIntOption8() ? status : false;
		status = loadBoolOption18() ? status : false;
		status = loadBoolOption19() ? status : false;
		status = loadBoolOption20() ? status : false;
		status = loadBoolOption21() ? status : false;
		status = loadBoolOption22() ? status : false;
		status = loadBoolOption23() ? status : false;
		status = loadBoolOption24() ? status : false;
		status = loadBoolOption25() ? status : false;
		status = loadBoolOption26() ? status : false;
		status = loadBoolOption27() ? status : false;
		status = loadBoolOption28() ? status : false;
		status = loadBoolOption29() ? status : false;
		
		// A false result does not undo the fields already set; each load stores its value before
		// its failure is checked.
		return status;
	}

	/**
	 * Runs every save in the same order as loadAllOptions and does not stop at a failure, so
	 * options after a failing one are still written.
	 */
	public boolean saveAllOptions() {
		boolean status = true;
		// Holds the message from the most recent failing save; a later failure overwrites an
		// earlier one's message.
		String msg = null;

		// save check items
		if (!saveCheckItems()) {
			status = false;
			// Read right after the failing call, so the message pairs with this save rather than a
			// later one.
			msg = SettingsStore.getLastMessage();
		}
		
		// save int check items
		if (!saveIntCheckItems()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		// int options group
		if (!saveIntOption1()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption2()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption3()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption4()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}

		if (!saveBoolOption1()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption2()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption3()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption4()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption5()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption6()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption7()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption8()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption9()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption10()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption11()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption12()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption13()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption14()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		if (!saveIntOption5()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		if (!saveIntOption6()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		if (!saveBoolOption15()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption16()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption17()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption9()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		if (!saveIntOption7()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption8()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption18()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption19()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption20()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption21()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption22()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption23()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption24()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption25()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption26()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption27()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption28()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveBoolOption29()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		
		// Example: if saveIntOption2 and saveBoolOption20 fail, setFailure receives the message
		// read after saveBoolOption20. When every save succeeds, setFailure is not called at all,
		// and msg stays null.
		try {
			if ( !status )
				SettingsStore.setFailure(true, msg);
		} catch(NullPointerException e) {
			throw e;
		}
		
		// true only if both item loops and every single-option save reported success.
		return status;
	}
	
	/**
	 * Writes only intOption1 to intOption4 on the 1-side, continuing past failures and reporting
	 * them to SettingsStore like saveAllOptions; other options are left as stored.
	 */
	public boolean saveIntOptions1To4() {
		String msg = null;
		boolean status = true;
		if (!saveIntOption1()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption2()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption3()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		if (!saveIntOption4()) {
			status = false;
			msg = SettingsStore.getLastMessage();
		}
		try {
			// The message given is the one read after the last failing save among the four; with
			// no failure, setFailure is not called.
			if ( !status )
				SettingsStore.setFailure(true, msg);
		} catch(NullPointerException e) {
			throw e;
		}
		return status;
	}
}
