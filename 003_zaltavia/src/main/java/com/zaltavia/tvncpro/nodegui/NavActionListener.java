package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.zaltavia.tvncpro.menu.ArmButton;

/**
 * NavActionListener.
 */
final class NavActionListener implements ActionListener
{

    /* Owner. */
    final NavMenu owner;


    /**
     * NavActionListener constructor.
     *
     */
    NavActionListener(NavMenu owner)
    {
        super();

        this.owner = owner;

    }   /* End of NavActionListener(NavMenu), NavActionListener class. */





    @Override
    public void actionPerformed(ActionEvent evt)
    {
        final int myResultCode = ErrorReporter.resultCode;

        if (evt == null)
        {

            return;

        }

        if (!(evt.getSource() instanceof ArmButton))
        {

            return;

        }

        ArmButton item = (ArmButton) evt.getSource();

        if (!item.isEnabled())
        {

            return;

        }

        if (item == NavMenu.getNorthItem(owner))
        {

            if (AppContext.showNorthItem())
            {

                /* North. */
                NavigationController.openNorth(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor(), false);
                if (myResultCode == 0)
                {

                    return;

                }

            }

        }

        if (item == NavMenu.getSouthItem(owner))
        {

            if (AppContext.showSouthItem())
            {

                /* South. */
                NavigationController.openSouth(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor());
                if (myResultCode == 0)
                {

                    return;

                }

            }

        }

        if (item == NavMenu.getOptionItem(owner))
        {

            if (AppContext.showOptionItem())
            {

                /* Option. */
                NavigationController.openOption(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor());
                if (myResultCode == 0)
                {

                    return;

                }

            }

        }

        if (item == NavMenu.getUpItem(owner))
        {

            if (AppContext.upAvailable())
            {

                if (AppContext.showUpItem())
                {

                    /* Up. */
                    NavigationController.openUp(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor());
                    if (myResultCode == 0)
                    {

                        return;

                    }

                }

            }

        }

        if (item == NavMenu.getDownItem(owner))
        {

            /* Down. */
            NavigationController.openDown(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor());
            if (myResultCode == 0)
            {

                return;

            }

        }

        if (item == NavMenu.getInfoItem(owner))
        {

            /* Info. */
            NavigationController.openInfo(NavMenu.getFrame(owner), LicenseKeyStore.getPanelColor());

        }

    }   /* End of actionPerformed(), NavActionListener class. */


}   /* End of NavActionListener class. */
