package com.zaltavia.tvncpro.nodegui;

/**
 * This class is a runnable whose run() method
 * passes its item to the cache manager of its owner's owner.
 */
class ShowRunnable implements Runnable {

    final CacheLoadTask owner;
    final Profile item;

    ShowRunnable(CacheLoadTask owner, Profile item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        CacheManager.loadItem(owner.owner, item);
    }

}
