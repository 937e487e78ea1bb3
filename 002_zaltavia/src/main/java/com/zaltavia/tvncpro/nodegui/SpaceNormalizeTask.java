package com.zaltavia.tvncpro.nodegui;

/**
 * Normalizes the spaces in the editor's text, then refreshes the editor.
 */
class SpaceNormalizeTask implements Runnable {
    SpaceNormalizeTask(EditorInputVerifier owner) {
        this.verifier = owner;
    }

    @Override
    public void run() {

        try {
            String geometry = DialogUtil.normalizeSpaces(verifier.editor.getText(), ' ');
            verifier.editor.setText(geometry);
        } catch (NullPointerException xxx) { ; }

        ActionHandler.refresh(verifier.editor);
    }

    final EditorInputVerifier verifier;
}
