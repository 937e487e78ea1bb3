package com.zaltavia.tvncpro.nodegui;

/** Marker type used to reach the private constructor of PopupVisibleListener. */
class ContextTag {
}
