package com.zaltavia.tvncpro.nodegui;

class ControllerAdapter extends Callback
{
    final ProgressPanel controller;

    ControllerAdapter(ProgressPanel controller2)
    {
        controller = controller2;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(String s)
    {
        ProgressPanel.showMessage(controller, ProgressPanel.getCompletedMessage(), ProgressPanel.getMessageTitle());
    }

    @Override
    public void onFailure(String s)
    {
        ProgressPanel.showMessage(controller, ProgressPanel.getFailedMessage(), ProgressPanel.getMessageTitle());
    }

    @Override
    public void onProgress(int i)
    {
        controller.setProgress(i);
    }
}
