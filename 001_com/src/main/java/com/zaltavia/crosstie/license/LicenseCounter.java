package com.zaltavia.crosstie.license;

/**
 * LicenseCounter holds the guard counter checked by the license and
 * service classes; it stays 0.
 */
public class LicenseCounter {
    /** <code>count</code> is the guard counter */
    public static int count = 0;
}
