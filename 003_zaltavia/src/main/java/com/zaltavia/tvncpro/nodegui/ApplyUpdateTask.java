/*
 * Applies a received FileDescriptor through UpdateController when run. When the force flag is set,
 * it first clears the controller's view and shows the controller's current selection in it.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.FileDescriptor;

class ApplyUpdateTask implements Runnable
{

    final UpdateController manager;
    final boolean refresh;
    final FileDescriptor update;


    ApplyUpdateTask( final UpdateController svc, final boolean force, final FileDescriptor recvd )
    {
        super();

        manager = svc;
        refresh = force;
        update  = recvd;
    }


    @Override
    public void run()
    {
        // The clear runs before the show. The apply call below runs whether or not this refresh
        // happened.
        if ( refresh )
        {
            UpdateController.getView(manager).clear();

            UpdateController.getView(manager).show(UpdateController.getSelection(manager));
        }

        UpdateController.apply( manager, update );
    }


}
