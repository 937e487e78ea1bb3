package com.zaltavia.tvncpro.nodegui;

public final class LicenseChecker {
	/** Our debug flag. */
	private static final boolean debug = false;
	
	/**
	 * References to internal strings.
	 */
	private static final String[] lookupStrings;
	
	private LicenseChecker() {
	}
	
	/**
	 * Runs the license check when the platform requires one.
	 */
	public static boolean checkLicense() {
		boolean result = false;
		
		if (AppContext.platformDetector == null) {
			AppContext.platformDetector = new PlatformDetector();
		}
		
		if (AppContext.platformDetector != null) {
			result = AppContext.platformDetector.requiresLicenseCheck();
		}
		
		if (!result) {
			return true;
		}
		
		int rc = new LicenseDialog(null, lookupStrings[1]).getResult();
		
		if (rc != 2) {
			showError(lookupStrings[2] + rc);
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Simple public handle for checking state. Just calls checkLicense().
	 */
	public static boolean verify() {
		return checkLicense();
	} // end of verify()
	
	/**
	 * Logs an error message.
	 */
	private static void showError(String msg) {
		if (msg!=null) {
			DebugLog.log(lookupStrings[0] + msg);
		}
	}
	
	/**
	 * Reverses the XOR masking of an embedded string.
	 */
	private static String unscramble(String masked) {
		char[] chars = masked.toCharArray();
		
		for (int i=0; i<chars.length; i++) {
			int key;
			
			switch (i % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 118;
					break;
				default:
					key = 61;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
	/**
	 * Static string constants.
	 */
	static {
		final String tempResult[] = new String[1 + 2];
		
		tempResult[0] = "LicenseChecker: ";
		tempResult[1] = "iManager Licence";
		tempResult[2] = "the licence dialog returned ";
		
		lookupStrings = tempResult;
	} // end of <clinit>
	
} // end of LicenseChecker()
