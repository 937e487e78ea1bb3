/*
 * Runs a connect for a shell session. It works out the host and the terminal type, builds the
 * ConnectionParams, may hand the socket to a viewer, then creates and starts the session and sets
 * the owner's state to 3. All shared state lives on the owner ShellTask and is reached through
 * static accessors, in this order: setParams, then setSocket, then setSession, then setState. An
 * address that cannot be resolved, or one that is incomplete, is reported, and the method returns
 * before any params or session are created.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.session.config.ConnectionParams;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.terminal.SyncTerminalType;

import java.net.Socket;

class ConnectTask implements Runnable {

    /**
     * Slot 0 is the fallback terminal type, slot 2 the base flags, slot 3 is appended when
     * embedded, and slot 1 is appended when debug logging is on.
     */
    private static final String[] labels;

    // Decode the XOR-obfuscated string constants
    static {
        String[] encoded = { "", "", "", "" };
        String[] frame = new String[4];
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] buffer = encoded[slot].toCharArray();
            int idx = 0;
            do {
                int mask;
                switch (idx % 5) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 92;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    default:
                        mask = 113;
                }
                buffer[idx] = (char) (buffer[idx] ^ mask);
                idx++;
            } while (idx < buffer.length);
            frame[slot] = new String(buffer).intern();
        }
        labels = frame;
    }

    final ShellTask owner;
    final String address;
    final String terminalName;
    /**
     * Together with promptOnFail, selects how address and terminalName are reconciled in run().
     */
    final boolean useTunnel;
    final boolean promptOnFail;
    final String termType;

    /**
     * These three proxy values pass unchanged into both ConnectionParams and createSession.
     */
    final String proxyHost;
    final String proxyUser;
    final String proxyPass;

    ConnectTask(ShellTask owner, String address, String terminalName, boolean useTunnel, boolean promptOnFail, String termType, String proxyHost, String proxyUser, String proxyPass) {
        this.owner=owner;
        this.address=address;
        this.terminalName=terminalName;
        this.useTunnel=useTunnel;
        this.promptOnFail=promptOnFail;
        this.termType = termType;
        this.proxyHost=proxyHost;
        this.proxyUser=proxyUser;
        this.proxyPass=proxyPass;
    }

    public void run() {
        // derivedFrom becomes the host given to ConnectionParams; derivedFrom2 starts as the
        // terminal name and may be replaced by a resolved address.
        String derivedFrom=address;
        String derivedFrom2=terminalName;

        // When useTunnel is true or promptOnFail is false, the address is kept. Only when
        // useTunnel is true, promptOnFail is false and the options are not fixed is the terminal
        // name replaced by AddressUtils.resolve(address, true). In the remaining case, useTunnel
        // false with promptOnFail true, the terminal name becomes the host or error 4 is raised.
        if (useTunnel || !promptOnFail) {
            if (ShellTask.getOptions(owner).isFixed() || !useTunnel || promptOnFail) {
                ;
            } else {
                derivedFrom2 = AddressUtils.resolve(derivedFrom,true);
                // A null or empty resolution aborts before any params or session exist.
                if (derivedFrom2 == null || derivedFrom2.length() <= 0) {
                    ShellTask.reportUnresolved(owner, derivedFrom);
                    return;
                }
            }
        }
        else if ((ShellTask.getPresetAddress(owner) != null && ShellTask.getPresetAddress(owner).length() > 0) || !AddressUtils.isIncomplete(derivedFrom2)) {
            // The terminal name now also serves as the host, so createSession receives the same
            // string for both.
            derivedFrom = derivedFrom2;
        }
        else {
            // Error code 4 is recorded before the invalid address is reported, and nothing else on
            // the owner changes.
            ShellTask.setError(owner, 4);
            ShellTask.reportInvalidAddress(owner, derivedFrom2);
            return;
        }

        // The two PathResolver lookups seed the SyncTerminalType built below.
        String primaryName = PathResolver.lookup(11);
        String secondaryName = PathResolver.lookup(10);

        // Further process address and terminal name
        SyncTerminalType type=new SyncTerminalType(primaryName,secondaryName,
                                                   this.termType,
                                                   false);
        // This local shadows the termType field, which the SyncTerminalType constructor has
        // already used. In embedded mode a present config overrides the type's name, and a null or
        // empty result falls back to labels[0].
        String termType = type.getName();
        if (ShellTask.isEmbedded()) {
            if (AppContext.config != null) {
                termType = AppContext.config.getTerminalName();
            }
        }
        if (termType == null || termType.length() <= 0) {
            termType = labels[0];
        }
        // Flags are built as labels[2], then labels[3] if embedded, then labels[1] if debug
        // logging is enabled, always in that order.
        String flags = labels[2];
        if (ShellTask.isEmbedded()) {
            flags += labels[3];
        }
        if (DebugLog.isEnabled()) {
            flags += labels[1];
        }

        // Any negative port falls back to 7851; for example, -1 gives 7851 and 5900 stays 5900.
        int port = ShellTask.getPort(owner)>=0 ? ShellTask.getPort(owner) : 7851;
        ShellTask.setParams(owner, new ConnectionParams(derivedFrom,port,
                                               termType,proxyHost,proxyUser,proxyPass,flags));
        Socket channel=null;
        // Only mode 16 takes a socket from the params; in every other mode channel stays null and
        // is passed on as null.
        if (ShellTask.getParams(owner).getMode() == 16) {
            channel = ShellTask.getParams(owner).getSocket();
        }
        // When embedded, an open viewer that is not closing receives the socket. With no viewer,
        // or while closing, the socket is stored on the owner and the owner displays itself
        // instead.
        if (ShellTask.isEmbedded()) {
            boolean needsDisplay=false;
            if (ShellTask.getViewer() != null) {
                if (ShellTask.isClosing()) {
                    needsDisplay=true;
                } else {
                    ShellTask.getViewer().attach(channel);
                }
            } else needsDisplay=true;
            if (needsDisplay) {
                ShellTask.setSocket(owner, channel);
                owner.display();
            }
        }
        ShellTask.setSession(owner, ShellTask.createSession(owner,proxyPass,proxyHost,proxyUser,derivedFrom,derivedFrom2,
                                      ClientEnvironment.getDefault(),channel,type,false));
        // A TelnetSession starts itself, and a ConnectionTarget is attached to the owner along
        // with the channel; a session of any other type is stored but not started here.
        if (ShellTask.getSession(owner) instanceof TelnetSession) {
            ((TelnetSession)ShellTask.getSession(owner)).start();
        } else if (ShellTask.getSession(owner) instanceof ConnectionTarget) {
            ShellTask.attachTarget(owner, (ConnectionTarget)ShellTask.getSession(owner),channel);
        }
        // State 3 is set whichever branch above ran, including when neither did.
        ShellTask.setState(owner, 3);
    }
}
