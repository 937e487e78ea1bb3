package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.listeners.TreePanel;
import com.zaltavia.tvncpro.menu.ToggleControl;
import com.zaltavia.tvncpro.startup.StartupController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

/**
 * The console's start: settings, history, and the main window with the node tree.
 */
public final class NodeGui {

    static final String DEBUG_OPTION = "-debug";
    static final String SORT_KEY = "TreeSortOrder";
    static final String REFRESH_KEY = "RefreshInterval";
    static final String HISTORY_GROUP = "Recent connections";
    static final String CMD_EXIT = "exit";
    static final String CMD_OPTIONS = "options";
    static final String CMD_SORT_UP = "sortAscending";
    static final String CMD_SORT_DOWN = "sortDescending";
    static final String CMD_EXPAND = "expandAll";
    static final String CMD_COLLAPSE = "collapseAll";
    static final String CMD_NOTICES = "incomingSessions";

    private static volatile boolean initialized;
    private static JFrame frame;
    private static TreeController tree;

    private NodeGui() {
    }

    public static void main(String[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            if (DEBUG_OPTION.equals(args[i])) {
                DebugLog.setEnabled(true);
            }
        }
        AppContext.isApplet = AppContext.applet != null;
        if (!SettingsStore.initialize()) {
            ErrorReporter.report(SettingsStore.getLastMessage());
        }
        LicenseKey.initialize();
        LicenseChecker.checkLicense();
        AppContext.licensed = AppContext.platformDetector.isLicensed();
        ExitGuard.shutdown();
        AppContext.history = new ConnectionHistory();
        AppContext.history.load();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    createWindow();
                }
            });
        } catch (Exception e) {
            ErrorReporter.report(e.toString());
            return;
        }
        ConnectionSettings2 server = new ConnectionSettings2();
        server.validateAll();
        new ServerTreeLoader(tree).connect(server);
        new IdleTimer(SettingsStore.getInt(1, AppContext.settingsNode(), REFRESH_KEY, 60)).startTimer();
        new StartupController(frame).start();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void logError(String message, Exception e) {
        ErrorReporter.report(message + " " + e);
    }

    public static void handleException(String message, Exception e) {
        ErrorReporter.showError(message + " " + e);
    }

    private static void createWindow() {
        tree = new TreeController();
        SessionRegistry.setTreeController(tree);
        TreeNode group = tree.addNode(tree.getRootNode(),
                new TreeNode(new NodeState(HISTORY_GROUP, TreeNode.GROUP_TYPE, null, 0)));
        List<NodeState> entries = AppContext.history.getEntries();
        for (NodeState entry : entries) {
            tree.addNode(group, new TreeNode(entry));
        }
        SettingsStore.reset();
        applySort(SettingsStore.getInt(1, AppContext.settingsNode(), SORT_KEY, 0), false);
        tree.getTree().expandRow(0);

        frame = new MainWindow2(AppContext.getProductName());
        frame.setJMenuBar(createMenuBar());
        frame.getContentPane().add(tree.getView(), BorderLayout.CENTER);
        SettingsStore.reset();
        int[] bounds = new int[SessionRegistry.BOUNDS_KEYS.length];
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = SettingsStore.getInt(1, SessionRegistry.windowSection(), SessionRegistry.BOUNDS_KEYS[i], -1);
        }
        if (bounds[2] > 0 && bounds[3] > 0) {
            frame.setBounds(bounds[0], bounds[1], bounds[2], bounds[3]);
        } else {
            frame.setSize(320, 480);
        }
        frame.addWindowListener(new WindowStateListener());
        frame.addComponentListener(new ComponentChangeListener());
        Environment.setMainFrame(frame);
        frame.setVisible(true);
        initialized = true;
    }

    private static JMenuBar createMenuBar() {
        MenuFactory.setDefaultChangeListener(new MenuStatusListener((JApplet) AppContext.applet));
        MenuFactory.setDefaultActionListener(new ActionCommandHandler());
        JMenuBar bar = new JMenuBar();
        ToggleControl file = MenuFactory.createMenu("File", "file", null);
        file.setMnemonic('F');
        MenuFactory.createMnemonicPlainItem("Connect...", CMD_CONNECT, file, 'C');
        MenuFactory.createMnemonicPlainItem("Options...", CMD_OPTIONS, file, 'O');
        MenuFactory.createMnemonicPlainItem("Change Password...", CMD_PASSWORD, file, 'P');
        MenuFactory.addMenuSeparator(file);
        MenuFactory.createMnemonicPlainItem("Exit", CMD_EXIT, file, 'x');
        bar.add(file);
        ToggleControl view = MenuFactory.createMenu("View", "view", null);
        view.setMnemonic('V');
        MenuFactory.createMnemonicPlainItem("Sort by Name", CMD_SORT_UP, view, 'S');
        MenuFactory.createMnemonicPlainItem("Sort by Name, Descending", CMD_SORT_DOWN, view, 'D');
        MenuFactory.addMenuSeparator(view);
        MenuFactory.createMnemonicPlainItem("Expand All", CMD_EXPAND, view, 'E');
        MenuFactory.createMnemonicPlainItem("Collapse All", CMD_COLLAPSE, view, 'C');
        MenuFactory.addMenuSeparator(view);
        MenuFactory.createMnemonicPlainItem("Schedule...", CMD_SCHEDULE, view, 'h');
        MenuFactory.createMnemonicPlainItem("Incoming Sessions", CMD_NOTICES, view, 'I');
        bar.add(view);
        bar.add(createHelpMenu());
        return bar;
    }

    static void runCommand(String command) {
        if (CMD_EXIT.equals(command)) {
            exit();
        } else if (CMD_OPTIONS.equals(command)) {
            ViewerOptionsDialog.showOptions(frame);
        } else if (CMD_SORT_UP.equals(command)) {
            applySort(1, true);
        } else if (CMD_SORT_DOWN.equals(command)) {
            applySort(2, true);
        } else if (CMD_EXPAND.equals(command)) {
            for (int row = 0; row < tree.getTree().getRowCount(); row++) {
                tree.getTree().expandRow(row);
            }
        } else if (CMD_COLLAPSE.equals(command)) {
            for (int row = tree.getTree().getRowCount() - 1; row >= 0; row--) {
                tree.getTree().collapseRow(row);
            }
        } else if (CMD_NOTICES.equals(command)) {
            TreePanel.show();
        } else if (CMD_SCHEDULE.equals(command)) {
            new ActionHost(frame).setVisible(true);
        } else if (CMD_CONNECT.equals(command)) {
            connectToAddress();
        } else if (CMD_PASSWORD.equals(command)) {
            SwingUtilities.invokeLater(new TreeSelectTask(tree, tree.getSelectionPath(), frame));
        }
    }

    private static void applySort(int order, boolean save) {
        Comparator comparator = null;
        if (order == 1) {
            comparator = new NodeNameIgnoreCaseComparator();
        } else if (order == 2) {
            comparator = new ReverseNodeNameIgnoreCaseComparator();
        }
        if (comparator != null) {
            tree.sort(comparator);
        }
        if (save) {
            SettingsStore.reset();
            if (!SettingsStore.setInt(1, AppContext.settingsNode(), SORT_KEY, order)) {
                ErrorReporter.report(SettingsStore.getLastMessage());
            }
        }
    }

    static void exit() {
        if (AppContext.history != null) {
            AppContext.history.save();
        }
        frame.dispose();
        initialized = false;
        if (!AppContext.isApplet) {
            ExitGuard.exit(0);
        }
    }

    static final String CMD_HELP = "helpTopics";
    static final String CMD_ABOUT = "about";
    static final String CMD_SCHEDULE = "schedule";

    private static ToggleControl createHelpMenu() {
        ToggleControl help = MenuFactory.createMenu("Help", "help", null);
        help.setMnemonic('H');
        ActionListener opener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                runDialogCommand(e.getActionCommand());
            }
        };
        MenuFactory.createMnemonicPlainItem("Help Topics", CMD_HELP, help, 'H').addActionListener(opener);
        MenuFactory.addMenuSeparator(help);
        MenuFactory.createMnemonicPlainItem("About iManager", CMD_ABOUT, help, 'A').addActionListener(opener);
        return help;
    }

    static void runDialogCommand(String command) {
        if (CMD_HELP.equals(command)) {
            new AboutDialog().display(null);
        } else if (CMD_ABOUT.equals(command)) {
            new AboutDialog().showAboutDialog(frame, null);
        }
    }

    static final String CMD_CONNECT = "connect";
    static final String CMD_PASSWORD = "changePassword";

    /** Asks for a host and port, and connects the viewer to it through the connect chain. */
    static void connectToAddress() {
        final InputDialog dialog = new InputDialog(frame, null);
        if (!dialog.isDismissed()) {
            return;
        }
        String port = dialog.getField2Text();
        final HostPortParser address = new HostPortParser();
        if (!address.parse(port.length() > 0 ? dialog.getField1Text() + ":" + port : dialog.getField1Text()) || address.getPort() == -1) {
            return;
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                SessionConnector.connectTo(frame, null, null, null, address.getHost(), address.getPort(), dialog.isCheckBoxSelected(), true);
            }
        });
        worker.start();
    }
}
