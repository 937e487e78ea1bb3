/*
 * Connects a tree node. It checks the node's property bits, resolves name, address, port and host,
 * builds a Request, and then updates the node, the controller and the status listener according to
 * the Request status. startConnect derives every value from the node's state, while
 * startConnectWith takes name, host and port from the caller; both pass through isConnectable,
 * prepare and getOverrideHost and end in finishConnect, which marks the node connected or failed
 * and may refresh it. On failure the plain or the secure error table is shown, chosen by property
 * bit 512. The static initializer fills all status tags and message tables once, before any method
 * runs.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionAction extends AbstractItemFilter
    implements ErrorCodes, com.zaltavia.tvncpro.core.records.ActionHost {

    /**
     * Five-entry table shown for failures on nodes without bit 512, and whenever the node's
     * properties can't be read.
     */
    private static String[] errorMessages;

    /**
     * Appended to the host before it is stored in the node's record.
     */
    private static String hostSeparator;

    /**
     * Seven-entry table shown for failures on nodes whose properties have bit 512 set.
     */
    private static final String[] secureErrorMessages;

    /**
     * Logged and shown on the status listener when a connection attempt starts.
     */
    private static String connectingTag;

    /**
     * Four-entry table: [0] prefixes the status number in the error report, [1] is the default
     * address, [2] is the text reported on a NullPointerException, and [3] is the override value
     * that leaves the host name unchanged.
     */
    private static String[] messages;

    /**
     * Logged and shown after a request returns status 3 in startConnect.
     */
    private static String connectedTag;

    // Decodes the status tags and message tables
    static {
        // Every string goes through the same loop: each char is XORed with a key picked by its
        // position modulo 5, one char per pass of the inner loop, and the result is interned. The
        // step number then decides where the value goes and which step follows: steps 3, 4 and 5
        // set connectingTag, hostSeparator and connectedTag; step -1 and steps 0 to 2 fill
        // messages[0..3]; steps 6 to 10 fill errorMessages[0..4]; steps 11 to 17 fill
        // secureErrorMessages[0..6], after which the loop ends.
        String[] table = new String[4];
        String[] target = table;
        int slot = 0;
        String encoded = "";
        int next = 3;
        decode: while (true) {
            int step = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // State 0 XORs the next char and state 1 checks whether pos has reached the end;
            // strings longer than one char start with the check.
            if (length <= 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 85;
                                break;
                            case 1:
                                key = 103;
                                break;
                            case 2:
                                key = 57;
                                break;
                            case 3:
                                key = 125;
                                break;
                            default:
                                key = 54;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        if ((end = end) != 0) {
                            break;
                        }
                        work = buffer;
                        at = end;
                    }
                    state = 1;
                    continue;
                }
                if ((end = end) <= pos) {
                    String value = new String(buffer).intern();
                    switch (step) {
                        case 0:
                            target[slot] = value;
                            target = table;
                            slot = 2;
                            encoded = "";
                            next = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = table;
                            slot = 3;
                            encoded = "";
                            next = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            // Step 2 completes the four-slot table, publishes it as messages and
                            // starts a fresh five-slot table for errorMessages.
                            messages = table;
                            table = new String[5];
                            target = table;
                            slot = 0;
                            encoded = "";
                            next = 6;
                            continue decode;
                        case 3:
                            connectingTag = value;
                            encoded = "";
                            next = 4;
                            continue decode;
                        case 4:
                            hostSeparator = value;
                            encoded = "";
                            next = 5;
                            continue decode;
                        case 5:
                            connectedTag = value;
                            encoded = "";
                            next = -1;
                            continue decode;
                        case 6:
                            target[slot] = value;
                            target = table;
                            slot = 1;
                            encoded = "";
                            next = 7;
                            continue decode;
                        case 7:
                            target[slot] = value;
                            target = table;
                            slot = 2;
                            encoded = "";
                            next = 8;
                            continue decode;
                        case 8:
                            target[slot] = value;
                            target = table;
                            slot = 3;
                            encoded = "";
                            next = 9;
                            continue decode;
                        case 9:
                            target[slot] = value;
                            target = table;
                            slot = 4;
                            encoded = "";
                            next = 10;
                            continue decode;
                        case 10:
                            target[slot] = value;
                            // Step 10 publishes the five-slot table as errorMessages and starts
                            // the seven-slot table for the secure messages.
                            errorMessages = table;
                            table = new String[7];
                            target = table;
                            slot = 0;
                            encoded = "";
                            next = 11;
                            continue decode;
                        case 11:
                            target[slot] = value;
                            target = table;
                            slot = 1;
                            encoded = "";
                            next = 12;
                            continue decode;
                        case 12:
                            target[slot] = value;
                            target = table;
                            slot = 2;
                            encoded = "";
                            next = 13;
                            continue decode;
                        case 13:
                            target[slot] = value;
                            target = table;
                            slot = 3;
                            encoded = "";
                            next = 14;
                            continue decode;
                        case 14:
                            target[slot] = value;
                            target = table;
                            slot = 4;
                            encoded = "";
                            next = 15;
                            continue decode;
                        case 15:
                            target[slot] = value;
                            target = table;
                            slot = 5;
                            encoded = "";
                            next = 16;
                            continue decode;
                        case 16:
                            target[slot] = value;
                            target = table;
                            slot = 6;
                            encoded = "";
                            next = 17;
                            continue decode;
                        case 17:
                            target[slot] = value;
                            secureErrorMessages = table;
                            break decode;
                        // Step -1 is reached after connectedTag, stores slot 0 of the first table
                        // and moves on to step 0.
                        default:
                            target[slot] = value;
                            target = table;
                            slot = 1;
                            encoded = "";
                            next = 0;
                            continue decode;
                    }
                }
                state = 0;
            }
        }
    }

    @Override
    protected boolean isConnectable(TreeNode node) {
        // A node is connectable when bit 2 or bit 4 of its properties is set, e.g. properties 6 or
        // 4 pass while 1 or 8 do not; a null node makes getProperties throw, and the result is
        // false.
        int properties = -1;
        try {
            properties = node.getProperties();
            return (properties & 2) == 2 || (properties & 4) == 4;
        } catch (NullPointerException e) {
        }
        return false;
    }

    /**
     * Uses the secure table when bit 512 is set, e.g. properties 514 do and 2 do not. A null node,
     * as passed by showDefaultFailure, lands in the outer catch and falls back to errorMessages.
     */
    protected void showFailure(TreeNode node) {
        String[] messages = null;
        try {
            int properties = node.getProperties();
            boolean secure = false;
            try {
                secure = (properties & 512) == 512;
            } catch (NullPointerException e) {
                throw e;
            }
            
            if (secure) {
                messages = secureErrorMessages;
            } else {
                messages = errorMessages;
            }
        } catch (NullPointerException e) {
            messages = errorMessages;
        }
        
        ErrorReporter.showErrors(messages);
    }

    @Override
    protected void showDefaultFailure() {
        // Passing null sends control through the NullPointerException branch of showFailure, so
        // the plain error table is shown.
        showFailure(null);
    }

    @Override
    protected void finishConnect(TreeController ctrl, TreeNode node, boolean success) {
        // When selectedNode is set it takes precedence over the node passed in, so the state
        // change goes to the selected node.
        TreeNode target = selectedNode != null ? selectedNode : node;
        NodeState state = null;
        Dispatcher dispatcher = null;
        if (target != null) {
            state = target.getState();
            if (state != null) {
                state.setConnected(success);

                // On failure the node is marked failed. With status tracking on, it is also marked
                // offline when its dispatcher has no active entries, and the refresh is skipped;
                // if the dispatcher is missing, the refresh happens only when ErrorReporter.mode
                // is non-zero.
                if (!success) {
                    target.setFailed(true);
                    boolean refresh = true;
                    if (AppContext.isStatusTracking()) {
                        try {
                            dispatcher = state.getDispatcher();
                            if (dispatcher.getActiveCount() == 0) {
                                target.setOffline(true);
                            }
                            refresh = false;
                        } catch (NullPointerException e) {
                            refresh = ErrorReporter.mode != 0;
                        }
                    }

                    if (refresh) {
                        ctrl.refreshNode(target);
                    }
                }
            }
        }

        // updateNode and updateState run on every outcome, even when target or its state is null;
        // resetState follows only a failure.
        ctrl.updateNode(target);
        updateState(success);
        if (!success) {
            resetState();
        }
    }

    @Override
    protected boolean startConnect(TreeController ctrl, TreeNode node) {
        Request request = null;
        String message = null;
        try {
            if (isConnectable(node)) {
                setBusy(true);
                Logger.log(connectingTag);
                if (statusListener != null) {
                    statusListener.showStatus(connectingTag);
                }
                
                NodeState state = node.getState();
                String name = state.getName();
                int port = -1;
                Record record = state.getRecord();
                String host = node.getHostName();
                
                String address = null;
                boolean shared = false;
                // A custom address uses this filter's own address and port; otherwise the address
                // is messages[1] and the port comes from the dispatcher's protocol info.
                if (node.hasCustomAddress()) {
                    address = AddressUtils.toHostString(getCustomAddress());
                    port = getCustomPort();

                } else {
                    ProtocolInfo protocolInfo = state.getDispatcher().getProtocolInfo();
                    address = messages[1];
                    port = protocolInfo.getPort();
                }

                // An overridden port takes precedence over both sources above.
                if (node.isPortOverridden()) {
                    port = state.getPort();
                }

                // prepare runs before getOverrideHost so the override is read for this node. An
                // override replaces the address and, unless it equals messages[3], the host name
                // as well.
                prepare(node);
                String test = getOverrideHost();
                if (test != null) {
                    address = test;
                    if (!test.equals(messages[3])) {
                        host = test;
                    }
                }

                try {
                    if (null != state) {
                        if (state instanceof LocalNodeState) {
                            LocalNodeState localState = (LocalNodeState) state;
                            int addr = localState.getAddress();
                            // 2130706433 is 127.0.0.1
                            if (addr != 2130706433) {
                                host = localState.getHostAddress();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    throw e;
                }

                // host may still be null here; then no separator is added and the record receives
                // null.
                if (null != host) {
                    host = host + hostSeparator;
                }

                try {
                    if (record != null) {
                        record.setHost(host);
                    }
                } catch (NullPointerException e) {
                    throw e;
                }

                // shared stays false on this path, while startConnectWith passes true.
                request = new Request(this, name, address, port, shared, state.getSettings(), record);

                // From here on, port holds the request status rather than a port number.
                port = request.getStatus();
                if (port == 3) {
                    state.setRequest(request);
                    setError(false);
                    finishConnect(ctrl, node, true);
                    Logger.log(connectedTag);
                    if (statusListener != null) {
                        statusListener.showStatus(connectedTag);
                    }
                    return true;
                }

                setError(true);
                finishConnect(ctrl, node, false);
                message = messages[0] + port;
                ErrorReporter.report(-2192, message);
                return false;
            } 

            setBusy(false);
            showFailure(node);
            return false;
        } catch (NullPointerException e) {
            // Any NullPointerException in the steps above, such as a node without state, is
            // reported with messages[2] and kind 6 and counts as a failed attempt.
            reportError(messages[2], owner, node, 6);
            return false;
        }
    }

    @Override
    protected boolean startConnectWith(Object source, TreeController ctrl, TreeNode node, NodeState state, String name, String host, int port) {
        try {
            if (isConnectable(node)) {
                try {
                    setBusy(true);
                    Logger.log(connectingTag);
                    if (statusListener != null) {
                        statusListener.showStatus(connectingTag);
                    }
                } catch (NullPointerException e) {
                    throw e;
                }
                
                prepare(node);
                String test = getOverrideHost();
                if (test != null) {
                    host = test;
                }
                
                Request request = new Request(this, name, host, port, true, state.getSettings(), state.getRecord());
                
                int result = request.getStatus();
                try {
                    if (result == 3) {
                        state.setRequest(request);
                        setError(false);
                        finishConnect(ctrl, node, true);
                        return true;
                    }
                } catch (NullPointerException e) {
                    throw e;
                }
                
                setError(true);
                finishConnect(ctrl, node, false);
                String error = messages[0] + result;       
                ErrorReporter.report(-2192, error);
                
                return false;
            }
            
            setBusy(false);
            showFailure(node);
            return false;  
        } catch (NullPointerException e) {
            throw e;
        } 
    }
}
