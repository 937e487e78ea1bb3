package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OwnerActionListener.
 *
 */
final class OwnerActionListener implements ActionListener
{

    /* Owner. */
    final EditPanel owner;


    /**
     * OwnerActionListener constructor.
     *
     */
    public OwnerActionListener(EditPanel owner)
    {
        super();

        this.owner = owner;

    }   /* End of OwnerActionListener(EditPanel), OwnerActionListener class. */





    /*
     * actionPerformed().
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        final int myResultCode = ErrorReporter.resultCode;

        if (evt == null)
        {

            return;

        }

        Object obj = evt.getSource();

        if (obj == EditPanel.getApplyButton(owner))
        {

            EditPanel.setCancelled(owner, false);

            if (myResultCode == 0)
            {

                EditPanel.commit(owner, owner.currentValue());

                return;

            }

        }

        if (obj == EditPanel.getCancelButton(owner))
        {

            EditPanel.setCancelled(owner, true);

            if (myResultCode != 0)
            {

                EditPanel.setCancelled(owner, false);

            }

        }
        else
        {

            EditPanel.setCancelled(owner, false);

        }

        EditPanel.commit(owner, owner.currentValue());

    }   /* End of actionPerformed(), OwnerActionListener class. */


}   /* End of OwnerActionListener class. */
