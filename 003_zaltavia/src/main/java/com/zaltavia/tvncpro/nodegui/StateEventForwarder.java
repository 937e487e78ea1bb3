/*
 * Pulls the message out of each notification. For an ExtendedRecordA message whose mode counts as
 * connected, it forwards that mode to Session4.notifyState together with the owner and the owner's
 * stateTarget.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.ExtendedRecordA;
import com.zaltavia.tvncpro.message.FileInfoMessage;

final class StateEventForwarder implements NotificationListener
{
    final Session4 owner;


    public StateEventForwarder( Session4 _owner )
    {
        owner   = _owner;
    }


    @Override
    public void onNotification( Notification changed )
    {
        // Null notifications and null messages are dropped without any effect.
        if ( changed == null )
        {
            // Nothing changed
            return;
        }

        //
        // If the state has changed, ...
        //
        final FileInfoMessage message = changed.getMessage();
        if ( message == null )
        {
            return;
        }

        if ( message instanceof ExtendedRecordA )
        {
            final int state = ((ExtendedRecordA)message).getMode();
            // isConnectedState rejects only ERROR, CLOSED and FAILED, so every other mode is
            // forwarded, including READY and unknown values.
            if ( StateCodes.isConnectedState(state) )
            {
                Session4.notifyState( owner, state, owner.stateTarget );
            }
        }
    }


}
