package com.zaltavia.tvncpro.nodegui;

class ShutdownTask implements Runnable
{
    final TreeModelOwner target;
    
    ShutdownTask(final TreeModelOwner target) {
        super();
        this.target = target;
    }
    
    @Override
	public void run() {
        try {
            GuiContext.activeView.shutdown();
        }
        catch (NullPointerException ex) {}
    }
}
