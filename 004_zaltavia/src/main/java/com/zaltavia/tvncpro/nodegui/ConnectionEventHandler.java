/*
 * Turns status changes reported by the network client into updates on the owning ViewerPanel.
 * `onStatusChanged` first shows the raw status, then branches on the status code. Codes 2–3 mark
 * the viewer connected, 9–10 mark a normal close, and 4–8 and 11 record the code as the last error
 * and mark an error close. Code 14 tears the connection down and calls `ViewerPanel.reconnect`
 * with the values captured at construction; any other code shows a fallback text. All fields are
 * final, and the message texts come from MESSAGES, filled once by the static initializer.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionStatus;
import com.zaltavia.tvncpro.netclient.StatusListener;

class ConnectionEventHandler implements StatusListener {

    /**
     * Handed to `listener.connectionClosed` on the close, error and reconnect paths.
     */
    final PendingConnection connection;
    /**
     * target, callback, host, password, port, encrypted, reconnecting and shared are read only on
     * the status-14 path, which passes them unchanged to `ViewerPanel.reconnect`.
     */
    final Object target;
    final Settings callback;
    final String host;
    final String password;
    final int port;
    final boolean encrypted;
    final boolean reconnecting;
    final boolean shared;
    /**
     * hostConfig and sessionOptions go to every `updateConnectionState` call and to reconnect.
     */
    final HostConfig hostConfig;
    final TreeNode sessionOptions;
    /**
     * May be null; every use is guarded by a null check.
     */
    final ConnectionListener listener;
    final ViewerPanel owner;
    /**
     * Six texts: index 5 prefixes the raw status, 2 is shown on connect, 4 on close, 3 on error, 0
     * on reconnect and 1 for unhandled codes.
     */
    private static final String[] MESSAGES;

    ConnectionEventHandler(ViewerPanel owner, HostConfig hostConfig, TreeNode sessionOptions, ConnectionListener listener, PendingConnection connection, Object target, Settings callback, String host, String password, int port, boolean encrypted, boolean reconnecting, boolean shared) {
        this.owner = owner;
        this.hostConfig = hostConfig;
        this.sessionOptions = sessionOptions;
        this.listener = listener;
        this.connection = connection;
        this.target = target;
        this.callback = callback;
        this.host = host;
        this.password = password;
        this.port = port;
        this.encrypted = encrypted;
        this.reconnecting = reconnecting;
        this.shared = shared;
    }

    @Override
    public void onStatusChanged(ConnectionStatus status) {
        // Read once before any branch; its value decides whether a handled case stops or runs on
        // into the next.
        int flag = ErrorReporter.state;
        // A null status is ignored and leaves the panel untouched.
        if (status == null) {
            return;
        }
        // Every non-null status is first shown as MESSAGES[5] plus the status's string form; the
        // branch below then overwrites it.
        owner.setStatusText(MESSAGES[5] + status);
        // For example, code 7 selects the error branch and code 10 the normal-close branch.
        int id = status.getCode();
        // with a non-zero flag each handled state continues into the next one
        switch (id) {
            case 2:
            case 3:
                owner.setStatusText(MESSAGES[2]);
                owner.setErrorState(false);
                owner.updateConnectionState(hostConfig, sessionOptions, true);
                // Without a statusMonitor, handling ends here whatever the flag, so later cases
                // never run.
                if (owner.statusMonitor == null) {
                    return;
                }
                owner.statusMonitor.notifyState(1);
                if (flag == 0) {
                    return;
                }
            // Normal close: closes the progress dialog, tells the listener, clears the error
            // state, marks the panel disconnected and reports 2 to the monitor.
            case 9:
            case 10:
                owner.setStatusText(MESSAGES[4]);
                if (owner.progressDialog != null) {
                    owner.progressDialog.close();
                }
                if (listener != null) {
                    listener.connectionClosed(connection);
                }
                owner.setErrorState(false);
                owner.updateConnectionState(hostConfig, sessionOptions, false);
                if (owner.statusMonitor == null) {
                    return;
                }
                owner.statusMonitor.notifyState(2);
                if (flag == 0) {
                    return;
                }
            // Same steps as a normal close, but the code is stored as the panel's last error and
            // the error state is set; status 6, for example, stores 6.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
                owner.setStatusText(MESSAGES[3]);
                ViewerPanel.setLastError(owner, id);
                if (owner.progressDialog != null) {
                    owner.progressDialog.close();
                }
                if (listener != null) {
                    listener.connectionClosed(connection);
                }
                owner.setErrorState(true);
                owner.updateConnectionState(hostConfig, sessionOptions, false);
                if (owner.statusMonitor == null) {
                    return;
                }
                owner.statusMonitor.notifyState(2);
                if (flag == 0) {
                    return;
                }
            // The listener is told the old connection closed before reconnect starts a new one
            // with the same host, port, password and flags.
            case 14:
                owner.setStatusText(MESSAGES[0]);
                ViewerPanel.resetConnection(owner);
                ViewerPanel.setConnecting(false);
                if (owner.progressDialog != null) {
                    owner.progressDialog.close();
                }
                if (listener != null) {
                    listener.connectionClosed(connection);
                }
                ViewerPanel.reconnect(owner, target, hostConfig, sessionOptions, callback, host, password, port, encrypted, reconnecting, shared);
                if (flag == 0) {
                    return;
                }
                // Reached only with a non-zero flag, and it replaces the reconnect text with the
                // fallback one.
                owner.setStatusText(MESSAGES[1]);
                return;
            // Covers codes 0, 1, 12, 13, codes above 14 and negative codes.
            default:
                owner.setStatusText(MESSAGES[1]);
                return;
        }
    }

    static {
        // Fills the six entries one per pass of the outer loop. Each pass XORs every char of the
        // current literal with a key picked by its position, interns the result and stores it at
        // index. step then chooses the next slot: starting at step -1, the default case fills slot
        // 0. Steps 0 to 4 then fill slots 1 to 5 in order.
        String[] decoded = new String[6];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;
        outer:
        while (true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int ready;
            // ready alternates the inner loop between a completion check (1) and transforming one
            // char (0).
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        // The five keys repeat by position; position 7, for example, uses 7 % 5 =
                        // 2 and so key 108.
                        switch (pos % 5) {
                            case 0:
                                key = 53;
                                break;
                            case 1:
                                key = 64;
                                break;
                            case 2:
                                key = 108;
                                break;
                            case 3:
                                key = 117;
                                break;
                            default:
                                key = 107;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    ready = 1;
                    continue;
                }
                // All chars are transformed once pos reaches the length.
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[index] = value;
                            target = decoded;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue outer;
                        case 1:
                            target[index] = value;
                            target = decoded;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue outer;
                        case 2:
                            target[index] = value;
                            target = decoded;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue outer;
                        case 3:
                            target[index] = value;
                            target = decoded;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue outer;
                        case 4:
                            target[index] = value;
                            // MESSAGES is assigned once, after the last slot is stored.
                            MESSAGES = decoded;
                            break outer;
                        default:
                            target[index] = value;
                            target = decoded;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue outer;
                    }
                }
                ready = 0;
            }
        }
    }
}
