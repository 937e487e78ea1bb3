/*
 * Stores a component, color, tree node, index and title, and when confirm is called hands all five
 * unchanged to ActionHelper.handleAction, ignoring the three objects confirm receives.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ComponentActionCallback implements ActionHandler
{
    final Component parent;
    final Color        saveColor;
    final TreeNode    test;
    final int          testIndex;
    final String       titleString;
    
    
    
    ComponentActionCallback( Component comp, Color color,
                             TreeNode conn, int index,
                             String title )
    {
        parent      = comp;
        saveColor   = color;
        test        = conn;
        testIndex   = index;
        titleString = title;
    }
    
    
    
    /**
     * Returns true unconditionally, so a caller cannot tell from the result whether handleAction
     * did anything.
     */
    @Override
    public boolean confirm( Object source, Object exception, Object history )
    {
        ActionHelper.handleAction( parent, saveColor, test, testIndex, titleString );
        
        return true;
    }
    
}
