package com.zaltavia.tvncpro.nodegui;

/**
 * The session window a tree node has open.
 */
public interface ShellTask {

    void close();

    void refresh();
}
