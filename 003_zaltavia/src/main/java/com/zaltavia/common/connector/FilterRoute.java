package com.zaltavia.common.connector;

/**
 * Where a stream filter finds the local end of a channel.
 */
public interface FilterRoute {
    ChannelInfo getChannel(int id);
}
