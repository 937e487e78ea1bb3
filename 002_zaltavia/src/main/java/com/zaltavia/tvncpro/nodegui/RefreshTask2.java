package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.TrackInfoExtended;

/**
 * A scheduled task that passes an item to its refresher.
 */
class RefreshTask2 implements Runnable {
    final TrackInfoExtended item;
    final ItemRefresher owner;

    RefreshTask2(ItemRefresher ir, TrackInfoExtended tie) {
        owner = ir;
        item = tie;
    }
    @Override
    public void run() {
        ItemRefresher.refreshItem(owner, item);
    }
}
