/*
 * Runs a daemon watchdog thread at priority 10 that calls Service.kill when a watched state change
 * is late or lands outside an allowed mask. Callers and the thread meet on this object's monitor.
 * StateChangeRequired stores the mask in b, optionally puts a one-off timeout in a.g.f, and calls
 * wake, which notifies and then waits until run notifies back. run snapshots the service fields in
 * fetchServiceState, waits up to f milliseconds and then checks the outcome. disableAssassin and
 * enableAssassin park and release the thread through disabledLoop.
 */
package com.ms.service;

import com.zaltavia.crosstie.license.LicenseCounter;

class ServiceKiller extends Thread {

    ServiceKiller(Service service) {
        // Starting with c set makes the first pass of run watch at once instead of idling.
        this.c = true;
        this.i = 30000L;
        this.a = service;
        this.setDaemon(true);
        this.setPriority(10);
        // The initial mask 8 lets only a.g.a == 4 pass the check in run.
        this.b = 8;
    }

    private boolean d;
    private long g;
    private int j_2;
    private int k;
    private int e;
    boolean c;
    private boolean l;
    private long h;
    private long f;
    Service a;
    long i;
    int b;
    static final int m = 1;
    static final int n = 2;
    static final int o = 4;
    static final int p = 8;
    static final int q = 16;
    static final int r = 32;
    static final int s = 64;
    static final boolean t = false;
    private static final String z;

    static {
        final String encText = "";
        final char[] buf = encText.toCharArray();
        for (int i = 0, n = buf.length; i < n; i ++) {
            char c = buf[i];
            switch (i % 5) {
                case 0: c ^= 64; break;
                case 1: c ^= 62; break;
                case 2: c ^= 13; break;
                case 3: c ^= 16; break;
                default: c ^= 52; break;
            }
            buf[i] = c;
        }
        z = new String(buf).intern();
    }

    // Watchdog: kills the service when a state change does not arrive in time
    // or ends in a state that the requested mask does not allow.
    public void run() {
        int flag = Service.S;
        this.setName(z);
        synchronized(this) {
            // Marks that run holds the monitor, so from then on wake hands off to this thread
            // instead of returning at once.
            this.l = true;

            while(true) {
                if (this.c) {
                    this.c = false;
                    this.fetchServiceState();
                    this.g = System.currentTimeMillis();

                    try {
                        // notify releases a caller parked in wake; wait(f) then returns on the
                        // next notify or when f ms have passed.
                        this.notify();
                        this.wait(this.f);
                    } catch (InterruptedException e) {
                        Service.kill();
                    }

                    if (!this.isActive()) {
                        this.disabledLoop();
                        if (flag == 0) {
                            continue;
                        }
                    }

                    // wait(f) returns the same way on a notify and on a timeout, so only the
                    // elapsed time tells them apart.
                    if (System.currentTimeMillis() - this.g >= this.f) {
                        Service.kill();
                        if (flag == 0) {
                            continue;
                        }
                    }

                    // When the state is unchanged but a.g.e has changed, the watch is rearmed. A
                    // newly set one-off timeout in a.g.f is used as is; otherwise h is put back so
                    // the next fetch repeats the same limit. For example, h = 10000 gives f =
                    // 15000 again.
                    if (this.j_2 == this.a.g.a
                        && this.k != this.a.g.e) {
                        this.c = true;

                        if (this.a.g.f != 0) {
                            continue;
                        }

                        this.a.g.f = (int)this.h;
                        if (flag == 0) {
                            continue;
                        }
                    }

                    // Each state passes only when its bit is set in the snapshot mask e: 1→1, 3→4,
                    // 4→8, 5→16, 6→32, 7→64. Any other value, 2 included, calls Service.kill. With
                    // the default mask 8, state 4 loops on and state 1 leads to Service.kill.
                    switch(this.a.g.a) {
                        case 1:
                            if ((this.e & 1) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        case 4:
                            if ((this.e & 8) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        case 3:
                            if ((this.e & 4) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        case 5:
                            if ((this.e & 16) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        case 6:
                            if ((this.e & 32) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        case 7:
                            if ((this.e & 64) != 0) {
                                continue;
                            }

                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                        default:
                            Service.kill();
                            if (flag == 0) {
                                continue;
                            }
                    }
                }

                // This is the idle path while c is false. It notifies the caller, waits with no
                // limit, and then stays in disabledLoop while the thread is inactive.
                try {
                    this.notify();
                    this.wait();
                    while (!this.isActive()) {
                        this.disabledLoop();
                        if (flag == 0) {
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    Service.kill();
                }
            }
        }
    }

    /**
     * A timeout of 0 makes wait(f) wait with no limit, after which the elapsed check in run always
     * calls Service.kill.
     */
    synchronized void setDefaultTimeout(long timeout) {
        this.i = timeout;
    }

    void fetchServiceState() {
        int flag = Service.S;
        this.k = this.a.g.e;
        this.j_2 = this.a.g.a;
        this.e = this.b;
        this.h = this.a.g.f;
        if (this.a.g.f != 0) {
            // A one-off timeout is used once, with 5 s added, then cleared.
            this.f = this.a.g.f + 5000L;
            this.a.g.f = 0;
        } else {
            // Without a one-off timeout the default i applies, which is 30000 ms unless
            // setDefaultTimeout changed it.
            this.f = this.i;
            if (flag != 0) {
                LicenseCounter.count += 1;
            }
        }

    }

    private void wake() {
        // Before run has started there is no thread to hand off to, so wake returns at once.
        if (!this.l) return;
        synchronized(this) {
            try {
                this.notify();
                // Callers already hold the monitor, so this lock is reentrant. The wait blocks the
                // caller until run next notifies.
                this.wait();
            } catch (InterruptedException e) {
                Service.kill();
            }

        }
    }

    synchronized void disableAssassin() {
        // Returns early when already disabled, so a repeated call causes no handoff.
        if (this.d) return;
        this.d = true;
        this.wake();
    }

    synchronized void enableAssassin() {
        if (!this.d) return;
        this.d = false;
        this.wake();
    }

    synchronized void StateChangeRequired(int state) {
        int flag = Service.S;
        // State 0 clears c when Service.S is zero, so run idles instead of watching; any other
        // state arms a watch.
        if (state == 0) {
            this.c = false;
            if (flag != 0) {
                this.c = true;
            }
        } else {
            this.c = true;
        }

        this.b = state;
        this.wake();
    }

    synchronized void StateChangeRequired(int state, long timeout) {
        // The cast keeps only the low 32 bits of the timeout, and fetchServiceState later adds
        // 5000 ms to it.
        this.a.g.f = (int)timeout;
        this.StateChangeRequired(state);
    }

    synchronized boolean isActive() {
        return !this.d && !Service.K;
    }

    private synchronized void disabledLoop() {
        // Loops because wait can return on any notify or spuriously. Each pass notifies first, so
        // a caller waiting in wake is not left blocked.
        while(!this.isActive()) {
            this.notify();

            try {
                this.wait();
            } catch (InterruptedException e) {
                Service.kill();
            }
        }

    }

}
