/*
 * Runnable that sets how one component looks from a profile's state: a profile that is view-only,
 * paused, blocked or locked gets the highlighted look, and any other profile gets the normal look,
 * both for the current environment.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

class ComponentRefreshTask implements Runnable {
  final Profile profile;
  final Component component;
  final ProfileStore store;

  ComponentRefreshTask(ProfileStore store, Profile profile, Component component) {
    this.store = store;
    this.profile = profile;
    this.component = component;
  }

  public void run() {
    if (this.profile.isViewOnly() || this.profile.isPaused() || this.profile.isBlocked() || this.profile.isLocked()) {
      Equality.showHighlighted(this.component, Environment.current());
      if (ErrorReporter.mode == 0) {
        return;
      }
    }
    Equality.showNormal(this.component, Environment.current());
  }
}
