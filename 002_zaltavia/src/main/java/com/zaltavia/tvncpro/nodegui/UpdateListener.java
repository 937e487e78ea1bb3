/*
 * Listener told the old and new string values on each update.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface UpdateListener extends EventListener {
    void onUpdate(String oldValue, String newValue);
}
