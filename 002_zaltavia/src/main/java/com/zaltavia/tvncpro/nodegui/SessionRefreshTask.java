/*
 * When run, removes space characters (code 32) from the dialog's second field and writes the
 * result back, then calls InputDialog.trimField2. A NullPointerException during the read or write
 * is ignored, and the trim still runs.
 */
package com.zaltavia.tvncpro.nodegui;

class SessionRefreshTask implements Runnable 
{
    SessionRefreshTask(DialogInputVerifier2 c)
    {
	owner=c;
    }
    
    @Override
 public void run()
    {
	try
	{
	    String _pwd = DialogUtil.stripChar(owner.dialog.getField2Text(),(char)32);
	    owner.dialog.setField2Text(_pwd);
	}
	catch (NullPointerException e){};
	
	InputDialog.trimField2(owner.dialog);
    }
    
    final DialogInputVerifier2 owner;;
}
