package com.zaltavia.tvncpro.nodegui;

/** Takes the connection settings that the style editor's record form gives it. */
public interface StyleRecord {

    void applyValue(ConnectionSettings settings);
}
