/*
 * Timer callback that adds the owner's step to its position, wraps to 0 once the position reaches
 * the limit, and shows the result on the attached dialog. If the dialog reports a cancel, it flags
 * the owner instead of advancing. Example: position 90, step 10 and limit 100 give 100, which
 * wraps to 0.
 */
package com.zaltavia.tvncpro.nodegui;

final class ProgressTicker
    implements Runnable
{

    /**
     * volatile, so a dialog set from another thread is seen by run. Ticks do nothing while it is
     * null.
     */
    private volatile ProgressDialog dialog;
    final ConnectDialog owner;

    private ProgressTicker(ConnectDialog owner)
    {
        this.owner = owner;
        dialog = null;
    }

    @Override
    public void run()
    {
        if(dialog == null)
            return;

        if(dialog.isCancelled())
        {
            ConnectDialog.setCancelled(owner, true);
            return;
        }
        ConnectDialog.movePosition(owner, ConnectDialog.getStep(owner) + ConnectDialog.getPosition(owner));
        if(ConnectDialog.getPosition(owner) >= ConnectDialog.getLimit(owner))
            ConnectDialog.setPosition(owner, 0);
        dialog.setProgress(ConnectDialog.getPosition(owner));
    }

    public void setDialog(ProgressDialog dialog1)
    {
        dialog = dialog1;
    }

    public ProgressDialog getDialog()
    {
        return dialog;
    }

    ProgressTicker(ConnectDialog connectDialog, ActionTask actionTask)
    {
        this(connectDialog);
    }

}
