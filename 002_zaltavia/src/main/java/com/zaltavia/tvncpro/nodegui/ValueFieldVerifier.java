package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Reacts when the ListSelector's value PatternTextField loses focus. It reads the owner's value
 * index and runs a SelectionTask with it on a new thread, and it always returns true.
 */
class ValueFieldVerifier extends InputVerifier {
    final ListSelector owner;

    ValueFieldVerifier(ListSelector owner) {
        super();
        this.owner = owner;
    }

    /**
     * Each return is true, so focus is never held. The catch clauses only rethrow the exception
     * they catch.
     */
    public boolean verify(JComponent component) {
        try {
            if (component == null) {
                return true;
            }
        } catch (IllegalThreadStateException e) {
            throw e;
        }

        try {
            PatternTextField field;
            if (component instanceof PatternTextField) {
                field = (PatternTextField)component;
            } else {
                return true;
            }

            try {
                // The identity check limits the work to the owner's value field, so other
                // PatternTextFields pass straight through.
                if (field != ListSelector.getValueField(this.owner)) {
                    return true;
                }
            } catch (IllegalThreadStateException e) {
                throw e;
            }

            try {
                // The field is skipped only when it is neither editable nor enabled. One that is
                // read-only but enabled still triggers the task.
                if (!field.isEditable()) {
                    try {
                        if (!field.isEnabled()) {
                            return true;
                        }
                    } catch (IllegalThreadStateException e) {
                        throw e;
                    }
                }
            } catch (IllegalThreadStateException e) {
                throw e;
            }

            // The index is read on the calling thread before the thread starts, so the task uses a
            // snapshot.
            int index = this.owner.getValueIndex();
            SelectionTask task = new SelectionTask(this, index);
            Thread thread = new Thread(task);

            try {
                thread.setDaemon(false);
                // If the thread fails to start, the selection update is lost without notice.
                thread.start();
            } catch (IllegalThreadStateException e) {
            } catch (SecurityException e) {
            }

            return true;
        } catch (IllegalThreadStateException e) {
            throw e;
        }
    }
}
