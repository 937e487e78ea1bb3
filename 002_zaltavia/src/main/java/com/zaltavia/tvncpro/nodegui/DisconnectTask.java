/*
 * Closes the tree's session, updates its view and hides the viewer only while it is still
 * connected, then enables logging through refreshLogging(true) in every case.
 */
package com.zaltavia.tvncpro.nodegui;

final class DisconnectTask implements Runnable {
        final TreeController connection;

        DisconnectTask(TreeController connection) {
            this.connection=connection;
        }

        public void run() {
            if (connection.isConnected()) {
                connection.closeSession();
                connection.updateView();
                ViewerLauncher.hideViewer();
            }
            ViewerLauncher.refreshLogging(true);
        }

    }
