package com.zaltavia.tvncpro.nodegui;

/**
 * Asked by the connect chain before a Remote Desktop port is opened.
 */
public interface SessionStatus {

    boolean check();
}
