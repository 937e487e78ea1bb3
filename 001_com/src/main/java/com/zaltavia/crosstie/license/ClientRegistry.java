package com.zaltavia.crosstie.license;

import com.zaltavia.crosstie.keys.LicenseApi;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ClientRegistry keeps the clients that hold a seat, one entry per
 * client address, up to the licensed number of clients. Clients that
 * have not been seen for the timeout lose their seat.
 */
public class ClientRegistry implements LicenseApi {
    // instance variables
    /** <code>maxClients</code> is the number of seats */
    protected int maxClients;

    /** <code>timeout</code> is the time after which a silent client loses its seat, in ms */
    protected long timeout;

    /** <code>interval</code> is the least time between two timeout checks, in ms */
    protected int interval;

    /** <code>lastCheck</code> is the time of the last timeout check */
    protected long lastCheck;

    /** <code>clients</code> maps client addresses to their entries */
    protected Hashtable clients;

    /** Constructs a registry for the given number of seats */
    public ClientRegistry(int maxClients, long timeout, int interval) {
        this.maxClients = maxClients;
        this.timeout = timeout;
        this.interval = interval;
        clients = new Hashtable();
    }

    /** Gives the client a seat, or counts one more use of its seat; false when all seats are taken */
    public synchronized boolean register(InetAddress address) {
        ClientEntry entry = (ClientEntry) clients.get(address);
        if (entry != null) {
            entry.retain();
            entry.touch();
            return true;
        }
        if (clients.size() >= maxClients) return false;
        clients.put(address, new ClientEntry(address));
        return true;
    }

    /** Renews the seat of the client; false when it holds none */
    public synchronized boolean renew(InetAddress address) {
        ClientEntry entry = (ClientEntry) clients.get(address);
        if (entry == null) return false;
        entry.touch();
        return true;
    }

    /** Counts one use of the client's seat less and frees the seat after its last use */
    public synchronized boolean release(InetAddress address) {
        ClientEntry entry = (ClientEntry) clients.get(address);
        if (entry == null) return false;
        if (entry.release() <= 0) clients.remove(address);
        return true;
    }

    /** Frees the seats of the clients that have been silent for longer than the timeout */
    public synchronized void checkTimeouts() {
        long now = System.currentTimeMillis();
        if (now - lastCheck < interval) return;
        lastCheck = now;
        Enumeration entries = new Vector(clients.values()).elements();
        while (entries.hasMoreElements()) {
            ClientEntry entry = (ClientEntry) entries.nextElement();
            if (now - entry.getLastSeen() > timeout) clients.remove(entry.getAddress());
        }
    }

    /** Returns the number of seats taken */
    public synchronized int size() {
        return clients.size();
    }
}
