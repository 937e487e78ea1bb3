/*
 * Handles state events for a tree node that is connecting, going by the integer state in each
 * ValueChangedEvent. Depending on the state it releases the pending connection target and marks
 * the node disconnected, marks the node connected, or, for state 14, throws away the current
 * target and builds a new session from the details captured in the constructor. All bookkeeping on
 * the node goes through static TreeNode helpers keyed by the owner. The listener keeps no state
 * beyond the fields set once at construction.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;
import com.zaltavia.tvncpro.terminal.SyncTerminalType;

import java.net.Socket;

class ConnectStateListener2
    implements SessionListener
{

    /**
     * These connection details are kept only so that the state 14 path can pass them unchanged to
     * TreeNode.createSession.
     */
    final Socket socket;
    final String name;
    final String host;
    final String user;
    final String password;
    final String extra;
    final ConnectionTarget target;
    final SyncTerminalType terminalType;
    final boolean secure;
    final int port;
    final TreeNode owner;

    /**
     * Constructor
     */
    ConnectStateListener2(
            TreeNode owner,
            ConnectionTarget target,
            String name,
            String host,
            String user,
            String password,
            String extra,
            int port,
            Socket socket,
            SyncTerminalType terminalType,
            boolean secure
            )
    {
        this.owner = owner;
        this.target = target;
        this.name = name;
        this.host = host;
        this.user = user;
        this.password = password;
        this.extra = extra;
        this.port = port;
        this.socket = socket;
        this.terminalType = terminalType;
        this.secure = secure;
    }

    /**
     * Handles the event
     */
    @Override
    public void handleEvent( ValueChangedEvent evt )
    {
        // The flag is read once so every branch below tests the same value. When it is zero, each
        // state handled here stops at the end of its own branch instead of falling into the next
        // block.
        int flag = ErrorReporter.flag;
        if( evt == null ) return;
        int state = evt.getValue();

        // The labelled blocks let a case jump forward: break connected goes to the step that marks
        // the node connected, and break login goes straight to the session rebuild after the
        // blocks.
        login:
        {
            connected:
            {
                switch( state )
                {
                    // State 3 only marks the node connected; the target is left alone.
                    case 3:
                        break connected;
                    // States 4 to 8 leave the switch and take the logged disconnect path below:
                    // log, release, cleanup, reportState, then mark disconnected.
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    // States 9 to 11 call reportFailure rather than reportState, and they are not
                    // logged.
                    case 9:
                    case 10:
                    case 11:
                        // The target may be null, so release is guarded here and on the two other
                        // paths.
                        if(target != null)
                        {
                            target.release();
                        }
                        TreeNode.cleanup(owner);
                        TreeNode.reportFailure(owner, state);
                        TreeNode.setConnected(owner, false);
                        if (flag != 0)
                        {
                            break;
                        }
                        return;
                    // State 14 restarts the login with a newly built session.
                    case 14:
                        break login;
                    // Any state not listed above, for example 12 or 13, is ignored.
                    default:
                        return;
                }
                TreeNode.logState(owner, state);
                if(target != null)
                {
                    target.release();
                }

                TreeNode.cleanup(owner);
                TreeNode.reportState(owner, state);
                TreeNode.setConnected(owner, false);
                if (flag == 0)
                {
                    return;
                }
            }
            TreeNode.setConnected(owner, true);
            if (flag == 0)
            {
                return;
            }
        }

        // State 14 reaches this point, as does fall-through when the flag is non-zero. The login
        // is prepared and the static pending-login flag, which takes no owner, is cleared before
        // the old target goes.
        TreeNode.prepareLogin(owner);
        TreeNode.setLoginPending( false);

        if(target != null)
        {
            target.release();
        }

        // Cleanup runs before the new session from the stored fields is set on the node, and that
        // session is started only if it is a TelnetSession.
        TreeNode.cleanup(owner);

        /* بناء جلسة جديدة للخادم */
        TreeNode.setSession(
            owner,
            TreeNode.createSession(
                owner,
                name,
                host,
                user,
                password,
                extra,
                port,
                socket,
                terminalType,
                secure
            )
        );

        /* جلسة بدء */
        if( TreeNode.getSession(owner) instanceof TelnetSession)
        {
            ((TelnetSession )TreeNode.getSession(owner)).begin();
        }
    }
}
