package com.zaltavia.tvncpro.net;

final class Flags {

    static boolean enabled;

    private Flags() {
    }
}
