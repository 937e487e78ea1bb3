/*
 * Runnable that checks a server name through the controller and starts the caller's connect thread
 * only if that check passes.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectTask4 implements Runnable {
    final TreeController owner;
    final String name;
    final Thread worker;

    ConnectTask4(TreeController controller, String serverName, Thread connectThread) {
        owner = controller;
        name = serverName;
        worker = connectThread;
    }

    @Override
    public void run() {
        // A failed check shows error -2451 and leaves the worker unstarted.
        if (!owner.validateServer(name, "")) {
            ErrorReporter.showError(-2451, "");
            return;
        }
        // setDaemon must come before start, which throws if the thread already ran; that and a
        // SecurityException are swallowed without any report.
        try {
            worker.setDaemon(false);
            worker.start();
        } catch (IllegalThreadStateException ex) {
        } catch (SecurityException ex) {
        }
    }
}
