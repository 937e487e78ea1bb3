package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import com.zaltavia.tvncpro.netclient.TelnetSelect;

/**
 * Colours a component, and ends a select session that stopped: says why and closes its window.
 */
final class ColorUtils {

    private ColorUtils() {
    }

    static void applyColor(Component component, Color color) {
        component.setBackground(color);
        component.repaint();
    }

    static void showState(int state) {
        if (state == 4) {
            ErrorReporter.showMessage("The session settings are not valid.");
        } else if (state == 5) {
            ErrorReporter.showMessage("The session could not be opened.");
        } else {
            ErrorReporter.showMessage("The session stopped (state " + state + ").");
        }
    }

    static void releaseSelect(TelnetSelect select) {
        if (select != null) {
            select.close();
        }
    }
}
