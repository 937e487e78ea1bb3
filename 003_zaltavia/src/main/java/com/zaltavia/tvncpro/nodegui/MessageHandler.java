package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionEvent;
import com.zaltavia.tvncpro.netclient.ConnectionListener;
import com.zaltavia.tvncpro.netclient.ServerLink;

class MessageHandler implements ConnectionListener
{
    final ServerLink link;
    final Handler owner;

    MessageHandler(Handler p, ServerLink serverlink)
    {
        owner = p;
        link = serverlink;
    }

    @Override
    public void handleEvent(ConnectionEvent connectionevent)
    {
        if(connectionevent == null)
        {
            return;
        }
        int i = connectionevent.getType();
        switch(i)
        {
        default:
            return;

        case 9:
        case 10:
        case 11:
            Handler.release(owner, link);
            if(0 == ErrorReporter.resultCode)
            {
                return;
            }
            // fall through
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
            Handler.setState(owner, i);
            Handler.release(owner, link);
            break;
        }
    }
}
