package com.zaltavia.crosstie.license;

import com.zaltavia.crosstie.keys.LicenseApi;

import java.net.InetAddress;

/**
 * ClientEntry is a container class for tracking a single client
 * by its address.
 */

public class ClientEntry implements LicenseApi {
    // instance variables
    /** An ID is the IP Address */
    protected InetAddress address;

    /** <code>lastSeen</code> is the time of the last touch */
    protected long lastSeen;

    /** <code>refCount</code> is the reference count of this client */
    protected int refCount;

    /** Constructs an instance of ClientEntry */
    public ClientEntry(InetAddress address) {
        this.address = address;
        touch();
        refCount = 1;
    }

    /** Updates the last connection to now */
    public void touch() {
        lastSeen = System.currentTimeMillis();
    }

    /** Returns the current value of the timestamp */
    public long getLastSeen() {
        return lastSeen;
    }

    /** Returns the value of the <code>address</code> instance variable */
    public InetAddress getAddress() {
        return address;
    }

    /** Increases the reference count and returns it */
    public int retain() {
        return ++refCount;
    }

    /** Decreases the reference count and returns it */
    public int release() {
        return --refCount;
    }

    /** Returns the current value of the reference count */
    public int getRefCount() {
        return refCount;
    }

    /** Uses the hash code of the address */
    public int hashCode() {
        return address.hashCode();
    }

    /** Two entries are equal when their addresses are equal */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof ClientEntry) {
            if (this.address.equals(((ClientEntry) obj).address)) result = true;
        } // validate same type
        return result;
    }
}
