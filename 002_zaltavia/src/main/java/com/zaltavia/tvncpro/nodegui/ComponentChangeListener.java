/*
 * Component listener that asks SessionRegistry to refresh its state when the component is resized,
 * moved or shown. A resize revalidates the layout before that refresh, and hiding the component
 * does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

final class ComponentChangeListener implements ComponentListener {
    @Override
    public void componentResized(ComponentEvent componentEvent) {
        SessionRegistry.revalidateLayout();
        SessionRegistry.refreshState();
    }

    @Override
    public void componentMoved(ComponentEvent componentEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void componentShown(ComponentEvent componentEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void componentHidden(ComponentEvent componentEvent) {
    }
}
