/*
 * Holds no state; an instance only serves as an extra constructor argument.
 */
package com.zaltavia.tvncpro.nodegui;

class EmptyHolder {
    EmptyHolder() {
    }
}
