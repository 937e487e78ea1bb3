package com.zaltavia.tvncpro.nodegui;

final class CompressionTypes {
    static final int NONE = -1;
    static final int WINDOWS = 1;
    static final int OTHER = 2;

    private CompressionTypes() {
    }

    static boolean isValid(int type) {
        return type == NONE || type == WINDOWS || type == OTHER;
    }

    static String describe(int type) {
        switch (type) {
            case NONE:
                return "none";
            case WINDOWS:
                return "Windows";
            case OTHER:
                return "other platform";
            default:
                return "unknown (" + type + ")";
        }
    }
}
