package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.EventConnection;
import com.zaltavia.tvncpro.records.FramebufferRect;
import java.util.Vector;

/**
 * The scripted queries of the console: one ScriptWorker for each host record the
 * management server describes, asking the server for the host's script settings.
 * The running workers are kept in workers; a worker removes itself when it ends.
 */
public class iScriptQuerySettings
{
    static final int queryType = 1;

    final Vector workers = new Vector();

    public ScriptWorker query(FramebufferRect host, EventConnection router)
    {
        ScriptWorker worker = new ScriptWorker(this, host, router);
        synchronized(workers)
        {
            workers.addElement(worker);
        }
        worker.start();
        return worker;
    }
}
