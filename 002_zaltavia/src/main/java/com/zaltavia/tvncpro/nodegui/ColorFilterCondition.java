/*
 * Answers isReady, checkSession and checkConnection alike by returning DialogHelper.confirm for
 * the stored component and color, so the tree, node and session arguments never change the
 * outcome.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

final class ColorFilterCondition implements ConnectionChecker
{
    ColorFilterCondition(Component _component, Color _color)
    {
        component = _component;
        color = _color;
    }

    @Override
    public boolean isReady(TreeController treeController, TreeNode treeNode)
    {
        return DialogHelper.confirm(component, color);
    }

    @Override
    public boolean checkSession(TreeNode treeNode)
    {
        return DialogHelper.confirm(component, color);
    }

    @Override
    public boolean checkConnection()
    {
        return DialogHelper.confirm(component, color);
    }

    /**
     * Component and color are passed unchanged to each of the three confirm calls.
     */
    final Component component;
    final Color color;
}
