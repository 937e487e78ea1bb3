/*
 * Adapts Options to ActivityControl by mapping the active state straight onto the auto-check
 * setting, so reading or changing one reads or changes the other.
 */
package com.zaltavia.tvncpro.nodegui;

class StateAdapter implements ActivityControl
{
    final Options target;
    
    
    
    StateAdapter( Options target )
    {
        this.target = target;
        
    }
    
    @Override
    public boolean isActive()
    {
        return target.isAutoCheck();
    }
    
    @Override
    public void setActive(boolean active)
    {
        target.setAutoCheck( active );
    }
    
}
