package com.zaltavia.common.connector;

import java.nio.ByteBuffer;

/**
 * Base of the filters that look at the data of one channel as it arrives.
 * inputBuffer keeps what is not yet a complete line between calls.
 */
public abstract class StreamFilter implements ConnectorComponent {
    protected ByteBuffer inputBuffer;
    protected FilterRoute route;

    public StreamFilter(final int bufsize, final FilterRoute route) {
        this.inputBuffer = ByteBuffer.allocate(bufsize);
        this.route = route;
    }

    protected ChannelInfo getChannel(int id) {
        return null == route ? null : route.getChannel(id);
    }

    /**
     * Appends the first count bytes of a_buffer after start to inputBuffer.
     * @return false if they do not fit even in an empty buffer
     */
    protected boolean appendInput(final ByteBuffer a_buffer, final int start, final int count) {
        if (count <= 0) return false;
        if (inputBuffer.limit() < inputBuffer.capacity())
            inputBuffer.compact();
        if (inputBuffer.remaining() < count)
            inputBuffer.clear();
        if (inputBuffer.remaining() < count) return false;
        for (int i = 0; i < count; i++)
            inputBuffer.put(a_buffer.get(start + i));
        return true;
    }

    /**
     * Looks at (and may rewrite in place) count new bytes of a_buffer.
     */
    public abstract void filterInput(final ByteBuffer a_buffer, final int start, final int count);
}
