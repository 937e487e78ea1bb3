/*
 * Polls a Session3 owner's client in a loop until the worker is stopped, the client is gone, a
 * status message arrives or the time budget runs out. Each turn stores the client's poll() result
 * on the owner. When the owner's status is non-empty, run prefixes it with the decoded text, fires
 * a StatusEvent and ends. running is shared with start and stop, so another thread can call stop
 * to end the loop at its next check. A normal exit from the loop calls stop.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.concurrent.atomic.AtomicBoolean;

final class PollWorker implements Runnable {

  private volatile AtomicBoolean running;
  private int elapsed;
  final Session3 owner;
  /**
   * Prefix added to each non-empty status before it is fired, decoded once with a per-character
   * XOR over five masks.
   */
  private static final String text;

  static {
    char[] payload = "".toCharArray();
    int length = payload.length;
    int index = 0;
    int cap = length;
    char[] buffer = payload;
    boolean active = length > 1;
    for (;;) {
      if (!active) {
        char[] target = buffer;
        int slot = index;
        for (;;) {
          char value = target[slot];
          int mask;
          switch (index % 5) {
            case 0:
              mask = 89;
              break;
            case 1:
              mask = 9;
              break;
            case 2:
              mask = 78;
              break;
            case 3:
              mask = 14;
              break;
            default:
              mask = 100;
              break;
          }
          target[slot] = (char) (value ^ mask);
          index++;
          cap = cap;
          if (cap != 0) {
            break;
          }
          target = buffer;
          slot = cap;
        }
        active = true;
      } else {
        cap = cap;
        if (cap <= index) {
          String decoded = new String(buffer).intern();
          int done = cap;
          text = decoded;
          break;
        }
        active = false;
      }
    }
  }

  @Override
  public void run() {
    // mode is read only once, here. Any nonzero value makes the loop exit on its first turn,
    // before any poll.
    int mode = ErrorReporter.mode;
    start();
    elapsed = 0;
    PollWorker self = this;
    for (;;) {
      if (running.get()) {
        try {
          self = this;
          if (mode != 0) {
            break;
          }
          if (Session3.getClient(owner) != null || mode != 0) {
            try {
              Session3.storePollResult(owner, Session3.getClient(owner).poll());
              if (Session3.getStatus(owner) != null && Session3.getStatus(owner).length() > 0) {
                // The prefixed text is written back to the owner, so the stored status and the
                // fired event both carry the prefix.
                Session3.setStatus(owner, text + Session3.getStatus(owner));
                StatusEvent ev = new StatusEvent(this, Session3.getStatus(owner));
                Session3.fireStatusEvent(owner, ev);
                if (mode == 0) {
                  break;
                }
              }
              // elapsed grows by 5 per pause. Without a status, the check first passes after 120
              // pauses, so the loop ends after the 121st poll.
              if (elapsed >= 600 && mode == 0) {
                break;
              }
              pause(5);
              elapsed += 5;
              if (mode != 0) {
                break;
              }
            } catch (IllegalArgumentException e) {
              throw e;
            }
          } else {
            self = this;
            break;
          }
        } catch (IllegalArgumentException e) {
          throw e;
        }
      } else {
        self = this;
        break;
      }
    }
    self.stop();
  }

  private void pause(int seconds) {
    // pause(5) sleeps 500 ms; an interrupt just ends the sleep early.
    int millis = seconds * 100;
    try {
      Thread.sleep(millis);
    } catch (InterruptedException | IllegalArgumentException ignored) {}
  }

  public void start() {
    // Synchronized so notifyAll is legal; it wakes any thread waiting on this object's monitor.
    synchronized (this) {
      running.set(true);
      notifyAll();
    }
  }

  public void stop() {
    synchronized (this) {
      running.set(false);
      notifyAll();
    }
  }

  /**
   * running starts false, and run sets it true itself, so a stop() made before run starts does not
   * prevent polling.
   */
  public PollWorker(Session3 parent) {
    owner = parent;
    running = null;
    elapsed = 0;
    running = new AtomicBoolean(false);
  }
}
