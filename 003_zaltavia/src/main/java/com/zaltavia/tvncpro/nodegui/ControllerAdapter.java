package com.zaltavia.tvncpro.nodegui;

class ControllerAdapter extends Callback
{
    final Controller2 controller;

    ControllerAdapter(Controller2 controller2)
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
        Controller2.showStatus(controller, Controller2.getSuccessText(), Controller2.getStatusTitle());
    }

    @Override
    public void onFailure(String s)
    {
        Controller2.showStatus(controller, Controller2.getFailureText(), Controller2.getStatusTitle());
    }

    @Override
    public void onProgress(int i)
    {
        controller.setProgress(i);
    }
}
