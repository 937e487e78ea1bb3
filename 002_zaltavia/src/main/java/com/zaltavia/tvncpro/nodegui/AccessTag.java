package com.zaltavia.tvncpro.nodegui;

/**
 * Marker type for the package-level constructors of the popup menu listeners.
 */
class AccessTag {
}
