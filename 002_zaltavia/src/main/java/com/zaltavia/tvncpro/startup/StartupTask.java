/*
 * A Runnable that waits five seconds, then runs the controller's first and second phases in that
 * order; an interrupt only shortens the wait.
 */
package com.zaltavia.tvncpro.startup;

class StartupTask 
    implements Runnable
{
    final StartupController owner;

    StartupTask(StartupController controller)
    {
        owner = controller;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(5000L);
        }
        catch(InterruptedException _ex) { }
        StartupController.runFirstPhase(owner);
        StartupController.runSecondPhase(owner);
    }
}
