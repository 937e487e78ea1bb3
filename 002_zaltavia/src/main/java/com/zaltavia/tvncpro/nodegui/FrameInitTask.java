/*
 * A Runnable that, when run, calls FrameHelper.initialize with the owner held by the stored launch
 * listener and the stored frame.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

class FrameInitTask implements Runnable
{

    FrameInitTask(ExThreadLaunchListener frame,JFrame parent)
    {
	owner=frame;
	this.frame=parent;
    }
    
    @Override
 public void run()
    {
	FrameHelper.initialize(owner.owner,frame);
    }

    final ExThreadLaunchListener owner;
    final JFrame frame;
}
