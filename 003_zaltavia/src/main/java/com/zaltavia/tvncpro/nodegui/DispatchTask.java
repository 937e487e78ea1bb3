package com.zaltavia.tvncpro.nodegui;

class DispatchTask implements Runnable
{
    final ConnectionDispatcher manager;
    final ConnectionInfo connection;
    final ConnectionManager handler;


    DispatchTask( final ConnectionDispatcher host, final ConnectionInfo info, final ConnectionManager client )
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
