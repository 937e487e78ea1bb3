package com.zaltavia.tvncpro.nodegui;

/**
 * What a {@link StatusMonitor} polls: the status text, or null while there is none.
 */
interface StatusSource
{
    String readStatus();
}
