/*
 * Empty type that lets PopupCloseAction have a separate package constructor.
 */
package com.zaltavia.tvncpro.nodegui;

class ConstructorMarker
{
}
