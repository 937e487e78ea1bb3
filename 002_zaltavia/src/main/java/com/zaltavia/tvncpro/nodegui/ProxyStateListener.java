package com.zaltavia.tvncpro.nodegui;

/**
 * This class passes changes of the active state
 * on to the current cache manager, if there is one.
 */
final class ProxyStateListener implements BooleanStateListener {

    @Override
    public void onActiveChanged(boolean active) {
        CacheManager cm = AppController.getCache();
        if (cm == null) {
            return;
        }
        cm.setActive(active);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Not used.
    }

}
