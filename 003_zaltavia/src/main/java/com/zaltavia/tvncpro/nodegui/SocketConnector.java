/*
 * Opens a session for a SessionState on a background thread. It first settles the address and host
 * name. In secure mode without keep-alive, a host name that is not numeric is accepted only when a
 * proxy host is set. With keep-alive but not secure, a reverse lookup of the address must succeed
 * unless the options disable it. It then picks a terminal type and option string and stores a
 * gateway ConnectRequest; a negative port on the owner becomes 7851. It takes the request's socket
 * for type 16, hands the socket to the gateway or the owner, and opens the session. A Telnet
 * session is connected and a BaseNode session is bound, and the run ends by setting status 3.
 * Failures go through the SessionState fail methods and end the run early.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.terminal.SyncTerminalType;

import java.net.Socket;

class SocketConnector implements Runnable {
    final SessionState owner;
    final String host;
    final String hostname;
    final boolean keepAlive;
    final boolean secure;
    final String terminalType;
    final String user;
    final String password;
    final String encoding;

    SocketConnector(SessionState sessionState, String host, String hostname, boolean keepAlive, boolean secure, String terminalType,
                    String user, String password, String encoding) {
        this.owner = sessionState;
        this.host = host;
        this.hostname = hostname;
        this.keepAlive = keepAlive;
        this.secure = secure;
        this.terminalType = terminalType;
        this.user = user;
        this.password = password;
        this.encoding = encoding;
    }

    @Override
    public void run() {
        int resultCode = ErrorReporter.resultCode;
        String address = this.host;
        String resolvedName = this.hostname;

        // The labelled block lets the secure branch skip the reverse-lookup step with break
        // resolve when resultCode is 0.
        resolve: {
            if (!this.keepAlive && this.secure) {
                // A missing or empty proxy host together with a name that is not numeric sets
                // failure code 4 and reports the name as an unknown host.
                if ((SessionState.getProxyHost(owner) == null ||
                        SessionState.getProxyHost(owner).length() <= 0) && !HostUtils.isNumericAddress(resolvedName)) {
                    SessionState.setFailureCode(owner, 4);
                    SessionState.failUnknownHost(owner, resolvedName);
                    return;
                }
                // In this branch the name itself becomes the address given to the request and the
                // session.
                address = resolvedName;
                if (resultCode == 0) {
                    break resolve;
                }
            }

            // If resultCode is nonzero, the secure branch reaches this point too. Its keepAlive
            // and secure values cannot pass the inner test, though, so no lookup runs for it.
            if (!SessionState.getOptions(owner).isReverseLookupDisabled()) {
                if (keepAlive && !secure) {
                    // A null or empty lookup result fails the run for that address before any
                    // request is built.
                    resolvedName = HostUtils.reverseLookup(address, true);
                    if (null == resolvedName || resolvedName.length() <= 0) {
                        SessionState.failReverseLookup(owner, address);
                        return;
                    }
                }
            }
        }

        // Resource entries 11 and 10 are given to SyncTerminalType along with the configured
        // terminalType, and its type name is the default choice.
        String primaryType = TextResources.get(11);
        String fallbackType = TextResources.get(10);
        SyncTerminalType terminal = new SyncTerminalType(primaryType, fallbackType, terminalType, false);
        String terminalName = terminal.getTypeName();

        // In gateway mode with preferences present, the preferred terminal type replaces the
        // detected one. If that is null or empty, strings[2] is used.
        if (SessionState.isGatewayMode() && AppContext.preferences != null) {
            terminalName = AppContext.preferences.getTerminalType();
        }

        if (terminalName == null || terminalName.length() <= 0) {
            terminalName = strings[2];
        }

        // The option string starts from strings[3]. Gateway mode appends strings[1] and then debug
        // logging appends strings[0], in that order.
        String options = strings[3];

        if (SessionState.isGatewayMode()) {
            options = options + strings[1];
        }
        if (DebugLog.isEnabled()) {
            options += strings[0];
        }

        // Any negative port selects 7851; 0 and above are used as they are.
        int port = SessionState.getPort(this.owner) >= 0 ? SessionState.getPort(this.owner) : 7851;
        SessionState.setRequest(this.owner, new com.zaltavia.tvncpro.gateway.request.ConnectRequest(
                address, port, terminalName, this.user, this.password, this.encoding, options));

        Socket socket = null;

        // Only a request of type 16 supplies a socket; otherwise socket stays null and is passed
        // on as null.
        if (16 == SessionState.getRequest(this.owner).getType()) {
            socket = SessionState.getRequest(this.owner).getSocket();
        }

        if (SessionState.isGatewayMode()) {
            // With a gateway present and not bypassed, the socket is attached to the gateway, and
            // the owner takes it and starts only when resultCode is nonzero. Without a gateway, or
            // when it is bypassed, the owner always takes the socket and starts.
            if (SessionState.getGateway() != null && !SessionState.isGatewayBypassed()) {
                SessionState.getGateway().attach(socket);
                if (resultCode != 0) {
                    SessionState.setSocket(this.owner, socket);
                    this.owner.startSession();
                }
            } else {
                SessionState.setSocket(this.owner, socket);
                this.owner.startSession();
            }
        }

        // The session gets both the address and the resolved name, which may differ after a
        // reverse lookup, along with the terminal built above.
        SessionState.setSession(this.owner, SessionState.openSession(this.owner, this.encoding, this.user, this.password,
                address, resolvedName, SecurityPolicy.getDefault(), socket, terminal, false));

        // A Telnet session is connected here. When resultCode is 0 it sets status 3 and returns
        // without the BaseNode binding.
        if (SessionState.getSession(this.owner) instanceof TelnetSession) {
            ((TelnetSession) SessionState.getSession(this.owner)).connect();
            if (resultCode == 0) {
                SessionState.setStatus(this.owner, 3);
                return;
            }
        }

        if (SessionState.getSession(this.owner) instanceof BaseNode) {
            SessionState.bindNode(this.owner, (BaseNode) SessionState.getSession(this.owner), socket);
        }

        // Every path that gets this far ends with status 3.
        SessionState.setStatus(this.owner, 3);
    }

    /**
     * Four constants, read by run as the two option suffixes, the fallback terminal name and the
     * base option string.
     */
    private static final String[] strings;
    static {
        // Each constant is stored XOR-masked with a five-value key.
        String[] decoded = new String[4];
        String[] encoded = {"", "", "", ""};
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] charArray = encoded[slot].toCharArray();
            int id = 0;
            do {
                int keyValue;
                switch (id % 5) {
                    case 0:
                        keyValue = 24;
                        break;
                    case 1:
                        keyValue = 17;
                        break;
                    case 2:
                        keyValue = 81;
                        break;
                    case 3:
                        keyValue = 15;
                        break;
                    default:
                        keyValue = 30;
                }
                charArray[id] = (char) (charArray[id] ^ keyValue);
                id++;
            } while (id < charArray.length);
            decoded[slot] = new String(charArray).intern();
        }
        strings = decoded;
    }
}
