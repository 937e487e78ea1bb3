/*
 * Runnable that hands the dialog held by a LaunchActionListener to ResourceReleaser.release when
 * it runs.
 */
package com.zaltavia.tvncpro.nodegui;

class ReleaseTask implements Runnable {

  final LaunchActionListener holder;

  ReleaseTask(LaunchActionListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    ResourceReleaser.release(holder.dialog);
  }
}
