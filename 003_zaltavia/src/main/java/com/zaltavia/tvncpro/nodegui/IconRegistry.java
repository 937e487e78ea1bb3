/*
 * Supplies Swing icons through one static getter per icon. Each caching getter loads its image
 * with DialogUtil.loadImageIcon on first call and keeps it in a private static field for later
 * calls. Resource paths come from three sources: strings this class decodes during class
 * initialization (the iconPaths array and the pathN constants), AppContext getters, and
 * ResourcePaths fields. loadIcons runs every caching getter once to fill the fields ahead of use,
 * unless told to defer. getIcon59 through getIcon70 hold no field of their own and return another
 * getter's icon.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class IconRegistry {

    // Resource names are stored XOR-encoded with a five-key rotation and decoded on class load.
    private static final String[] iconPaths = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Each character is XORed with a key chosen by its position modulo 5, so the keys repeat every
     * five characters. For example, index 7 gives 7 % 5 = 2 and key 0x04, while index 10 gives 0
     * and key 0x37. XOR with the same key undoes itself, so this same loop turns a plain name into
     * its stored form and back. The result is interned, so equal decoded names share one String
     * instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 0x37; break;
                case 1:  key = 0x58; break;
                case 2:  key = 0x04; break;
                case 3:  key = 0x76; break;
                default: key = 0x3A; break;
            }
            // The cast back to char keeps the low 16 bits, and every key is below 0x100, so only
            // the low byte of each character can change.
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * These constants are public and decoded in declaration order during class initialization,
     * after iconPaths, so they are already set whenever a getter runs from outside the class.
     */
    public static final String path5 = decode("");
    public static final String path6 = decode("");
    public static final String path7 = decode("");
    public static final String path8 = decode("");
    public static final String path9 = decode("");
    public static final String path10 = decode("");
    public static final String path11 = decode("");
    public static final String path12 = decode("");
    public static final String path13 = decode("");
    public static final String path14 = decode("");
    public static final String path15 = decode("");
    public static final String path16 = decode("");
    public static final String path17 = decode("");
    public static final String path18 = decode("");
    public static final String path19 = decode("");
    public static final String path20 = decode("");
    public static final String path21 = decode("");
    public static final String path22 = decode("");
    public static final String path23 = decode("");
    public static final String path24 = decode("");
    public static final String path25 = decode("");
    public static final String path26 = decode("");
    public static final String path27 = decode("");
    public static final String path28 = decode("");
    public static final String path29 = decode("");
    public static final String path30 = decode("");
    public static final String path31 = decode("");
    public static final String path32 = decode("");
    public static final String path33 = decode("");
    public static final String path34 = decode("");
    public static final String path35 = decode("");
    public static final String path36 = decode("");
    public static final String path37 = decode("");
    public static final String path38 = decode("");

    /**
     * The private constructor allows no instances, so all state and access go through the static
     * members.
     */
    private IconRegistry() {}

    // ── Cached icon fields ──
    private static ImageIcon cachedIcon1;
    /**
     * Each cache field stays null until its getter's first load returns a non-null icon. The
     * numbering skips 59 to 70 because those getters delegate instead of caching.
     */
    private static Icon cachedIcon2;
    private static Icon cachedIcon3;
    private static Icon cachedIcon4;
    private static Icon cachedIcon5;
    private static Icon cachedIcon6;
    private static Icon cachedIcon7;
    private static Icon cachedIcon8;
    private static Icon cachedIcon9;
    private static Icon cachedIcon10;
    private static Icon cachedIcon11;
    private static Icon cachedIcon12;
    private static Icon cachedIcon13;
    private static Icon cachedIcon14;
    private static Icon cachedIcon15;
    private static Icon cachedIcon16;
    private static Icon cachedIcon17;
    private static Icon cachedIcon18;
    private static Icon cachedIcon19;
    private static Icon cachedIcon20;
    private static Icon cachedIcon21;
    private static Icon cachedIcon22;
    private static Icon cachedIcon23;
    private static Icon cachedIcon24;
    private static Icon cachedIcon25;
    private static Icon cachedIcon26;
    private static Icon cachedIcon27;
    private static Icon cachedIcon28;
    private static Icon cachedIcon29;
    private static Icon cachedIcon30;
    private static Icon cachedIcon31;
    private static Icon cachedIcon32;
    private static Icon cachedIcon33;
    private static Icon cachedIcon34;
    private static Icon cachedIcon35;
    private static Icon cachedIcon36;
    private static Icon cachedIcon37;
    private static Icon cachedIcon38;
    private static Icon cachedIcon39;
    private static Icon cachedIcon40;
    private static Icon cachedIcon41;
    private static Icon cachedIcon42;
    private static Icon cachedIcon43;
    private static Icon cachedIcon44;
    private static Icon cachedIcon45;
    private static Icon cachedIcon46;
    private static Icon cachedIcon47;
    private static Icon cachedIcon48;
    private static Icon cachedIcon49;
    private static Icon cachedIcon50;
    private static Icon cachedIcon51;
    private static Icon cachedIcon52;
    private static Icon cachedIcon53;
    private static Icon cachedIcon54;
    private static Icon cachedIcon55;
    private static Icon cachedIcon56;
    private static Icon cachedIcon57;
    private static Icon cachedIcon58;
    private static Icon cachedIcon71;
    private static Icon cachedIcon72;
    private static Icon cachedIcon73;
    private static Icon cachedIcon74;
    private static Icon cachedIcon75;
    private static Icon cachedIcon76;
    private static Icon cachedIcon77;
    private static Icon cachedIcon78;
    private static Icon cachedIcon79;
    private static Icon cachedIcon80;
    private static Icon cachedIcon81;
    private static Icon cachedIcon82;

    /**
     * With shouldDefer true nothing loads, and each icon is loaded later on its first request.
     * With false, every caching getter runs once, so later calls only read fields. Fields that are
     * already set are kept, so repeating the call does no new loading for them.
     */
    public static void loadIcons(boolean shouldDefer) {
        if (shouldDefer) return;
        getIcon1(); getIcon2(); getIcon3(); getIcon4();
        getIcon5(); getIcon6(); getIcon7(); getIcon8();
        getIcon9(); getIcon11(); getIcon10(); getIcon12();
        getIcon13(); getIcon14(); getIcon15(); getIcon16();
        getIcon17(); getIcon18(); getIcon19(); getIcon20();
        getIcon21(); getIcon22(); getIcon23(); getIcon24();
        getIcon25(); getIcon26(); getIcon27(); getIcon28();
        getIcon29(); getIcon30(); getIcon31(); getIcon32();
        getIcon33(); getIcon34(); getIcon35(); getIcon36();
        getIcon37(); getIcon38(); getIcon39(); getIcon40();
        getIcon41(); getIcon42(); getIcon43(); getIcon44();
        getIcon45(); getIcon46(); getIcon47(); getIcon48();
        getIcon49(); getIcon50(); getIcon51(); getIcon52();
        getIcon53(); getIcon54(); getIcon55(); getIcon56();
        getIcon57(); getIcon58(); getIcon71(); getIcon72();
        getIcon73(); getIcon74(); getIcon75(); getIcon76();
        getIcon77(); getIcon78(); getIcon79(); getIcon80();
        getIcon81(); getIcon82();
    }

    /**
     * This is the only getter typed ImageIcon, which lets callers use ImageIcon methods such as
     * getImage without a cast. Its field is declared ImageIcon to match.
     */
    public static ImageIcon getIcon1() {
        // The null test is also the cache check. If loadImageIcon yields null, nothing is stored,
        // and the next call, or a repeat of loadIcons, tries the load again.
        if (cachedIcon1 == null) cachedIcon1 = DialogUtil.loadImageIcon(AppContext.getIconPath1());
        return cachedIcon1;
    }
    /**
     * Loads from the decoded constant path7. The same lazy pattern repeats in every caching getter
     * below; they differ only in their path source and their field.
     */
    public static Icon getIcon2() {
        if (cachedIcon2 == null) cachedIcon2 = DialogUtil.loadImageIcon(path7);
        return cachedIcon2;
    }
    /**
     * AppContext.getIconPath3 is consulted only while cachedIcon3 is null. Once the field is set,
     * a different path from that getter no longer affects the returned icon.
     */
    public static Icon getIcon3() {
        if (cachedIcon3 == null) cachedIcon3 = DialogUtil.loadImageIcon(AppContext.getIconPath3());
        return cachedIcon3;
    }
    /**
     * Reads path12, the same path as getIcon82, but the two cache separately, so loading one
     * leaves the other's field null.
     */
    public static Icon getIcon4() {
        if (cachedIcon4 == null) cachedIcon4 = DialogUtil.loadImageIcon(path12);
        return cachedIcon4;
    }
    /**
     * Uses path17, while getIcon6 and getIcon7 use path10 and path33. The path numbers follow no
     * order relative to the getter numbers.
     */
    public static Icon getIcon5() {
        if (cachedIcon5 == null) cachedIcon5 = DialogUtil.loadImageIcon(path17);
        return cachedIcon5;
    }
    public static Icon getIcon6() {
        if (cachedIcon6 == null) cachedIcon6 = DialogUtil.loadImageIcon(path10);
        return cachedIcon6;
    }
    public static Icon getIcon7() {
        if (cachedIcon7 == null) cachedIcon7 = DialogUtil.loadImageIcon(path33);
        return cachedIcon7;
    }
    /**
     * getIcon8 through getIcon19 each take their path from the AppContext getter with the matching
     * number.
     */
    public static Icon getIcon8() {
        if (cachedIcon8 == null) cachedIcon8 = DialogUtil.loadImageIcon(AppContext.getIconPath8());
        return cachedIcon8;
    }
    public static Icon getIcon9() {
        if (cachedIcon9 == null) cachedIcon9 = DialogUtil.loadImageIcon(AppContext.getIconPath9());
        return cachedIcon9;
    }
    /**
     * loadIcons calls getIcon11 before this one. The two fields are independent, so that order
     * only decides which of the two loads first.
     */
    public static Icon getIcon10() {
        if (cachedIcon10 == null) cachedIcon10 = DialogUtil.loadImageIcon(AppContext.getIconPath10());
        return cachedIcon10;
    }
    public static Icon getIcon11() {
        if (cachedIcon11 == null) cachedIcon11 = DialogUtil.loadImageIcon(AppContext.getIconPath11());
        return cachedIcon11;
    }
    public static Icon getIcon12() {
        if (cachedIcon12 == null) cachedIcon12 = DialogUtil.loadImageIcon(AppContext.getIconPath12());
        return cachedIcon12;
    }
    public static Icon getIcon13() {
        if (cachedIcon13 == null) cachedIcon13 = DialogUtil.loadImageIcon(AppContext.getIconPath13());
        return cachedIcon13;
    }
    public static Icon getIcon14() {
        if (cachedIcon14 == null) cachedIcon14 = DialogUtil.loadImageIcon(AppContext.getIconPath14());
        return cachedIcon14;
    }
    public static Icon getIcon15() {
        if (cachedIcon15 == null) cachedIcon15 = DialogUtil.loadImageIcon(AppContext.getIconPath15());
        return cachedIcon15;
    }
    public static Icon getIcon16() {
        if (cachedIcon16 == null) cachedIcon16 = DialogUtil.loadImageIcon(AppContext.getIconPath16());
        return cachedIcon16;
    }
    public static Icon getIcon17() {
        if (cachedIcon17 == null) cachedIcon17 = DialogUtil.loadImageIcon(AppContext.getIconPath17());
        return cachedIcon17;
    }
    public static Icon getIcon18() {
        if (cachedIcon18 == null) cachedIcon18 = DialogUtil.loadImageIcon(AppContext.getIconPath18());
        return cachedIcon18;
    }
    public static Icon getIcon19() {
        if (cachedIcon19 == null) cachedIcon19 = DialogUtil.loadImageIcon(AppContext.getIconPath19());
        return cachedIcon19;
    }
    /**
     * getIcon20 to getIcon23 all load path15 into four separate fields, so each one makes its own
     * loadImageIcon call on first use.
     */
    public static Icon getIcon20() {
        if (cachedIcon20 == null) cachedIcon20 = DialogUtil.loadImageIcon(path15);
        return cachedIcon20;
    }
    public static Icon getIcon21() {
        if (cachedIcon21 == null) cachedIcon21 = DialogUtil.loadImageIcon(path15);
        return cachedIcon21;
    }
    public static Icon getIcon22() {
        if (cachedIcon22 == null) cachedIcon22 = DialogUtil.loadImageIcon(path15);
        return cachedIcon22;
    }
    public static Icon getIcon23() {
        if (cachedIcon23 == null) cachedIcon23 = DialogUtil.loadImageIcon(path15);
        return cachedIcon23;
    }
    /**
     * getIcon61 returns this same icon, so both getters share cachedIcon24.
     */
    public static Icon getIcon24() {
        if (cachedIcon24 == null) cachedIcon24 = DialogUtil.loadImageIcon(path26);
        return cachedIcon24;
    }
    public static Icon getIcon25() {
        if (cachedIcon25 == null) cachedIcon25 = DialogUtil.loadImageIcon(path20);
        return cachedIcon25;
    }
    /**
     * getIcon26, getIcon27 and getIcon28 each load path19 into their own field. getIcon62 returns
     * this one and getIcon63 returns getIcon28's.
     */
    public static Icon getIcon26() {
        if (cachedIcon26 == null) cachedIcon26 = DialogUtil.loadImageIcon(path19);
        return cachedIcon26;
    }
    public static Icon getIcon27() {
        if (cachedIcon27 == null) cachedIcon27 = DialogUtil.loadImageIcon(path19);
        return cachedIcon27;
    }
    public static Icon getIcon28() {
        if (cachedIcon28 == null) cachedIcon28 = DialogUtil.loadImageIcon(path19);
        return cachedIcon28;
    }
    /**
     * getIcon67 also returns this icon through delegation.
     */
    public static Icon getIcon29() {
        if (cachedIcon29 == null) cachedIcon29 = DialogUtil.loadImageIcon(path8);
        return cachedIcon29;
    }
    /**
     * getIcon66 also returns this icon through delegation.
     */
    public static Icon getIcon30() {
        if (cachedIcon30 == null) cachedIcon30 = DialogUtil.loadImageIcon(path22);
        return cachedIcon30;
    }
    /**
     * getIcon64 also returns this icon through delegation.
     */
    public static Icon getIcon31() {
        if (cachedIcon31 == null) cachedIcon31 = DialogUtil.loadImageIcon(path34);
        return cachedIcon31;
    }
    public static Icon getIcon32() {
        if (cachedIcon32 == null) cachedIcon32 = DialogUtil.loadImageIcon(path30);
        return cachedIcon32;
    }
    /**
     * getIcon65 also returns this icon through delegation.
     */
    public static Icon getIcon33() {
        if (cachedIcon33 == null) cachedIcon33 = DialogUtil.loadImageIcon(path23);
        return cachedIcon33;
    }
    /**
     * getIcon60 returns this icon, and getIcon68, getIcon69 and getIcon70 call getIcon60. That
     * makes five getters return this one cached object.
     */
    public static Icon getIcon34() {
        if (cachedIcon34 == null) cachedIcon34 = DialogUtil.loadImageIcon(path9);
        return cachedIcon34;
    }
    public static Icon getIcon35() {
        if (cachedIcon35 == null) cachedIcon35 = DialogUtil.loadImageIcon(path16);
        return cachedIcon35;
    }
    public static Icon getIcon36() {
        if (cachedIcon36 == null) cachedIcon36 = DialogUtil.loadImageIcon(AppContext.getIconPath36());
        return cachedIcon36;
    }
    /**
     * Uses path5, the first of the decoded path constants.
     */
    public static Icon getIcon37() {
        if (cachedIcon37 == null) cachedIcon37 = DialogUtil.loadImageIcon(path5);
        return cachedIcon37;
    }
    public static Icon getIcon38() {
        if (cachedIcon38 == null) cachedIcon38 = DialogUtil.loadImageIcon(path38);
        return cachedIcon38;
    }
    /**
     * getIcon39 and getIcon40 both load path25 but keep separate fields, so each makes its own
     * load on first call.
     */
    public static Icon getIcon39() {
        if (cachedIcon39 == null) cachedIcon39 = DialogUtil.loadImageIcon(path25);
        return cachedIcon39;
    }
    public static Icon getIcon40() {
        if (cachedIcon40 == null) cachedIcon40 = DialogUtil.loadImageIcon(path25);
        return cachedIcon40;
    }
    /**
     * getIcon41 through getIcon44 take their paths from the AppContext getters with matching
     * numbers.
     */
    public static Icon getIcon41() {
        if (cachedIcon41 == null) cachedIcon41 = DialogUtil.loadImageIcon(AppContext.getIconPath41());
        return cachedIcon41;
    }
    public static Icon getIcon42() {
        if (cachedIcon42 == null) cachedIcon42 = DialogUtil.loadImageIcon(AppContext.getIconPath42());
        return cachedIcon42;
    }
    public static Icon getIcon43() {
        if (cachedIcon43 == null) cachedIcon43 = DialogUtil.loadImageIcon(AppContext.getIconPath43());
        return cachedIcon43;
    }
    public static Icon getIcon44() {
        if (cachedIcon44 == null) cachedIcon44 = DialogUtil.loadImageIcon(AppContext.getIconPath44());
        return cachedIcon44;
    }
    /**
     * Reads slot 3 of iconPaths. The six slots are used as follows: getIcon80 takes 0, getIcon46
     * takes 1, getIcon49 and getIcon50 both take 2, this getter takes 3, getIcon47 takes 4 and
     * getIcon81 takes 5. An index above 5 would throw ArrayIndexOutOfBoundsException.
     */
    public static Icon getIcon45() {
        if (cachedIcon45 == null) cachedIcon45 = DialogUtil.loadImageIcon(iconPaths[3]);
        return cachedIcon45;
    }
    public static Icon getIcon46() {
        if (cachedIcon46 == null) cachedIcon46 = DialogUtil.loadImageIcon(iconPaths[1]);
        return cachedIcon46;
    }
    public static Icon getIcon47() {
        if (cachedIcon47 == null) cachedIcon47 = DialogUtil.loadImageIcon(iconPaths[4]);
        return cachedIcon47;
    }
    /**
     * Takes its path from a ResourcePaths field, as do getIcon51 and getIcon52.
     */
    public static Icon getIcon48() {
        if (cachedIcon48 == null) cachedIcon48 = DialogUtil.loadImageIcon(ResourcePaths.iconPath48);
        return cachedIcon48;
    }
    public static Icon getIcon49() {
        if (cachedIcon49 == null) cachedIcon49 = DialogUtil.loadImageIcon(iconPaths[2]);
        return cachedIcon49;
    }
    /**
     * Same slot as getIcon49 but its own field, so the two are loaded separately.
     */
    public static Icon getIcon50() {
        if (cachedIcon50 == null) cachedIcon50 = DialogUtil.loadImageIcon(iconPaths[2]);
        return cachedIcon50;
    }
    public static Icon getIcon51() {
        if (cachedIcon51 == null) cachedIcon51 = DialogUtil.loadImageIcon(ResourcePaths.iconPath51);
        return cachedIcon51;
    }
    public static Icon getIcon52() {
        if (cachedIcon52 == null) cachedIcon52 = DialogUtil.loadImageIcon(ResourcePaths.iconPath52);
        return cachedIcon52;
    }
    /**
     * getIcon53 through getIcon56 take their paths from the AppContext getters with matching
     * numbers.
     */
    public static Icon getIcon53() {
        if (cachedIcon53 == null) cachedIcon53 = DialogUtil.loadImageIcon(AppContext.getIconPath53());
        return cachedIcon53;
    }
    public static Icon getIcon54() {
        if (cachedIcon54 == null) cachedIcon54 = DialogUtil.loadImageIcon(AppContext.getIconPath54());
        return cachedIcon54;
    }
    public static Icon getIcon55() {
        if (cachedIcon55 == null) cachedIcon55 = DialogUtil.loadImageIcon(AppContext.getIconPath55());
        return cachedIcon55;
    }
    public static Icon getIcon56() {
        if (cachedIcon56 == null) cachedIcon56 = DialogUtil.loadImageIcon(AppContext.getIconPath56());
        return cachedIcon56;
    }
    /**
     * getIcon59 also returns this icon through delegation.
     */
    public static Icon getIcon57() {
        if (cachedIcon57 == null) cachedIcon57 = DialogUtil.loadImageIcon(path37);
        return cachedIcon57;
    }
    /**
     * The last field-backed getter before the aliases. Loads path28.
     */
    public static Icon getIcon58() {
        if (cachedIcon58 == null) cachedIcon58 = DialogUtil.loadImageIcon(path28);
        return cachedIcon58;
    }
    /**
     * Delegates rather than caching, so it shares cachedIcon57. loadIcons does not need to call it
     * for the icon to be preloaded.
     */
    public static Icon getIcon59() {
        return getIcon57();
    }
    public static Icon getIcon60() {
        return getIcon34();
    }
    public static Icon getIcon61() {
        return getIcon24();
    }
    public static Icon getIcon62() {
        return getIcon26();
    }
    public static Icon getIcon63() {
        return getIcon28();
    }
    public static Icon getIcon64() {
        return getIcon31();
    }
    public static Icon getIcon65() {
        return getIcon33();
    }
    public static Icon getIcon66() {
        return getIcon30();
    }
    public static Icon getIcon67() {
        return getIcon29();
    }
    /**
     * Reaches getIcon34 through getIcon60, two calls deep, and returns the same cached object.
     * getIcon69 and getIcon70 do the same.
     */
    public static Icon getIcon68() {
        return getIcon60();
    }
    public static Icon getIcon69() {
        return getIcon60();
    }
    public static Icon getIcon70() {
        return getIcon60();
    }
    /**
     * Field-backed caching resumes here and runs through getIcon82. Loads path14.
     */
    public static Icon getIcon71() {
        if (cachedIcon71 == null) cachedIcon71 = DialogUtil.loadImageIcon(path14);
        return cachedIcon71;
    }
    public static Icon getIcon72() {
        if (cachedIcon72 == null) cachedIcon72 = DialogUtil.loadImageIcon(path32);
        return cachedIcon72;
    }
    public static Icon getIcon73() {
        if (cachedIcon73 == null) cachedIcon73 = DialogUtil.loadImageIcon(path31);
        return cachedIcon73;
    }
    /**
     * getIcon74 through getIcon77 take their paths from the AppContext getters with matching
     * numbers.
     */
    public static Icon getIcon74() {
        if (cachedIcon74 == null) cachedIcon74 = DialogUtil.loadImageIcon(AppContext.getIconPath74());
        return cachedIcon74;
    }
    public static Icon getIcon75() {
        if (cachedIcon75 == null) cachedIcon75 = DialogUtil.loadImageIcon(AppContext.getIconPath75());
        return cachedIcon75;
    }
    public static Icon getIcon76() {
        if (cachedIcon76 == null) cachedIcon76 = DialogUtil.loadImageIcon(AppContext.getIconPath76());
        return cachedIcon76;
    }
    public static Icon getIcon77() {
        if (cachedIcon77 == null) cachedIcon77 = DialogUtil.loadImageIcon(AppContext.getIconPath77());
        return cachedIcon77;
    }
    /**
     * Loads path11, and getIcon79 loads path13. Each has its own field, as usual.
     */
    public static Icon getIcon78() {
        if (cachedIcon78 == null) cachedIcon78 = DialogUtil.loadImageIcon(path11);
        return cachedIcon78;
    }
    public static Icon getIcon79() {
        if (cachedIcon79 == null) cachedIcon79 = DialogUtil.loadImageIcon(path13);
        return cachedIcon79;
    }
    /**
     * Reads slot 0 of iconPaths, the first entry decoded during class initialization.
     */
    public static Icon getIcon80() {
        if (cachedIcon80 == null) cachedIcon80 = DialogUtil.loadImageIcon(iconPaths[0]);
        return cachedIcon80;
    }
    public static Icon getIcon81() {
        if (cachedIcon81 == null) cachedIcon81 = DialogUtil.loadImageIcon(iconPaths[5]);
        return cachedIcon81;
    }
    /**
     * Shares path12 with getIcon4 but caches in cachedIcon82, so it performs its own load on first
     * use.
     */
    public static Icon getIcon82() {
        if (cachedIcon82 == null) cachedIcon82 = DialogUtil.loadImageIcon(path12);
        return cachedIcon82;
    }
}
