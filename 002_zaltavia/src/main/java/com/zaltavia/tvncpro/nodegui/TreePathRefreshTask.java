/*
 * Runnable that selects the stored tree path in the profile store and then calls Equality.update
 * with null and the current Environment.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.tree.TreePath;

class TreePathRefreshTask implements Runnable {
    final TreePath path;
    final ProfileStore store;

    TreePathRefreshTask(ProfileStore store, TreePath path) {
        this.store = store;
        this.path = path;
    }

    @Override
    public void run() {
        this.store.selectPath(this.path);
        Equality.update(null, Environment.current());
    }
}
