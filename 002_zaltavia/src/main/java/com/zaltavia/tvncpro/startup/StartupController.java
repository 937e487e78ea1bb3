package com.zaltavia.tvncpro.startup;

import com.zaltavia.tvncpro.nodegui.AppContext;
import com.zaltavia.tvncpro.nodegui.ErrorReporter;
import com.zaltavia.tvncpro.nodegui.SettingsStore;

import javax.swing.JFrame;

/**
 * The start-up work that waits until the main window is up.
 */
public class StartupController {

    private final JFrame frame;

    public StartupController(JFrame frame) {
        this.frame = frame;
    }

    public void start() {
        Thread thread = new Thread(new StartupTask(this));
        thread.setDaemon(true);
        thread.start();
    }

    static void runFirstPhase(StartupController controller) {
        if (SettingsStore.isFailed()) {
            ErrorReporter.report(SettingsStore.getLastMessage());
        }
    }

    static void runSecondPhase(StartupController controller) {
        if (AppContext.history != null && controller.frame.isDisplayable()) {
            AppContext.history.save();
        }
    }
}
