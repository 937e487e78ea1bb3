package com.zaltavia.tvncpro.nodegui;

/**
 * The owner of a second button whose action does nothing.
 */
interface SecondaryActionOwner {
}
