/*
 * Holds six public int fields; copy duplicates them with Object.clone, which for this Cloneable
 * class is a shallow field copy.
 */
package com.ms.service;

public final class ServiceStatus implements Cloneable {

    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    private static final String z;
    
    static {
        final String encText = "";
        final char[] buf = encText.toCharArray();
        for (int i = 0, n = buf.length; i < n; i ++) {
            char c = buf[i];
            switch (i % 5) {
                case 0: c ^= 'M'; break;
                case 1: c ^= 'N'; break;
                case 2: c ^= 'H'; break;
                case 3: c ^= 19; break;
                default: c ^= 'A'; break;
            }
            buf[i] = c;
        }
        z = "Cannot copy the service status: ";
    }

    ServiceStatus copy() {
        try {
            return (ServiceStatus)this.clone();
        } catch (CloneNotSupportedException e) {
            System.err.println(new StringBuffer().append(z).append(e).toString());
            Service.kill();
            return null;
        }
    }
}
