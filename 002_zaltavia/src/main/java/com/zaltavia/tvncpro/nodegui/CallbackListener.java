/*
 * Declares the single callback, fire, which receives a CustomEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;


public interface CallbackListener extends EventListener {
    void fire(CustomEvent ce);
}
