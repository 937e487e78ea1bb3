package com.zaltavia.tvncpro.nodegui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * An action listener which makes the given {@link java.awt.Frame} resizable
 * through its {@link Frame#setResizable(boolean)} method.
 * </p>
 *
 */
final class ResizeListener implements ActionListener
{
    final Frame frame;

    /**
     * <p>
     * Constructs an actionlistener that will make a frame resizable.
     * </p>
     *
     * @param frame the object to perform the
     *              {@link Frame#setResizable(boolean)} call on.
     */
    ResizeListener(Frame frame)
    {
        this.frame = frame;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     *
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        try
        {
            this.frame.setResizable(true);
        } catch(NullPointerException ignored)
        {
            // ignore
        }
    }
}
