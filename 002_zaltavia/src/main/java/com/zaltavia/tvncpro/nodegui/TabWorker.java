package com.zaltavia.tvncpro.nodegui;

/**
 * The work behind one tab of a session tab pane, run on the tab's thread.
 */
interface TabWorker extends Runnable {
}
