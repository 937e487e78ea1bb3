/*
 * Turns every ValueListener change notification into a refresh of the target panel. The reported
 * scroll position is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

class ChangeListenerAdapter implements ValueListener
{
    final RefreshablePanel target;

    ChangeListenerAdapter( RefreshablePanel _target )
    {
        super();

        target = _target;
    }

    @Override
    public void onChanged( final int scrollPos )
    {
        target.refresh();
    }
}
