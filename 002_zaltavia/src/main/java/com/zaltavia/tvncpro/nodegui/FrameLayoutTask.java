/*
 * Runnable that, when run, passes the stored frame and the color LicenseKeyStore.getPanelColor
 * returns at that moment to SwingUtilsHelper.applyBorder.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

class FrameLayoutTask implements Runnable
{

    FrameLayoutTask(TreeController _tree, JFrame _frame)
    {
        tree = _tree;
        frame = _frame;
    }

    @Override
    public void run()
    {
        SwingUtilsHelper.applyBorder(frame, LicenseKeyStore.getPanelColor());
    }

    final JFrame frame;
    final TreeController tree;
}
