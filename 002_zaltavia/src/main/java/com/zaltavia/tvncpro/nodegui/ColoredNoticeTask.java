/*
 * Holds a title, message, component and color captured at construction and, when run, hands them
 * with the Connector to Connector.showColoredNotice, so the notice is shown by whatever thread
 * executes the task.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

class ColoredNoticeTask implements Runnable {
    final Connector  owner;
    final String         title;
    final String         message;
    final Component      watcher;
    final Color          color;

    ColoredNoticeTask(Connector owner, String title, String message, Component watcher, Color color) {
        this.owner   = owner;
        this.title   = title;
        this.message = message;
        this.watcher = watcher;
        this.color   = color;
    }

    @Override
    public void run() {
        Connector.showColoredNotice(owner, title, message, watcher, color);
    }
}
