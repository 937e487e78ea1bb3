package com.zaltavia.tvncpro.nodegui;

/** This class is a runnable whose run() method passes its owner, name
 *  and dialog to the installer.
 */
final class TaskRunnable2 implements Runnable {

    final ProfileStore owner;
    final String name;
    final InputDialog listener;

    TaskRunnable2(ProfileStore owner,
        String name, InputDialog listener) {
        this.owner = owner;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void run() {
        Installer.install(owner, name, listener);
    }

}
