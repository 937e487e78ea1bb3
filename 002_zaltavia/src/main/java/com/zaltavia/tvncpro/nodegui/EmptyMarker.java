/*
 * Declares no fields or behavior beyond its no-argument constructor.
 */
package com.zaltavia.tvncpro.nodegui;

class EmptyMarker {
    EmptyMarker() {
    }
}
