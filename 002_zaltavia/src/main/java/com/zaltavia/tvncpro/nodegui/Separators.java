package com.zaltavia.tvncpro.nodegui;

final class Separators {
    static final String KEY_SEPARATOR = "\\";

    private Separators() {
    }

    static final String PATH = "/";
}
