/*
 * Action handler that takes a TreeNodeData as its third argument, applies its label and value text
 * to the editor and returns true. When the argument is null or of another type, it calls onFailure
 * and returns false.
 */
package com.zaltavia.tvncpro.nodegui;

class NodeSaveCallback implements ActionHandler {
	final NodeEditor editor;
	NodeSaveCallback(NodeEditor editor) {
		this.editor = editor;
	}
	@Override
	public boolean check(Object aObj, Object bObj, Object cObj) {
		try {
			TreeNodeData nodeObj = (TreeNodeData)cObj;
			String label = nodeObj.getLabel();
			NodeEditor.applyLabel(editor, label);
			editor.setValue(nodeObj.getValueText());
			return true;
		} catch (NullPointerException | ClassCastException e1) {
			editor.onFailure();
		}
		return false;
	}

}
