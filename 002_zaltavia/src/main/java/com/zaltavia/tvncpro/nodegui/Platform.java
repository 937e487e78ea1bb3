package com.zaltavia.tvncpro.nodegui;

/**
 * Makes sure the platform detector is there before platform-dependent work.
 */
final class Platform {

    private Platform() {
    }

    static void prepare() {
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
        }
    }
}
