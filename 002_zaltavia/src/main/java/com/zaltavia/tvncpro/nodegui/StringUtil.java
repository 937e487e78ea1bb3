package com.zaltavia.tvncpro.nodegui;

/**
 * Text helpers for the dialogs.
 */
final class StringUtil {

    private StringUtil() {
    }

    /** The text trimmed, or null when there is no text left. */
    static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > 0 ? trimmed : null;
    }
}
