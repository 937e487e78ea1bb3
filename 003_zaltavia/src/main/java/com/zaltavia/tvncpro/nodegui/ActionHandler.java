package com.zaltavia.tvncpro.nodegui;

public interface ActionHandler {

    boolean check(Object source, Object first, Object second);
}
