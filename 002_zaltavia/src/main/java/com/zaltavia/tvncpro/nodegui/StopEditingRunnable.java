/*
 * Deferred task that calls ClickCountCellEditor.stopEditing on the editor held by the listener
 * captured at construction.
 */
package com.zaltavia.tvncpro.nodegui;

class StopEditingRunnable implements Runnable {
	final ClickListener source;
	
	StopEditingRunnable(ClickListener src) {
		source = src;
	}
	
	public void run() {
		ClickCountCellEditor.stopEditing(source.editor);
    }
}
