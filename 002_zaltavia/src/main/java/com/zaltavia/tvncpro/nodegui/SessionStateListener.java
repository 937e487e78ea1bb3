/*
 * Tracks a tree node's TelnetSession: state events set the node's connected flag, and states that
 * end the session close it and report to the node.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.TelnetSession;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class SessionStateListener
    implements SessionListener
{

    final TelnetSession session;
    final TreeNode owner;

    /**
     * Constructor
     */
    SessionStateListener( TreeNode owner, TelnetSession session )
    {
        this.owner = owner;
        this.session = session;
    }

    /**
     * معالجة الحدث
     */
    @Override
    public void handleEvent( ValueChangedEvent evt )
    {
        int flag = ErrorReporter.flag;
        if( evt == null ) return;
        int state = evt.getValue();

        switch( state )
        {
            // State 3 marks the node connected and leaves the session open.
            case 3:
                TreeNode.setConnected(owner, true);
                return;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            // States 9 to 11 close the session and report a login failure, without logging the
            // state.
            case 9:
            case 10:
            case 11:
                // The session may be null, so close is guarded on both paths.
                if(session != null)
                {
                    session.close();
                }
                TreeNode.reportLoginFailure(owner, state);
                TreeNode.setConnected(owner, false);
                if (flag != 0)
                {
                    break;
                }
                return;
            default:
                return;
        }
        // States 4 to 8 reach here: the state is logged, the session closed, reportLoginState
        // called and the node marked disconnected.
        TreeNode.logState(owner, state);
        if(session != null)
        {
            session.close();
        }

        TreeNode.reportLoginState(owner, state);
        TreeNode.setConnected(owner, false);
        // With a zero flag the node ends disconnected; otherwise execution continues and marks it
        // connected again.
        if (flag == 0)
        {
            return;
        }
        TreeNode.setConnected(owner, true);
    }
}
