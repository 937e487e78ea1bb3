/*
 * Runs one node action on a Connector, possibly several times over. Each pass maps the action code
 * to a newly built task that carries the matching setting from the BaseItem and installs it on the
 * connector. It then copies the connector's timeout, retries, login and key and the two listeners
 * onto the task, lets the optional filter inspect it, and executes it against the coordinator.
 * Afterwards the task is cleared on result 1, on completion or on failure, and a failure may show
 * an error report. The loop repeats only while connector.shouldRepeat() returns true.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

class ActionRunner implements Runnable
{

    /**
     * Field names differ from the parameters they store: parent becomes connector, coordinator
     * becomes target, parentComponent becomes parent, session_id becomes mode and persisted
     * becomes force.
     */
    ActionRunner(Connector parent,int action,BaseItem target,NodeListener listener,NodeChangeListener changeListener,TripleFilter filter,Connector coordinator,Component parentComponent,Color bgcolor,ProfileStore profileStore,Profile session,int session_id,boolean persisted)
    {
        connector=parent;
        this.action=action;
        item=target;
        this.listener= listener;
        this.changeListener= changeListener;
        this.filter=filter;
        this.target=coordinator;
        this.parent=parentComponent;
        background=bgcolor;
        profiles=profileStore;
        profile=session;
        mode=session_id;
        force=persisted;
    }

    @Override
 public void run()
    {
	while(true)
	{
	    // Reset on every pass, so only the current pass's outcome for action 4 can set confirmed
	    // before the repeat check.
	    connector.setConfirmed(false);

	    //install the task for the requested action
	    switch(action)
	    {
		// Each case builds a fresh task. Item must be non-null whenever a task is installed,
		// because execute below always reads the item's address and port.
		case 1	: {
			  ConnectionAction task=new ConnectionAction();
			  task.setSetting(item.getConnectionSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		// Codes 2, 15 and 16 all build a ProgramTask and differ only in which program setting of
		// the item they pass; codes 4, 6, 9 and 12 pass no setting at all.
		case 2	: {
			  ProgramTask task=new ProgramTask();
			  task.setSetting(item.getProgramSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 3	: {
			  TransferTask task=new TransferTask();
			  task.setSetting(item.getTransferSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 4	: {
			  QueryTask task=new QueryTask();
			  Connector.setTask(connector,task);
			  break;
			  }

		case 5	: {
			  ConnectManager task=new ConnectManager();
			  task.setSetting(item.getManageSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 6	: {
			  ProbeTask task=new ProbeTask();
			  Connector.setTask(connector,task);
			  break;
			  }

		case 7	: {
			  MessageTask task=new MessageTask();
			  task.setSetting(item.getMessageSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 8	: {
			  ConsoleTask task=new ConsoleTask();
			  task.setSetting(item.getConsoleSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 9	: {
			  MenuController task=new MenuController();
			  Connector.setTask(connector,task);
			  break;
			  }

		// Code 10 installs a null task, so the check below stops progress, finishes the connector
		// and returns without executing anything.
		case 10	: Connector.setTask(connector,null);
			  break;

		case 11	: {
			  PowerTask task=new PowerTask();
			  task.setSetting(item.getPowerSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 12	: {
			  LockTask task=new LockTask();
			  Connector.setTask(connector,task);
			  break;
			  }

		case 13	: {
			  DisplayTask task=new DisplayTask();
			  task.setSetting(item.getDisplaySetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 14	: {
			  ViewTask task=new ViewTask();
			  task.setSetting(item.getViewSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 15	: {
			  ProgramTask task=new ProgramTask();
			  task.setSetting(item.getAltProgramSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		case 16	: {
			  ProgramTask task=new ProgramTask();
			  task.setSetting(item.getExtraProgramSetting());
			  Connector.setTask(connector,task);
			  break;
			  }

		default	: Connector.clearTask(connector);
			  break;
	    }

	    //no task to run: close the progress and finish
	    if (Connector.getTask(connector)==null)
	    {
		// Both finish flags are true on this path.
		Connector.stopProgress(connector);
		Connector.finish(connector,true,true);
		return;
	    }

	    // These values are copied again on every pass because each pass builds a new task that
	    // starts without them.
	    Connector.getTask(connector).setListener(listener);
	    Connector.getTask(connector).setAction(action);
	    Connector.getTask(connector).setChangeListener(changeListener);
	    Connector.getTask(connector).setTimeout(connector.getTimeout());
	    Connector.getTask(connector).setRetries(connector.getRetries());
	    Connector.getTask(connector).setLogin(connector.getLogin());
	    Connector.getTask(connector).setKey(connector.getKey());

	    // The filter sees this runner and the task before execution; a null filter skips the
	    // check.
	    if (filter!=null) filter.check(this,Connector.getTask(connector),null);

	    // The coordinator is passed as both of the first two arguments, and the address and port
	    // come from the item.
	    boolean successful=Connector.getTask(connector).execute(target,target,parent,background,profiles,profile,item,item.getAddress(),item.getPort(),mode,force);

	    // The task is cleared on result code 1, once it reports itself finished, or when execute
	    // returns false.
	    if ((Connector.getTask(connector).getResultCode()==1)||(Connector.getTask(connector).isFinished())||(!successful)) Connector.clearTask(connector);

	    if (!successful)
	    {
		Connector.stopProgress(connector);
		int result=Connector.getTask(connector).getResultCode();

		// Result 1 ends the run. Result 0 also ends it unless the action is 4: for example, action
		// 4 with result 0 marks the connector confirmed and goes on to the repeat check, while
		// action 1 with result 0 returns.
		if ((result==1)||(result==0))
		{
		    if ((result!=0)||(action!=4)) return;
		    connector.setConfirmed(true);
		}
		else if ((Connector.getTask(connector).hasError())||(Connector.getTask(connector).shouldReport())) 
		{
		    String errmsg=Connector.getTask(connector).getErrorMessage();
		    // The report always starts with the class constant strings; a non-empty error message
		    // is added after a blank line.
		    ErrorReporter.show((errmsg!=null&&errmsg.length()>0)?(new String[]{strings,"",errmsg}):(new String[]{strings})
		       ,60);
		}
	    }

	    //run the whole action again only if the connector asks for it
	    if (!connector.shouldRepeat()) return;
	}
    }

	final Connector connector;
	final int action;
	final BaseItem item;
	final NodeListener listener;
	final NodeChangeListener changeListener;
	final TripleFilter filter;
	final Connector target;
	final Component parent;
	final Color background;
	final ProfileStore profiles;
	final Profile profile;
	final int mode;
	final boolean force;
	private static final String strings;
    static 
    {
        char[] cs = "".toCharArray();
        for (int i = 0; i < cs.length; i++)
        {
        	char c = cs[i];
            cs[i] = (char)(c ^ (i % 5 == 0 ? 27 : i % 5 == 1 ? 60 : i % 5 == 2 ? 29 : i % 5 == 3 ? 115 : 89));
        }
        strings = new String(cs).intern();
    }
}
