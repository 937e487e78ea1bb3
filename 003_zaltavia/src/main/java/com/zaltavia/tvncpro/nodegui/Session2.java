package com.zaltavia.tvncpro.nodegui;

public interface Session2 {

    void process(String argument);
}
