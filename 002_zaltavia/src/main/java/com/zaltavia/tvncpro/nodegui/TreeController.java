package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The node tree: its model, the view and the selection.
 */
public class TreeController {

    private final TreeNode root;
    private final DefaultTreeModel model;
    private final JTree tree;
    private final JScrollPane view;
    private TreeNode currentNode;
    private Comparator order;

    public TreeController() {
        root = new TreeNode(new NodeState("", TreeNode.GROUP_TYPE, null, 0));
        model = new DefaultTreeModel(root);
        tree = new JTree(model);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeExpansionListener(new TreeExpansionHandler(this));
        tree.addMouseListener(new TreeMouseAdapter(this));
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        view = new JScrollPane(tree);
    }

    public JTree getTree() {
        return tree;
    }

    public JScrollPane getView() {
        return view;
    }

    public DefaultTreeModel getModel() {
        return model;
    }

    public TreeNode getRootNode() {
        return root;
    }

    public TreeNode getCurrentNode() {
        return currentNode;
    }

    public TreeNode addNode(TreeNode parent, TreeNode node) {
        int index = parent.getChildCount();
        if (order != null) {
            index = 0;
            while (index < parent.getChildCount() && order.compare(parent.childAt(index), node) <= 0) {
                index++;
            }
        }
        parent.insertChild(model, node, index);
        return node;
    }

    public TreeNode findNode(TreeNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            TreeNode child = parent.childAt(i);
            if (name != null && name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    public void removeChildren(TreeNode parent) {
        parent.removeAllChildren();
        model.nodeStructureChanged(parent);
    }

    public void sort(Comparator comparator) {
        order = comparator;
        TreeNode selected = getSelectedNode();
        List<TreePath> expanded = new ArrayList<TreePath>();
        for (int row = 0; row < tree.getRowCount(); row++) {
            if (tree.isExpanded(row)) {
                expanded.add(tree.getPathForRow(row));
            }
        }
        sortChildren(root, comparator);
        selectionLocked = true;
        model.nodeStructureChanged(root);
        selectionLocked = false;
        for (TreePath path : expanded) {
            tree.expandPath(path);
        }
        if (selected != null) {
            selectNode(selected);
        }
    }

    private void sortChildren(TreeNode parent, Comparator comparator) {
        List<TreeNode> children = new ArrayList<TreeNode>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            children.add(parent.childAt(i));
        }
        Collections.sort(children, comparator);
        parent.removeAllChildren();
        for (TreeNode child : children) {
            parent.add(child);
            sortChildren(child, comparator);
        }
    }

    public TreePath getSelectionPath() {
        return tree.getSelectionPath();
    }

    public TreeNode getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (TreeNode) path.getLastPathComponent();
    }

    public void selectPath(TreePath path) {
        if (path == null) {
            tree.clearSelection();
            return;
        }
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    public void selectNode(TreeNode node) {
        selectPath(node == null ? null : new TreePath(node.getPath()));
    }

    private boolean selectionLocked;

    /** While the tree is rebuilt, the selection events it sends are not the user's. */
    static boolean isSelectionLocked(TreeController controller) {
        return controller.selectionLocked;
    }

    private static boolean expansionLocked;

    /** While the expansion a guard asked for runs, guards let it pass. */
    static boolean isExpansionLocked() {
        return expansionLocked;
    }

    /** The tree is busy while it connects to its management server. */
    static boolean isBusy(TreeController controller) {
        return controller.isConnecting();
    }

    /** The node about to be expanded becomes the current node. */
    void prepareNode(TreeNode node) {
        currentNode = node;
    }

    /** Expands the node after the expansion event that asked for it is done. */
    static void requestExpansion(final TreeController controller, final TreeNode node) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                expansionLocked = true;
                try {
                    controller.tree.expandPath(new TreePath(node.getPath()));
                } finally {
                    expansionLocked = false;
                }
            }
        });
    }

    /** The node last selected stays the current node once the selection is cleared. */
    static void rememberSelection(TreeController controller, TreeNode node) {
        if (node != null) {
            controller.currentNode = node;
        }
    }

    static void nodeToggled(TreeController controller, TreeNode node) {
        controller.currentNode = node;
    }

    static void handleClick(TreeController controller, String label, MouseEvent event) {
        TreePath path = controller.tree.getPathForLocation(event.getX(), event.getY());
        if (path != null) {
            controller.selectPath(path);
            if (event.getClickCount() == 2 && ((TreeNode) path.getLastPathComponent()).isLeaf()) {
                SwingUtilities.invokeLater(new TreeSelectAndShowTask(controller, path, controller.tree, false));
            }
        }
        if (SwingUtilities.isRightMouseButton(event)) {
            controller.showPopupMenu(path == null ? null : (TreeNode) path.getLastPathComponent(), event.getX(), event.getY());
        }
    }

    static final String AGENT_MENU = "Remote Agent";

    public TreeNode getDefaultNode() {
        return root;
    }

    void showPopupMenu(TreeNode node, int x, int y) {
        createPopupMenu(node).showPopupAt(tree, x, y);
    }

    TreeNodePopupMenu createPopupMenu(TreeNode node) {
        TreeNodePopupMenu menu = new TreeNodePopupMenu(Environment.getMainFrame(), null, node);
        if (menu.getPopupMenu() != null && node != null && node.getType() == TreeNode.HOST_TYPE) {
            NavMenu agent = new NavMenu(Environment.getMainFrame(), null);
            JMenu items = new JMenu(AGENT_MENU);
            while (agent.getPopupMenu().getComponentCount() > 0) {
                items.add(agent.getPopupMenu().getComponent(0));
            }
            menu.getPopupMenu().addSeparator();
            menu.getPopupMenu().add(items);
        }
        return menu;
    }

    public void expandAll(TreeNode node, boolean expand) {
        for (int i = 0; i < node.getChildCount(); i++) {
            expandAll(node.childAt(i), expand);
        }
        TreePath path = new TreePath(node.getPath());
        if (expand && node.getChildCount() > 0) {
            tree.expandPath(path);
        } else if (!expand && node != root) {
            tree.collapsePath(path);
        }
    }

    public void removeNode(TreeNode node) {
        if (node.getParent() != null) {
            model.removeNodeFromParent(node);
        }
    }

    public boolean moveNode(TreeNode node, int offset) {
        TreeNode parent = (TreeNode) node.getParent();
        int index = parent == null ? -1 : parent.getIndex(node) + offset;
        if (index < 0 || index >= parent.getChildCount()) {
            return false;
        }
        model.removeNodeFromParent(node);
        parent.insertChild(model, node, index);
        selectNode(node);
        return true;
    }

    public void pasteNode(TreeNode node, TreeNode group) {
        model.removeNodeFromParent(node);
        addNode(group, node);
        selectNode(node);
    }

    public void nodeChanged(TreeNode node) {
        model.nodeChanged(node);
    }

    public boolean createNode(String host, String name, int port) {
        if (host == null || host.length() == 0 || findNode(host, port) != null) {
            return host != null && host.length() > 0;
        }
        addNode(root, new TreeNode(new LocalNodeState(name == null || name.length() == 0 ? host : name, TreeNode.HOST_TYPE, host, port)));
        return true;
    }

    public TreeNode findNode(String host, int port) {
        for (java.util.Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            TreeNode node = (TreeNode) e.nextElement();
            NodeState state = node.getState();
            if (state != null && host != null && host.equalsIgnoreCase(state.getHostName()) && state.getPort() == port) {
                return node;
            }
        }
        return null;
    }

    public TreeNode findNode(String host, String user, int port) {
        TreeNode node = findNode(host, port);
        if (node == null || user == null || user.length() == 0 || user.equalsIgnoreCase(node.getState().getName())) {
            return node;
        }
        return null;
    }

    public boolean showNode(TreeNode node) {
        selectNode(node);
        return node != null && getSelectedNode() == node;
    }

    public TreeNode getProfileNode(TreeNode node) {
        for (javax.swing.tree.TreeNode parent = node == null ? null : node.getParent(); parent instanceof TreeNode; parent = parent.getParent()) {
            if (((TreeNode) parent).hasOwnProfile()) {
                return (TreeNode) parent;
            }
        }
        return null;
    }

    public TreeNode resolveTarget(TreeNode node) {
        TreeNode target = node.getLinkedNode();
        return target == null ? node : target;
    }

    public TreeNode findHostNode(TreeNode node) {
        NodeState state = node.getState();
        return state == null ? null : findNode(state.getHostName(), state.getPort());
    }

    private boolean modified;

    /** Marks the tree's settings as changed (the console password, for one). */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** Keeps a node whose settings changed: with changed, the tree shows the node again. */
    public void saveProfile(TreeNode node, boolean changed) {
        if (changed) {
            nodeChanged(node);
        }
    }

    private volatile boolean running;

    /** Whether the tree is connected to its management server. */
    public boolean isRunning() {
        return running;
    }

    void setRunning(boolean running) {
        this.running = running;
    }

    /** Whether the tree is connected to its management server. */
    public boolean isConnected() {
        return running;
    }

    private volatile boolean connecting;

    /** Whether a connect to a server is under way. */
    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** Shows the whole tree again from its model. */
    public void updateView() {
        model.reload();
    }

    /** Expands the path and scrolls the tree to it. */
    public void showPath(TreePath path) {
        tree.expandPath(path);
        tree.scrollPathToVisible(path);
    }

    /** Connects the tree to the management server at host and port, logged in as user with the password. */
    public boolean validateConnection(String host, String user, int port, String password) {
        ConnectionSettings2 settings = new ConnectionSettings2();
        settings.setHost(host);
        settings.setPort(port);
        return login(settings, user, password);
    }

    /** Logs in to the management server of the saved settings as another user. */
    public boolean authenticate(String user, String password) {
        ConnectionSettings2 settings = new ConnectionSettings2();
        settings.validateAll();
        return login(settings, user, password);
    }

    /** Runs a connect dialog's command on the server it names (host[:port]): the tree logs in there with the saved user. */
    public boolean runCommand(String command, String server) {
        ConnectionSettings2 settings = new ConnectionSettings2();
        settings.validateAll();
        int colon = server.lastIndexOf(':');
        settings.setHost(colon < 0 ? server : server.substring(0, colon));
        if (colon >= 0) {
            try {
                settings.setPort(Integer.parseInt(server.substring(colon + 1)));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        DebugLog.log(command + " " + server);
        return login(settings, settings.getUsername(), settings.getPassword());
    }

    private boolean login(ConnectionSettings2 settings, String user, String password) {
        if (settings.getHost() == null || settings.getHost().length() == 0 || !ServerSettings2.isValidPort(settings.getPort())) {
            return false;
        }
        settings.setUsername(user);
        settings.setPassword(password);
        loader = new ServerTreeLoader(this);
        lastLogin = settings;
        return loader.connect(settings);
    }

    private ServerTreeLoader loader;
    private ConnectionSettings2 lastLogin;

    /** Closes the connection to the management server. */
    public void closeSession() {
        if (loader != null) {
            loader.close();
        }
        setRunning(false);
    }

    /** Sends the management server a keep-alive record (type 16) on the tree's connection. */
    public void keepAlive() {
        if (loader != null) {
            loader.keepAlive();
        }
    }

    /** Closes the connection to the management server and logs in to it again as before. */
    public boolean reconnect() {
        closeSession();
        return lastLogin != null && login(lastLogin, lastLogin.getUsername(), lastLogin.getPassword());
    }

    /** Adds the host to the tree unless it is there; with select, selects its node. */
    public boolean connect(String host, String name, int port, boolean select) {
        if (!createNode(host, name, port)) {
            return false;
        }
        return !select || showNode(findNode(host, port));
    }

    /** Adds the host to the tree unless it is there, without selecting it. */
    public boolean connect(String host, String name, int port) {
        return connect(host, name, port, false);
    }

    /** Logs in to the management server on the host, with the port and password of the saved settings, as user. */
    public boolean validateServer(String host, String user) {
        ConnectionSettings2 settings = new ConnectionSettings2();
        settings.validateAll();
        settings.setHost(host);
        return login(settings, user, settings.getPassword());
    }

    /** Opens the viewer on the node, as the node menu's Connect does. */
    public void prepare(TreeNode node, boolean allowProfile, boolean showPrompt) {
        SessionConnector.connectTo(tree, null, node, null, null, 0, allowProfile, showPrompt);
    }

    /** Whether the viewer connection last opened on the node is connected. */
    public boolean register(TreeNode node) {
        Object target = node == null || node.getState() == null ? null : node.getState().getTarget();
        return target instanceof com.zaltavia.tvncpro.netclient.ViewerConnection
                && ((com.zaltavia.tvncpro.netclient.ViewerConnection) target).getState() == com.zaltavia.tvncpro.netclient.NetConnectionBase.STATE_CONNECTED;
    }

    /** Adds a host node for the server (host[:port]) with the viewer settings to the group of parent, unless the tree has it. */
    public TreeNode addServer(TreeNode parent, String server, ConnectionSettings settings, boolean select) {
        HostPortParser parser = new HostPortParser();
        TreeNode group = groupOf(parent);
        if (group == null || server == null || server.length() == 0 || !parser.parse(server)
                || parser.getHost() == null || findNode(parser.getHost(), parser.getPort()) != null) {
            return null;
        }
        LocalNodeState state = new LocalNodeState(server, TreeNode.HOST_TYPE, parser.getHost(), parser.getPort());
        state.setSettings(settings == null ? null : (ConnectionSettings) settings.clone());
        TreeNode node = addNode(group, new TreeNode(state));
        if (select) {
            showNode(node);
        }
        return node;
    }

    /** The group of the node last expanded or collapsed (the node itself if it is one). */
    public TreeNode getCurrentGroup() {
        return groupOf(currentNode);
    }

    private static TreeNode groupOf(TreeNode node) {
        while (node != null && !TreeNode.isGroupType(node.getType())) {
            node = node.getParent() instanceof TreeNode ? (TreeNode) node.getParent() : null;
        }
        return node;
    }

    /** Sorts the tree again in its order and redraws every node with its current state. */
    public void refresh() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (order != null) {
                    sort(order);
                }
                for (java.util.Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
                    model.nodeChanged((TreeNode) e.nextElement());
                }
            }
        });
    }

    /** The title of a node: the name its state holds. */
    static String titleOf(TreeController controller, TreeNode node) {
        return node.getName();
    }

    /** The text the tree shows for a node. */
    static String displayName(TreeController controller, TreeNode node) {
        return controller.tree.convertValueToText(node, false, false, node.isLeaf(), -1, false);
    }

    /** The child of the parent at the index, null where it has none. */
    public TreeNode findNode(TreeNode parent, int index) {
        return parent == null ? null : parent.childAt(index);
    }

    /** Closes the viewer connection last opened on the node and shows the node as not connected. */
    public void closeProfile(TreeNode node) {
        NodeState state = node == null ? null : node.getState();
        if (state == null) {
            return;
        }
        node.release();
        node.setConnected(false);
        nodeChanged(node);
    }
}
