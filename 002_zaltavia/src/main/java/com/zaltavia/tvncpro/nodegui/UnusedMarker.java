package com.zaltavia.tvncpro.nodegui;

/**
 * Empty marker type.
 */
class UnusedMarker {
}
