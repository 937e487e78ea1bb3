package com.zaltavia.crosstie.keys;

/**
 * LicenseApi marks the classes of the license and key packages.
 */
public interface LicenseApi {
}
