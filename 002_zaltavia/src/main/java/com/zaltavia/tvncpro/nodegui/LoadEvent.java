package com.zaltavia.tvncpro.nodegui;

/** A load event of a node: its type, status and result code. */
public interface LoadEvent {

    int getType();

    int getStatus();

    int getResult();
}
