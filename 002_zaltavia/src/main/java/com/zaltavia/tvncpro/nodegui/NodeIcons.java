/*
 * Keeps the node GUI's icons in lazily filled static caches: each numbered getter loads its image
 * through DialogUtil.loadImageIcon on the first call and returns the stored object afterwards, and
 * preloadIcons can fill all of them up front. Paths come either from AppContext, asked at load
 * time, or from string constants produced by decode during class initialization. The named getters
 * such as getActiveIcon keep no cache and call the loader on every call; getTreeIcon is the one
 * named getter that caches.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Lazily loaded icons for the node GUI.
 */
public final class NodeIcons {

	/**
	 * Private and not called here, so the class is used only through its static members.
	 */
	private NodeIcons() {
	}

	/**
	 * Loads all icons at once unless they are to be loaded on demand.
	 * @param loadIconsLater whether icons should load on-demand
	 */
	public static void preloadIcons(final boolean loadIconsLater) {
		// With true, nothing loads now and each getter loads on its own first call. With false,
		// every numbered getter from 01 to 61 runs once, so later calls hit the cache.
		if(loadIconsLater) {
			return;
		}

		// getTreeIcon and the named getters are not part of this sequence.
		getIcon01();
		getIcon02();
		getIcon03();
		getIcon04();
		getIcon05();
		getIcon06();
		getIcon07();
		getIcon08();
		getIcon09();
		getIcon11();
		// getIcon11 runs before getIcon10, but each getter writes only its own field, so the order
		// does not change what gets cached.
		getIcon10();

		getIcon12();
		getIcon13();
		getIcon14();
		getIcon15();
		getIcon16();
		getIcon17();
		getIcon18();
		getIcon19();
		getIcon20();
		getIcon21();

		getIcon22();
		getIcon23();
		getIcon24();
		getIcon25();
		getIcon26();
		getIcon27();
		getIcon28();
		getIcon29();
		getIcon30();
		getIcon31();

		getIcon32();
		getIcon33();
		getIcon34();
		getIcon35();
		getIcon36();
		getIcon37();
		getIcon38();
		getIcon39();
		getIcon40();
		getIcon41();

		getIcon42();
		getIcon43();
		getIcon44();
		getIcon45();
		getIcon46();
		getIcon47();
		getIcon48();
		getIcon49();
		getIcon50();
		getIcon51();

		getIcon52();
		getIcon53();
		getIcon54();
		getIcon55();
		getIcon56();
		getIcon57();
		getIcon58();
		getIcon59();
		getIcon60();
		// getIcon61 uses the same path as getIcon04, which runs earlier in this sequence, yet it
		// still loads and stores its own result.
		getIcon61();

	}

	//
	// Each icon is loaded only on the first access to its getter
	//
	private static ImageIcon icon01 = null;
	/**
	 * A null field means not loaded yet, or that the last load returned null; in that case the
	 * next getter call tries again.
	 */
	private static Icon icon02 = null;
	private static Icon icon03 = null;
	private static Icon icon04 = null;
	private static Icon icon05 = null;
	private static Icon icon06 = null;
	private static Icon icon07 = null;
	private static Icon icon08 = null;
	private static Icon icon09 = null;
	private static Icon icon10 = null;
	private static Icon icon11 = null;

	private static Icon icon12 = null;
	private static Icon icon13 = null;
	private static Icon icon14 = null;
	private static Icon icon15 = null;
	private static Icon icon16 = null;
	private static Icon icon17 = null;
	private static Icon icon18 = null;
	private static Icon icon19 = null;
	private static Icon icon20 = null;
	private static Icon icon21 = null;

	private static Icon icon22 = null;
	private static Icon icon23 = null;
	private static Icon icon24 = null;
	private static Icon icon25 = null;
	private static Icon icon26 = null;
	private static Icon icon27 = null;
	private static Icon icon28 = null;
	private static Icon icon29 = null;
	private static Icon icon30 = null;
	private static Icon icon31 = null;

	private static Icon icon32 = null;
	private static Icon icon33 = null;
	private static Icon icon34 = null;
	private static Icon icon35 = null;
	private static Icon icon36 = null;
	private static Icon icon37 = null;
	private static Icon icon38 = null;
	private static Icon icon39 = null;
	private static Icon icon40 = null;
	private static Icon icon41 = null;

	private static Icon icon42 = null;
	private static Icon icon43 = null;
	private static Icon icon44 = null;
	private static Icon icon45 = null;
	private static Icon icon46 = null;
	private static Icon icon47 = null;
	private static Icon icon48 = null;
	private static Icon icon49 = null;
	private static Icon icon50 = null;
	private static Icon icon51 = null;

	private static Icon icon52 = null;
	private static Icon icon53 = null;
	private static Icon icon54 = null;
	private static Icon icon55 = null;
	private static Icon icon56 = null;
	private static Icon icon57 = null;
	private static Icon icon58 = null;
	private static Icon icon59 = null;
	private static Icon icon60 = null;
	private static Icon icon61 = null;

	/**
	 * Only this getter returns ImageIcon rather than Icon, so callers can use ImageIcon methods
	 * without a cast. The path comes from AppContext at the moment of the first successful load,
	 * and later changes to that path leave the cached icon as it is.
	 */
	public static ImageIcon getIcon01() {
		// No lock guards the check and the assignment, so two threads making the first call at the
		// same time may both load, and the last assignment is kept.
		if(icon01 == null) {
			icon01 = DialogUtil.loadImageIcon(AppContext.getIcon01Path());
		}
		return icon01;
	}

	public static Icon getIcon02() {
		if(icon02 == null) {
			// iconPath01 is a static final set during class initialization, which completes before
			// any outside caller can reach a static method, so it is already decoded here.
			icon02 = DialogUtil.loadImageIcon(iconPath01);
		}
		return icon02;
	}

	public static Icon getIcon03() {
		if(icon03 == null) {
			// The AppContext path is requested again on every call until a non-null icon is
			// stored; after that, this getter no longer consults AppContext.
			icon03 = DialogUtil.loadImageIcon(AppContext.getIcon03Path());
		}
		return icon03;
	}

	public static Icon getIcon04() {
		if(icon04 == null) {
			// Uses the same path as getIcon61, but each of the two getters caches its result in a
			// separate field.
			icon04 = DialogUtil.loadImageIcon(iconPath06);
		}
		return icon04;
	}

	public static Icon getIcon05() {
		if(icon05 == null) {
			icon05 = DialogUtil.loadImageIcon(iconPath07);
		}
		return icon05;
	}

	public static Icon getIcon06() {
		if(icon06 == null) {
			icon06 = DialogUtil.loadImageIcon(iconPath02);
		}
		return icon06;
	}

	public static Icon getIcon07() {
		if(icon07 == null) {
			icon07 = DialogUtil.loadImageIcon(iconPath03);
		}
		return icon07;
	}

	public static Icon getIcon08() {
		if(icon08 == null) {
			icon08 = DialogUtil.loadImageIcon(AppContext.getIcon08Path());
		}
		return icon08;
	}

	public static Icon getIcon09() {
		if(icon09 == null) {
			icon09 = DialogUtil.loadImageIcon(AppContext.getIcon09Path());
		}
		return icon09;
	}

	public static Icon getIcon10() {
		if(icon10 == null) {
			icon10 = DialogUtil.loadImageIcon(AppContext.getIcon10Path());
		}
		return icon10;
	}

	public static Icon getIcon11() {
		if(icon11 == null) {
			icon11 = DialogUtil.loadImageIcon(AppContext.getIcon11Path());
		}
		return icon11;
	}

	public static Icon getIcon12() {
		if(icon12 == null) {
			icon12 = DialogUtil.loadImageIcon(AppContext.getIcon12Path());
		}
		return icon12;
	}

	public static Icon getIcon13() {
		if(icon13 == null) {
			icon13 = DialogUtil.loadImageIcon(AppContext.getIcon13Path());
		}
		return icon13;
	}

	public static Icon getIcon14() {
		if(icon14 == null) {
			icon14 = DialogUtil.loadImageIcon(AppContext.getIcon14Path());
		}
		return icon14;
	}

	public static Icon getIcon15() {
		if(icon15 == null) {
			icon15 = DialogUtil.loadImageIcon(AppContext.getIcon15Path());
		}
		return icon15;
	}

	public static Icon getIcon16() {
		if(icon16 == null) {
			icon16 = DialogUtil.loadImageIcon(AppContext.getIcon16Path());
		}
		return icon16;
	}

	public static Icon getIcon17() {
		if(icon17 == null) {
			icon17 = DialogUtil.loadImageIcon(AppContext.getIcon17Path());
		}
		return icon17;
	}

	public static Icon getIcon18() {
		if(icon18 == null) {
			icon18 = DialogUtil.loadImageIcon(AppContext.getIcon18Path());
		}
		return icon18;
	}

	public static Icon getIcon19() {
		if(icon19 == null) {
			icon19 = DialogUtil.loadImageIcon(AppContext.getIcon19Path());
		}
		return icon19;
	}

	public static Icon getIcon20() {
		if(icon20 == null) {
			// getIcon20 to getIcon23 all load iconPath09. Each stores its own result, so whether
			// they share one image depends on DialogUtil.loadImageIcon.
			icon20 = DialogUtil.loadImageIcon(iconPath09);
		}
		return icon20;
	}

	public static Icon getIcon21() {
		if(icon21 == null) {
			icon21 = DialogUtil.loadImageIcon(iconPath09);
		}
		return icon21;
	}

	public static Icon getIcon22() {
		if(icon22 == null) {
			icon22 = DialogUtil.loadImageIcon(iconPath09);
		}
		return icon22;
	}

	public static Icon getIcon23() {
		if(icon23 == null) {
			icon23 = DialogUtil.loadImageIcon(iconPath09);
		}
		return icon23;
	}

	public static Icon getIcon24() {
		if(icon24 == null) {
			icon24 = DialogUtil.loadImageIcon(iconPath12);
		}
		return icon24;
	}

	public static Icon getIcon25() {
		if(icon25 == null) {
			icon25 = DialogUtil.loadImageIcon(iconPath13);
		}
		return icon25;
	}

	public static Icon getIcon26() {
		if(icon26 == null) {
			// getIcon26 to getIcon28 share iconPath16 in the same way.
			icon26 = DialogUtil.loadImageIcon(iconPath16);
		}
		return icon26;
	}

	public static Icon getIcon27() {
		if(icon27 == null) {
			icon27 = DialogUtil.loadImageIcon(iconPath16);
		}
		return icon27;
	}

	public static Icon getIcon28() {
		if(icon28 == null) {
			icon28 = DialogUtil.loadImageIcon(iconPath16);
		}
		return icon28;
	}

	public static Icon getIcon29() {
		if(icon29 == null) {
			icon29 = DialogUtil.loadImageIcon(iconPath17);
		}
		return icon29;
	}

	public static Icon getIcon30() {
		if(icon30 == null) {
			// getIcon30 and getIcon31 both load iconPath19.
			icon30 = DialogUtil.loadImageIcon(iconPath19);
		}
		return icon30;
	}

	public static Icon getIcon31() {
		if(icon31 == null) {
			icon31 = DialogUtil.loadImageIcon(iconPath19);
		}
		return icon31;
	}

	public static Icon getIcon32() {
		if(icon32 == null) {
			icon32 = DialogUtil.loadImageIcon(iconPath20);
		}
		return icon32;
	}

	public static Icon getIcon33() {
		if(icon33 == null) {
			icon33 = DialogUtil.loadImageIcon(iconPath21);
		}
		return icon33;
	}

	public static Icon getIcon34() {
		if(icon34 == null) {
			icon34 = DialogUtil.loadImageIcon(iconPath22);
		}
		return icon34;
	}

	public static Icon getIcon35() {
		if(icon35 == null) {
			icon35 = DialogUtil.loadImageIcon(AppContext.getIcon35Path());
		}
		return icon35;
	}

	public static Icon getIcon36() {
		if(icon36 == null) {
			icon36 = DialogUtil.loadImageIcon(iconPath25);
		}
		return icon36;
	}

	public static Icon getIcon37() {
		if(icon37 == null) {
			icon37 = DialogUtil.loadImageIcon(iconPath26);
		}
		return icon37;
	}

	public static Icon getIcon38() {
		if(icon38 == null) {
			// getIcon38 and getIcon39 both load iconPath05.
			icon38 = DialogUtil.loadImageIcon(iconPath05);
		}
		return icon38;
	}

	public static Icon getIcon39() {
		if(icon39 == null) {
			icon39 = DialogUtil.loadImageIcon(iconPath05);
		}
		return icon39;
	}

	public static Icon getIcon40() {
		if(icon40 == null) {
			icon40 = DialogUtil.loadImageIcon(AppContext.getIcon40Path());
		}
		return icon40;
	}

	public static Icon getIcon41() {
		if(icon41 == null) {
			icon41 = DialogUtil.loadImageIcon(AppContext.getIcon41Path());
		}
		return icon41;
	}

	public static Icon getIcon42() {
		if(icon42 == null) {
			icon42 = DialogUtil.loadImageIcon(AppContext.getIcon42Path());
		}
		return icon42;
	}

	public static Icon getIcon43() {
		if(icon43 == null) {
			icon43 = DialogUtil.loadImageIcon(AppContext.getIcon43Path());
		}
		return icon43;
	}

	public static Icon getIcon44() {
		if(icon44 == null) {
			icon44 = DialogUtil.loadImageIcon(AppContext.getIcon44Path());
		}
		return icon44;
	}

	public static Icon getIcon45() {
		if(icon45 == null) {
			icon45 = DialogUtil.loadImageIcon(AppContext.getIcon45Path());
		}
		return icon45;
	}

	public static Icon getIcon46() {
		if(icon46 == null) {
			icon46 = DialogUtil.loadImageIcon(AppContext.getIcon46Path());
		}
		return icon46;
	}

	public static Icon getIcon47() {
		if(icon47 == null) {
			icon47 = DialogUtil.loadImageIcon(AppContext.getIcon47Path());
		}
		return icon47;
	}

	public static Icon getIcon48() {
		if(icon48 == null) {
			icon48 = DialogUtil.loadImageIcon(iconPath27);
		}
		return icon48;
	}

	public static Icon getIcon49() {
		if(icon49 == null) {
			icon49 = DialogUtil.loadImageIcon(iconPath28);
		}
		return icon49;
	}

	public static Icon getIcon50() {
		if(icon50 == null) {
			icon50 = DialogUtil.loadImageIcon(iconPath29);
		}
		return icon50;
	}

	public static Icon getIcon51() {
		if(icon51 == null) {
			icon51 = DialogUtil.loadImageIcon(iconPath30);
		}
		return icon51;
	}

	public static Icon getIcon52() {
		if(icon52 == null) {
			icon52 = DialogUtil.loadImageIcon(iconPath31);
		}
		return icon52;
	}

	public static Icon getIcon53() {
		if(icon53 == null) {
			icon53 = DialogUtil.loadImageIcon(AppContext.getIcon53Path());
		}
		return icon53;
	}

	public static Icon getIcon54() {
		if(icon54 == null) {
			icon54 = DialogUtil.loadImageIcon(AppContext.getIcon54Path());
		}
		return icon54;
	}

	public static Icon getIcon55() {
		if(icon55 == null) {
			icon55 = DialogUtil.loadImageIcon(AppContext.getIcon55Path());
		}
		return icon55;
	}

	public static Icon getIcon56() {
		if(icon56 == null) {
			icon56 = DialogUtil.loadImageIcon(AppContext.getIcon56Path());
		}
		return icon56;
	}

	public static Icon getIcon57() {
		if(icon57 == null) {
			// iconPath32 and iconPath33 are read only by getIcon57 and getIcon58 among the getters
			// in this class.
			icon57 = DialogUtil.loadImageIcon(iconPath32);
		}
		return icon57;
	}

	public static Icon getIcon58() {
		if(icon58 == null) {
			icon58 = DialogUtil.loadImageIcon(iconPath33);
		}
		return icon58;
	}

	public static Icon getIcon59() {
		if(icon59 == null) {
			// Reads the second entry of iconPaths, while getIcon60 reads the first. The array has
			// exactly two entries, so 0 and 1 are the only valid indexes.
			icon59 = DialogUtil.loadImageIcon(iconPaths[1]);
		}
		return icon59;
	}

	public static Icon getIcon60() {
		if(icon60 == null) {
			icon60 = DialogUtil.loadImageIcon(iconPaths[0]);
		}
		return icon60;
	}

	public static Icon getIcon61() {
		if(icon61 == null) {
			// Same path as getIcon04, stored in its own field.
			icon61 = DialogUtil.loadImageIcon(iconPath06);
		}
		return icon61;
	}

	// Stored strings are XOR-encoded with a repeating five-value key
	private static String decode(final String encoded) {
		// toCharArray returns a fresh array, so XORing it in place leaves the input string
		// unchanged.
		final char[] data = encoded.toCharArray();
		for(int i = 0; i < data.length; i++) {
			final int key;
			// The key depends on the position modulo 5: 0 gives 67, 1 gives 82, 2 gives 38, 3
			// gives 65 and 4 gives 26. For example, index 8 gives 8 % 5 = 3, so that char is XORed
			// with 65.
			switch(i % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 26;
					break;
			}
			// XOR with the same key undoes itself, so running the result through the same key
			// sequence restores the input. Both operands fit in 16 bits, so the cast loses
			// nothing.
			data[i] = (char)(data[i] ^ key);
		}
		// intern returns the pooled instance, so equal decoded strings share one reference.
		return new String(data).intern();
	}

	/**
	 * Static initializers run in textual order and decode is a plain static method, so it can be
	 * called here. These values are set before any getter can be reached from outside the class.
	 */
	static private final String[] iconPaths = { decode(""), decode("") };
	/**
	 * These public constants are set by a method call, so they are not compile-time constants.
	 * Other classes read them from this class at runtime instead of inlining them.
	 */
	public static final String iconPath01 = decode("");
	public static final String iconPath02 = decode("");
	public static final String iconPath03 = decode("");
	public static final String iconPath04 = decode("");
	public static final String iconPath05 = decode("");
	public static final String iconPath06 = decode("");
	public static final String iconPath07 = decode("");
	public static final String iconPath08 = decode("");
	public static final String iconPath09 = decode("");
	public static final String iconPath10 = decode("");
	public static final String iconPath11 = decode("");
	public static final String iconPath12 = decode("");
	public static final String iconPath13 = decode("");
	public static final String iconPath14 = decode("");
	public static final String iconPath15 = decode("");
	public static final String iconPath16 = decode("");
	public static final String iconPath17 = decode("");
	public static final String iconPath18 = decode("");
	public static final String iconPath19 = decode("");
	public static final String iconPath20 = decode("");
	public static final String iconPath21 = decode("");
	public static final String iconPath22 = decode("");
	public static final String iconPath23 = decode("");
	public static final String iconPath24 = decode("");
	public static final String iconPath25 = decode("");
	public static final String iconPath26 = decode("");
	public static final String iconPath27 = decode("");
	public static final String iconPath28 = decode("");
	public static final String iconPath29 = decode("");
	public static final String iconPath30 = decode("");
	public static final String iconPath31 = decode("");
	public static final String iconPath32 = decode("");
	/**
	 * This is the last path set during initialization. An initializer placed above it that called
	 * a getter would read these fields while they are still null.
	 */
	public static final String iconPath33 = decode("");

	/**
	 * Cached like the numbered icons, but not filled by preloadIcons.
	 */
	private static Icon treeIcon = null;

	public static Icon getTreeIcon() {
		if(treeIcon == null) {
			// Loaded by a fixed file name rather than a decoded or AppContext path.
			treeIcon = DialogUtil.loadImageIcon("Session16.gif");
		}
		return treeIcon;
	}

	/**
	 * No field holds the result, so each call goes back to DialogUtil.loadImageIcon. To avoid
	 * repeated loading, callers that need the icon often should keep the returned object.
	 */
	public static Icon getDialogIcon() {
		return DialogUtil.loadImageIcon("about.gif");
	}

	/**
	 * Several states come in pairs, a base image and an InUse variant, such as active.gif and
	 * activeInUse.gif. Each one is loaded separately on every call.
	 */
	public static Icon getActiveIcon() {
		return DialogUtil.loadImageIcon("active.gif");
	}

	public static Icon getActiveInUseIcon() {
		return DialogUtil.loadImageIcon("activeInUse.gif");
	}

	public static Icon getBasicCategoryIcon() {
		return DialogUtil.loadImageIcon("basicCategory.gif");
	}

	public static Icon getBasicCategoryInUseIcon() {
		return DialogUtil.loadImageIcon("basicCategoryInUse.gif");
	}

	public static Icon getCheckIcon() {
		return DialogUtil.loadImageIcon("check.gif");
	}

	public static Icon getConnectedIcon() {
		return DialogUtil.loadImageIcon("connected.gif");
	}

	public static Icon getDefaultCategoryIcon() {
		return DialogUtil.loadImageIcon("defaultCategory.gif");
	}

	public static Icon getDefaultStatusIcon() {
		return DialogUtil.loadImageIcon("defaultStatus.gif");
	}

	public static Icon getDefaultTypeIcon() {
		return DialogUtil.loadImageIcon("defaultType.gif");
	}

	public static Icon getDisconnectedIcon() {
		return DialogUtil.loadImageIcon("disconnected.gif");
	}

	public static Icon getDynamicActiveIcon() {
		return DialogUtil.loadImageIcon("dynamicActive.gif");
	}

	public static Icon getDynamicActiveInUseIcon() {
		return DialogUtil.loadImageIcon("dynamicActiveInUse.gif");
	}

	public static Icon getDynamicIcon() {
		return DialogUtil.loadImageIcon("dynamic.gif");
	}

	public static Icon getDynamicInUseIcon() {
		return DialogUtil.loadImageIcon("dynamicInUse.gif");
	}

	public static Icon getFifthCategoryIcon() {
		return DialogUtil.loadImageIcon("fifthCategory.gif");
	}

	public static Icon getFifthTypeIcon() {
		return DialogUtil.loadImageIcon("fifthType.gif");
	}

	public static Icon getFirstTypeIcon() {
		return DialogUtil.loadImageIcon("firstType.gif");
	}

	public static Icon getFourthCategoryIcon() {
		return DialogUtil.loadImageIcon("fourthCategory.gif");
	}

	public static Icon getFourthTypeIcon() {
		return DialogUtil.loadImageIcon("fourthType.gif");
	}

	public static Icon getHiddenIcon() {
		return DialogUtil.loadImageIcon("hidden.gif");
	}

	public static Icon getHiddenInUseIcon() {
		return DialogUtil.loadImageIcon("hiddenInUse.gif");
	}

	public static Icon getInformationIcon() {
		return DialogUtil.loadImageIcon("information.gif");
	}

	public static Icon getListIcon() {
		return DialogUtil.loadImageIcon("list.gif");
	}

	public static Icon getLiveIcon() {
		return DialogUtil.loadImageIcon("live.gif");
	}

	public static Icon getModifiedIcon() {
		return DialogUtil.loadImageIcon("modified.gif");
	}

	public static Icon getModifiedInUseIcon() {
		return DialogUtil.loadImageIcon("modifiedInUse.gif");
	}

	public static Icon getNotLiveIcon() {
		return DialogUtil.loadImageIcon("notLive.gif");
	}

	public static Icon getPingIcon() {
		return DialogUtil.loadImageIcon("ping.gif");
	}

	public static Icon getPowerIcon() {
		return DialogUtil.loadImageIcon("power.gif");
	}

	public static Icon getPowerInUseIcon() {
		return DialogUtil.loadImageIcon("powerInUse.gif");
	}

	public static Icon getRdpIcon() {
		return DialogUtil.loadImageIcon("rdp.gif");
	}

	public static Icon getScreenShotIcon() {
		return DialogUtil.loadImageIcon("screenShot.gif");
	}

	public static Icon getSecondCategoryIcon() {
		return DialogUtil.loadImageIcon("secondCategory.gif");
	}

	public static Icon getSecondTypeIcon() {
		return DialogUtil.loadImageIcon("secondType.gif");
	}

	public static Icon getSeventhCategoryIcon() {
		return DialogUtil.loadImageIcon("seventhCategory.gif");
	}

	public static Icon getSharedIcon() {
		return DialogUtil.loadImageIcon("shared.gif");
	}

	public static Icon getSharedInUseIcon() {
		return DialogUtil.loadImageIcon("sharedInUse.gif");
	}

	public static Icon getSixthCategoryIcon() {
		return DialogUtil.loadImageIcon("sixthCategory.gif");
	}

	public static Icon getSshIcon() {
		return DialogUtil.loadImageIcon("ssh.gif");
	}

	public static Icon getStaticActiveIcon() {
		return DialogUtil.loadImageIcon("staticActive.gif");
	}

	public static Icon getStaticActiveInUseIcon() {
		return DialogUtil.loadImageIcon("staticActiveInUse.gif");
	}

	public static Icon getStaticIcon() {
		return DialogUtil.loadImageIcon("static.gif");
	}

	public static Icon getStaticInUseIcon() {
		return DialogUtil.loadImageIcon("staticInUse.gif");
	}

	public static Icon getSubCategoryIcon() {
		return DialogUtil.loadImageIcon("subCategory.gif");
	}

	public static Icon getThirdCategoryIcon() {
		return DialogUtil.loadImageIcon("thirdCategory.gif");
	}

	public static Icon getThirdTypeIcon() {
		return DialogUtil.loadImageIcon("thirdType.gif");
	}

	public static Icon getVncIcon() {
		return DialogUtil.loadImageIcon("vnc.gif");
	}

	public static Icon getWakeOnLanIcon() {
		// The last of the uncached getters. Whatever DialogUtil.loadImageIcon returns for this
		// name is passed straight through, with no fallback here.
		return DialogUtil.loadImageIcon("wakeOnLan.gif");
	}
}
