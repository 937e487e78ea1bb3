package com.zaltavia.common.connector;

/**
 * Marks the parts of the connector: the virtual process, the channel
 * handler, the messages and the stream filters.
 */
public interface ConnectorComponent {
}
