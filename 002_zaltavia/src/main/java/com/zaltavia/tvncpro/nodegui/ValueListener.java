/*
 * Callbacks for a value being added or removed, each given a TreeNodeEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface ValueListener extends EventListener {

    void valueAdded(TreeNodeEvent event);

    void valueRemoved(TreeNodeEvent event);
}
