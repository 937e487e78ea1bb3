/*
 * Declares fifteen static final PermissionID fields, a through o, and one static boolean p; the
 * constants are null, so code that calls a method on one of them throws NullPointerException.
 */
package com.ms.security;

/**
 * Placeholder permission identifiers; every constant is left null.
 */
public class PermissionID {
    public static final PermissionID a = null;
    public static final PermissionID b = null;
    public static final PermissionID c = null;
    public static final PermissionID d = null;
    public static final PermissionID e = null;
    public static final PermissionID f = null;
    public static final PermissionID g = null;
    public static final PermissionID h = null;
    public static final PermissionID i = null;
    public static final PermissionID j = null;
    public static final PermissionID k = null;
    public static final PermissionID l = null;
    public static final PermissionID m = null;
    public static final PermissionID n = null;
    public static final PermissionID o = null;
    /**
     * Not final and never assigned here, so it reads false until some caller sets it.
     */
    public static boolean p;
}
