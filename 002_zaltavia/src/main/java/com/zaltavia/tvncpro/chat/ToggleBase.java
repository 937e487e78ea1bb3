/*
 * Shared on/off flag for a chat session that starts off; enable and disable change it under the
 * object's monitor and wake one thread waiting on it.
 */
package com.zaltavia.tvncpro.chat;

abstract class ToggleBase {
  ToggleBase(ChatSession chatSession) {
    session = chatSession;
    enabled = false;
  }

  public void enable() {
    synchronized(this) {
      enabled = true;
      this.notify();
    }
  }

  public void disable() {
    synchronized(this) {
      enabled = false;
      this.notify();
    }
  }

  /**
   * volatile lets readers see the current flag without taking the lock.
   */
  protected volatile boolean enabled;

  final ChatSession session;
}
