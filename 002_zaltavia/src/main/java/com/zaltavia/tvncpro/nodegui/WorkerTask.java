/*
 * Shows the launcher's dialog with its frame through WindowLauncher when run.
 */
package com.zaltavia.tvncpro.nodegui;

class WorkerTask implements Runnable
{

    final ThreadLaunchListener launcher;

    /**
     * Constructor
     */
    WorkerTask(ThreadLaunchListener launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void run()
    {
        WindowLauncher.show(launcher.dialog,launcher.frame);
    }

}
