package com.zaltavia.tvncpro.nodegui;

/**
 * The owner of a button whose action does nothing.
 */
interface ActionOwner {
}
