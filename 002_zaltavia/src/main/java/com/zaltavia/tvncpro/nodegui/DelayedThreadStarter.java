/*
 * Runnable that first asks the TreeController to connect with the stored address, label and port.
 * Only if that call succeeds does it start the held thread as a non-daemon thread.
 */
package com.zaltavia.tvncpro.nodegui;

final class DelayedThreadStarter implements Runnable {

  final TreeController connector;
  final Thread thread;
  final String  address;
  final String  label;
  final int     port;
  
  private static final String errorMessage = "";

  DelayedThreadStarter(TreeController connector, String address, String label, int port, Thread thread) {
    this.connector = connector;
    this.address = address;
    this.label = label;
    this.port = port;
    this.thread = thread;
  }

  @Override
  public void run() {
    // A failed connect is reported with a fixed code, and the thread is left unstarted.
    if (connector.connect(address, label, port, true) == false) {
      ErrorReporter.report(-2451, errorMessage);
      return;
    }
    // Exceptions from setDaemon or start, such as a thread that was already started, are
    // swallowed.
    try {
      thread.setDaemon(false);
      thread.start();
    } catch (IllegalThreadStateException itse) {
    } catch (SecurityException se) {
    }
  }
}
