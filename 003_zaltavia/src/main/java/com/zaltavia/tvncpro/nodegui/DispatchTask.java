/*
 * Captures a ConnectionDispatcher, a TreeNode and a TreeController, so that the static
 * ConnectionDispatcher.dispatch call can run later with exactly those three arguments.
 */
package com.zaltavia.tvncpro.nodegui;

class DispatchTask implements Runnable
{
    final ConnectionDispatcher manager;
    final TreeNode connection;
    final TreeController handler;


    DispatchTask( final ConnectionDispatcher host, final TreeNode info, final TreeController client )
    {
        super();

        manager    = host;
        connection = info;
        handler    = client;
    }


    @Override
    public void run()
    {
        ConnectionDispatcher.dispatch( manager, connection, handler );
    }
}
