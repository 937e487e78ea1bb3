/*
 * Deferred task that selects a fixed index on the verifier's owner through
 * ListSelector.selectIndex.
 */
package com.zaltavia.tvncpro.nodegui;

class IndexedSetRunnable implements Runnable {
	final EditableFieldVerifier owner;
	
	/**
	 * The index is captured at construction and passed on unchanged, with no range check here.
	 */
	final int index;
    
    IndexedSetRunnable(EditableFieldVerifier owner2, int rawindex) {
        owner = owner2;
        index = rawindex;
    }

	public void run() {
		ListSelector.selectIndex(this.owner.owner, index);
	}
}
