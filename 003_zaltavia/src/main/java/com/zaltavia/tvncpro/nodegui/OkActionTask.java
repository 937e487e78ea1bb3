package com.zaltavia.tvncpro.nodegui;

class OkActionTask implements Runnable {
    final ButtonActionListener owner;

    OkActionTask(ButtonActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ButtonDialog.closeDialog(owner.dialog);
    }
}
