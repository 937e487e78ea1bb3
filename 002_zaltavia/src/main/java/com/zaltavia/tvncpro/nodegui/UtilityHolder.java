/*
 * Declares no members; the private constructor blocks creating instances.
 */
package com.zaltavia.tvncpro.nodegui;

public final class UtilityHolder {
    private UtilityHolder() {
    }
}
