package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.MessageType71;

// Passes the dimensions carried by a message on to the viewer.
class DimensionUpdateTask implements Runnable {
    final MessageType71 source;
    final RemoteViewer viewer;

    DimensionUpdateTask(RemoteViewer vp, MessageType71 s) {
        viewer = vp;
        source = s;
    }

    @Override
    public void run() {
        int newWidth = source.getWidth();
        int newHeight = source.getHeight();
        RemoteViewer.updateDimensions(viewer, newWidth, newHeight, source);
    }
}
