/*
 * Runnable that validates a host, user, port and token through the controller and starts the
 * connect thread supplied by the caller only when validation succeeds.
 */
package com.zaltavia.tvncpro.nodegui;

final class DaemonThreadStarter implements Runnable {
    final TreeController owner;
    final Thread worker;
    final String host;
    final int port;
    final String user;
    final String token;

    DaemonThreadStarter(TreeController controller, String hostname, String username, int portNumber, String serviceId, Thread connectThread) {
        owner = controller;
        host = hostname;
        user = username;
        port = portNumber;
        token = serviceId;
        worker = connectThread;
    }

    @Override
    public void run() {
        // On failure error -2458 is shown and the worker thread is never started.
        if (!owner.validateConnection(host, user, port, token)) {
            ErrorReporter.showError(-2458, "");
            return;
        }
        // setDaemon has to precede start, since it throws on a live thread; a repeated start or a
        // SecurityException is caught and ignored, so no error is shown for those.
        try {
            worker.setDaemon(false);
            worker.start();
        } catch (IllegalThreadStateException ex) {
        } catch (SecurityException ex) {
        }
    }
}
