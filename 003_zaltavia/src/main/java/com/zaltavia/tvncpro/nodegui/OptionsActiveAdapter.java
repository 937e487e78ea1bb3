/*
 * Exposes the open state of an Options object as ActivityControl's active flag, reading through
 * isOpen and writing through setOpen.
 */
package com.zaltavia.tvncpro.nodegui;

class OptionsActiveAdapter
implements ActivityControl
{
    final Options owner;
    
    OptionsActiveAdapter (Options owner)
    {
        this.owner = owner;
    }
    
    @Override
    public boolean isActive ()
    {
        return owner.isOpen ();
    }
    
    @Override
    public void setActive (boolean active)
    {
        owner.setOpen (active);
    }
}
