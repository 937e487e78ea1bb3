/*
 * Declares a class with no members, state or behaviour.
 */
package com.zaltavia.tvncpro.nodegui;

class EmptyPlaceholder
{
}
