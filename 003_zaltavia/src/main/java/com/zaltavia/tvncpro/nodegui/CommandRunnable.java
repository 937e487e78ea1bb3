package com.zaltavia.tvncpro.nodegui;

/**
 * CommandRunnable.
 *
 */
class CommandRunnable implements Runnable
{

    /* Fields. */
    final String command;
    final CommandOwner owner;


    /**
     * CommandRunnable constructor.
     *
     */
    CommandRunnable(CommandOwner owner, String command)
    {
        super();

        this.owner = owner;
        this.command = command;

    }   /* End of CommandRunnable(CommandOwner, String), CommandRunnable class. */





    @Override
    public void run()
    {

        Launcher.launch(command);

    }   /* End of run(), CommandRunnable class. */


}   /* End of CommandRunnable class. */
