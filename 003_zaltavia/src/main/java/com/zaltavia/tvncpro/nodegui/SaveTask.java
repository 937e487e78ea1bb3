/*
 * Runnable that builds an entry at the stored index from the editor's model and current selection.
 * It saves the entry through that same model, then refreshes the main view with the current color
 * theme.
 */
package com.zaltavia.tvncpro.nodegui;

class SaveTask implements java.lang.Runnable {

    SaveTask(EntryEditor editor, int entryIndex)
    {
       owner = editor;
       index = entryIndex;
    }

    @Override
	public void run() {
		Callback2 entry;
		entry = EntryEditor.getModel(owner).createEntry(EntryEditor.getSelection(owner), index);
		EntryEditor.getModel(owner).save(entry);

		ViewRefresher.refresh(ViewRegistry.getMainView(), ColorTheme.getCurrent(), true);
	}

	final EntryEditor owner;
	final int index;
}
