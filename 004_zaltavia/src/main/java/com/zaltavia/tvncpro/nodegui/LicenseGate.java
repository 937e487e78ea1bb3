/*
 * Static license check that asks LicenseStore whether the license is valid and, on request,
 * reports the failure through ErrorReporter using a fixed five-entry string table.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Checks whether the product is licensed. Stateless.
 */
public final class LicenseGate implements Action2 {

    /**
     * Error code passed with the whole string table when a failure is reported.
     */
    static final int SW_INVALID = -2664;
    private static final String[] strings;

    private LicenseGate() {
    }

    private static void reportFailure() {
        ErrorReporter.showErrors(SW_INVALID, strings);
    }

    /**
     * Returns LicenseStore.isValid() unchanged; a dialog is raised only when the result is false
     * and surfaceMessage is true.
     */
    public static boolean ensureLicensed(boolean surfaceMessage) {
        if (!LicenseStore.isValid()) {
            if (surfaceMessage) {
                reportFailure();
            }
            return false;
        }
        return true;
    }

    /**
     * Silent variant: never reports, only returns the check result.
     */
    public static boolean isLicensed() {
        return ensureLicensed(false);
    }

    // decodes the XOR-masked string table
    static {
        String[] tempArray = { "", "", "", "", "" };
        for (int temp_start = 0; temp_start < tempArray.length; temp_start++) {
            char[] temp_chars = tempArray[temp_start].toCharArray();
            for (int temp_loc = 0; temp_loc < temp_chars.length; temp_loc++) {
                // Same five-key XOR cycle as the other classes, but with this class's own keys,
                // applied to each of the five entries.
                temp_chars[temp_loc] = (char) (temp_chars[temp_loc] ^ (temp_loc % 5 == 0 ? 105 : (temp_loc % 5 == 1 ? 42 : (temp_loc % 5 == 2 ? 10 : (temp_loc % 5 == 3 ? 5 : 23)))));
            }
            tempArray[temp_start] = new String(temp_chars).intern();
        }
        strings = tempArray;
    }

}
