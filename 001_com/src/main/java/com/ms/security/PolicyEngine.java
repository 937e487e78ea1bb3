/*
 * Both one-argument overloads that take a PermissionID return at once; a(String) ignores its name
 * and returns a new PermissionID.
 */
package com.ms.security;

public class PolicyEngine {
    public static void a(PermissionID id) {
    }

    public static void b(PermissionID id) {
    }

    public static synchronized PermissionID a(String name) {
        return new PermissionID();
    }
}
