/*
 * Runnable that asks a connect dialog to refresh its sources.
 */
package com.zaltavia.tvncpro.nodegui;

class SourceRefreshTask implements Runnable {
  final ConnectDialog dialog;

  SourceRefreshTask(ConnectDialog dialog) {
    this.dialog = dialog;
  }

  public void run() {
    ConnectDialog.refreshSources(this.dialog);
  }
}
