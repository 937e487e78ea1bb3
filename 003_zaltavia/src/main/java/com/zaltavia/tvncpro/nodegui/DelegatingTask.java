/*
 * Runnable that, when run, calls TreeController.connectTo with the controller and address fixed at
 * construction.
 */
package com.zaltavia.tvncpro.nodegui;

class DelegatingTask implements Runnable
{
    final TreeController owner;
    final String address;
    
    
    
    DelegatingTask(TreeController owner, String address)
    {
        this.owner = owner;
        this.address = address;
    }
    
    
    @Override
    public void run()
    {
        TreeController.connectTo(owner, address);
    }
}
