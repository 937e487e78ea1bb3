package com.zaltavia.tvncpro.data.records;

/**
 * Marks an event that carries a record of the management server's protocol.
 */
public interface RecordEvent {
}
