package com.zaltavia.tvncpro.nodegui;

class DelegatingTask implements Runnable
{
    final ConnectionManager owner;
    final String address;
    
    
    
    DelegatingTask(ConnectionManager owner, String address)
    {
        this.owner = owner;
        this.address = address;
    }
    
    
    @Override
    public void run()
    {
        ConnectionManager.connectTo(owner, address);
    }
}
