/*
 * Builds a right-click popup menu for a node in a tree view. It decides entry by entry which
 * commands to show, using application settings, the node's type and flags, and permission keys
 * checked through AppContext.isAllowed. The constructor runs buildMenu once: it computes a show
 * flag for each entry, creates the surviving entries in a fixed order with one shared
 * MenuActionHandler, stores each in its own field and hands the menu to the base class through
 * setPopupMenu. updateItemStates later enables or disables those already created entries against
 * the tree's selected node, so it depends on buildMenu having run first. GuiFlags.variant switches
 * many rules; where it is 0, several checks stop at their first match.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import com.zaltavia.tvncpro.records.ClientListener;
import com.zaltavia.tvncpro.ui.MenuButton;

/**
 * Each instance builds its popup once, in the constructor. Every entry field stays null unless
 * that entry passed all visibility checks and was created.
 */
public final class TreeNodePopupMenu extends NodeMenuBase
        implements NodeMenuListener, ClientListener {
    private static final boolean ENABLED = true;
    /**
     * Display texts for the entries, each filled in through decode in the static block. createItem
     * skips any entry whose text is null or empty.
     */
    private static final String expandLabel;
    private static final String collapseLabel;
    private static final String viewLabel;
    private static final String editLabel;
    private static final String deleteLabel;
    private static final String cutLabel;
    private static final String pasteLabel;
    private static final String copyLabel;
    private static final String renameLabel;
    private static final String moveUpLabel;
    private static final String moveDownLabel;
    private static final String newLabel;
    private static final String duplicateLabel;
    private static final String actionLabel;
    private static final String actionTooltip;
    private static final String startLabel;
    private static final String stopLabel;
    private static final String restartLabel;
    private static final String selectLabel;
    private static final String lowerLabel;
    private static final String suspendLabel;
    private static final String resumeLabel;
    private static final String pauseLabel;
    private static final String refreshLabel;
    private static final String saveLabel;
    private static final String helpLabel;
    private static final String exportLabel;
    private static final String aboutLabel;
    private static final String closeLabel;
    private static final String spareLabel;
    /**
     * Icon resource names passed to DialogUtil.loadIcon. Some are shared: collapse uses
     * expandIcon, stop and restart use startIcon, export uses moveDownIcon and close uses
     * refreshIcon.
     */
    private static final String expandIcon;
    private static final String viewIcon;
    private static final String editIcon;
    private static final String spareIcon;
    private static final String deleteIcon;
    private static final String emptyFirst = "";
    private static final String emptySecond = "";
    private static final String emptyThird = "";
    private static final String emptyFourth = "";
    private static final String moveUpIcon;
    private static final String secondSpareIcon;
    private static final String thirdSpareIcon;
    private static final String startIcon;
    private static final String selectIcon;
    private static final String lowerIcon;
    private static final String suspendIcon;
    private static final String resumeIcon;
    private static final String pauseIcon;
    private static final String fourthSpareIcon;
    private static final String newIcon;
    private static final String duplicateIcon;
    private static final String moveDownIcon;
    private static final String aboutIcon;
    private static final String refreshIcon;
    /**
     * One field per entry, left null unless buildMenu creates that entry. updateItemStates and the
     * static accessors rely on null meaning the entry is absent.
     */
    private ExpandAction expandItem = null;
    private ExpandAction collapseItem = null;
    private MenuButton viewItem = null;
    private MenuButton editItem = null;
    /**
     * This field holds the Delete entry: buildMenu constructs a MenuSeparator and configures it
     * with the delete label, delete icon and mnemonic D.
     */
    private MenuSeparator deleteItem = null;
    private MenuButton cutItem = null;
    private MenuButton pasteItem = null;
    private MenuButton copyItem = null;
    private MenuButton renameItem = null;
    private MenuButton moveUpItem = null;
    private MenuButton moveDownItem = null;
    private MenuButton newItem = null;
    private MenuButton duplicateItem = null;
    /**
     * Toggle-style entry that is built directly rather than through createItem, so it gets a title
     * and a description instead of text and an icon.
     */
    private ActionMenuItem actionItem = null;
    private MenuButton startItem = null;
    private MenuButton stopItem = null;
    private MenuButton restartItem = null;
    private MenuButton selectItem = null;
    private MenuButton lowerItem = null;
    private MenuButton suspendItem = null;
    private MenuButton resumeItem = null;
    private MenuButton pauseItem = null;
    private MenuButton refreshItem = null;
    /**
     * The save and save-as entries have their own classes and constructors, and they update
     * themselves through updateFor rather than setEnabled.
     */
    private SaveAsMenuItem saveAsItem = null;
    private SaveMenuItem saveItem = null;
    private MenuButton helpItem = null;
    private MenuButton exportItem = null;
    private MenuButton aboutItem = null;
    private MenuButton closeItem = null;
    /**
     * Owner frame passed to the constructor. It is assigned only after the permission gate in
     * buildMenu, so it stays null when the whole menu is refused.
     */
    private JFrame frame = null;
    /**
     * Permission keys for AppContext.isAllowed, indexed by entry. Index 26 gates the whole menu.
     * The others are: 23 expand, 12 collapse, 21 view, 16 edit, 9 delete, 1 cut, 5 paste, 4 copy,
     * 17 rename, 22 move up, 20 move down, 18 new, 3 start, 2 stop, 14 restart, 19 select, 15
     * lower, 0 suspend, 10 resume, 11 pause, 8 refresh, 13 both save and save-as, 7 help, 24
     * export, 6 about, 25 close.
     */
    private static final String[] menuKeys;

    static {
        // Every label, icon name and permission key is filled in once, when the class loads. Each
        // assignment is independent, so their order carries no meaning.
        stopLabel = decode("");
        renameLabel = decode("");
        duplicateIcon = decode("");
        aboutIcon = decode("");
        newIcon = decode("");
        duplicateLabel = decode("");
        pauseLabel = decode("");
        closeLabel = decode("");
        expandIcon = decode("");
        editIcon = decode("");
        moveUpIcon = decode("");
        lowerLabel = decode("");
        refreshIcon = decode("");
        newLabel = decode("");
        expandLabel = decode("");
        moveDownIcon = decode("");
        viewIcon = decode("");
        startLabel = decode("");
        resumeIcon = decode("");
        editLabel = decode("");
        moveUpLabel = decode("");
        restartLabel = decode("");
        selectLabel = decode("");
        thirdSpareIcon = decode("");
        refreshLabel = decode("");
        pasteLabel = decode("");
        spareIcon = decode("");
        saveLabel = decode("");
        resumeLabel = decode("");
        suspendLabel = decode("");
        cutLabel = decode("");
        moveDownLabel = decode("");
        spareLabel = decode("");
        actionLabel = decode("");
        deleteLabel = decode("");
        helpLabel = decode("");
        viewLabel = decode("");
        deleteIcon = decode("");
        copyLabel = decode("");
        collapseLabel = decode("");
        suspendIcon = decode("");
        fourthSpareIcon = decode("");
        actionTooltip = decode("");
        exportLabel = decode("");
        secondSpareIcon = decode("");
        pauseIcon = decode("");
        lowerIcon = decode("");
        selectIcon = decode("");
        startIcon = decode("");
        aboutLabel = decode("");
        menuKeys = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    // Undoes the XOR scrambling of the stored strings, five key characters in turn.
    private static String decode(String encoded) {
        char[] ach = encoded.toCharArray();
        for (int offset = 0; offset < ach.length; offset++) {
            switch (offset % 5) {
                case 0:
                    ach[offset] ^= 'I';
                    break;
                case 1:
                    ach[offset] ^= 'W';
                    break;
                case 2:
                    ach[offset] ^= 'M';
                    break;
                case 3:
                    ach[offset] ^= ')';
                    break;
                default:
                    ach[offset] ^= 'T';
                    break;
            }
        }
        // Interning makes equal decoded strings share one instance.
        return new String(ach).intern();
    }

    /**
     * Resolves the node a command should act on. It returns the selected node when both a selected
     * node and a selection path exist, and otherwise the tree's current node. It returns null when
     * no tree is active or neither node is available.
     */
    private TreeNode findTargetNode() {
        NodeTree tree = NodeTreeRegistry.getActiveTree();
        if (tree == null) {
            return null;
        }
        TreeNode node = tree.getSelectedNode();
        TreePath path = tree.getSelectionPath();
        // A selected node without a path, or a path without a node, counts as no selection, so the
        // current node is used instead.
        if (node == null || path == null) {
            node = tree.getCurrentNode();
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /**
     * buildMenu's return value is not kept, because the menu reaches the base class through
     * setPopupMenu. When the menuKeys[26] check fails, nothing is registered and every entry field
     * stays null.
     */
    public TreeNodePopupMenu(JFrame frame, Color color, TreeNode node) {
        buildMenu(frame, color, node);
    }

    /**
     * Re-evaluates the enabled state of the existing entries against the active tree's selected
     * node, which may be null. Unlike findTargetNode, it does not fall back to the current node.
     * Entries that were never created are skipped by the null checks.
     */
    private void updateItemStates() {
        int variant = GuiFlags.variant;
        TreeNode node = null;
        NodeTree tree = NodeTreeRegistry.getActiveTree();
        if (tree != null) {
            node = tree.getSelectedNode();
        }
        // These four entries decide their own state from the node through updateFor.
        if (expandItem != null) {
            expandItem.updateFor(node);
        }
        if (collapseItem != null) {
            collapseItem.updateFor(node);
        }
        if (actionItem != null) {
            actionItem.updateFor(node);
        }
        if (deleteItem != null) {
            deleteItem.updateFor(node);
        }
        // Start, stop and restart share one rule. The entry is always enabled when AppContext does
        // not require a node check. Otherwise it is enabled only for a non-null node that
        // ConnectionControlSupport accepts. The variant test never changes the result.
        if (startItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && ConnectionControlSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            startItem.setEnabled(enabled);
        }
        if (stopItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && ConnectionControlSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            stopItem.setEnabled(enabled);
        }
        if (restartItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && ConnectionControlSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            restartItem.setEnabled(enabled);
        }
        // Select, suspend, resume and pause follow the same rule as start, each asking its own
        // support class whether the node qualifies.
        if (selectItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && SelectSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            selectItem.setEnabled(enabled);
        }
        if (suspendItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && SuspendSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            suspendItem.setEnabled(enabled);
        }
        if (resumeItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && ResumeSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            resumeItem.setEnabled(enabled);
        }
        if (pauseItem != null) {
            boolean enabled = false;
            if (AppContext.isNodeCheckRequired()) {
                if (node != null && PauseSupport.supports(node)) {
                    enabled = true;
                    if (variant != 0) {
                        enabled = true;
                    }
                }
            } else {
                enabled = true;
            }
            pauseItem.setEnabled(enabled);
        }
        // Refresh is enabled when the node is a resolved reference, is refreshable, or has type 5
        // or 7. With variant 0 the first match stops further checks; this only skips calls, since
        // enabled is already true. Example: a non-refreshable type 7 node that is not a resolved
        // reference still ends enabled through the type test. A null node leaves it disabled.
        if (refreshItem != null) {
            boolean enabled = false;
            checks: {
                if (node != null) {
                    if (node.isReference() && node.isReferenceResolved()) {
                        enabled = true;
                        if (variant == 0) {
                            break checks;
                        }
                    }
                    if (node.isRefreshable()) {
                        enabled = true;
                        if (variant == 0) {
                            break checks;
                        }
                    }
                    int type = node.getType();
                    if (type == 5 || type == 7) {
                        enabled = true;
                    }
                }
            }
            refreshItem.setEnabled(enabled);
        }
        // The save entries receive the possibly null node and decide their own state.
        if (saveItem != null) {
            saveItem.updateFor(node);
        }
        if (saveAsItem != null) {
            saveAsItem.updateFor(node);
        }
    }

    /**
     * Wires a prepared item into the menu. It attaches the shared handler, sets a mnemonic unless
     * the '\0' placeholder is given, applies the background colour and appends the item. Every
     * argument except item is optional, and a null item is ignored.
     */
    private void addToMenu(MenuButton item, char mnemonic, JPopupMenu menu, Color background,
            MenuActionHandler handler) {
        if (item == null) {
            return;
        }
        if (handler != null) {
            item.addActionListener(handler);
        }
        if (mnemonic != '\0') {
            item.setMnemonic(mnemonic);
        }
        if (background != null) {
            item.setBackground(background);
        }
        if (menu != null) {
            menu.add(item);
        }
    }

    /**
     * Configures item, or a new MenuButton when item is null, and adds it to the menu. It returns
     * null without touching the menu when text is null or empty. When menu icons are disabled the
     * icon name is cleared, and a null name becomes an empty one before DialogUtil.loadIcon.
     */
    private MenuButton createItem(MenuButton item, String text, String iconName, String pressedIconName,
            String rolloverIconName, char mnemonic, JPopupMenu menu, Color background, MenuActionHandler handler) {
        if (text != null && !text.equals("")) {
            if (!AppContext.isMenuIconsEnabled()) {
                iconName = null;
            }
            if (iconName == null) {
                iconName = "";
            }
            ImageIcon icon = DialogUtil.loadIcon(iconName);
            // A caller-supplied subclass instance such as ExpandAction or MenuSeparator is
            // configured in place, so the caller's field already refers to the finished entry.
            if (item == null) {
                item = new MenuButton();
            }
            if (text != null) {
                item.setText(text);
            }
            // Pressed and rollover icons are applied only when the main icon loaded. With icons
            // disabled, the entry therefore carries no icon of any kind.
            if (icon != null) {
                item.setIcon(icon);
                if (pressedIconName != null && pressedIconName.length() > 0) {
                    ImageIcon pressedIcon = DialogUtil.loadIcon(pressedIconName);
                    if (pressedIcon != null) {
                        item.setPressedIcon(pressedIcon);
                    }
                }
                if (rolloverIconName != null && rolloverIconName.length() > 0) {
                    ImageIcon rolloverIcon = DialogUtil.loadIcon(rolloverIconName);
                    if (rolloverIcon != null) {
                        item.setRolloverIcon(rolloverIcon);
                    }
                }
            }
            addToMenu(item, mnemonic, menu, background, handler);
            return item;
        }
        return null;
    }

    /**
     * Always creates a fresh MenuButton, with optional pressed and rollover icons.
     */
    private MenuButton createItem(String text, String iconName, String pressedIconName, String rolloverIconName,
            char mnemonic, JPopupMenu menu, Color background, MenuActionHandler handler) {
        return createItem(null, text, iconName, pressedIconName, rolloverIconName, mnemonic, menu, background,
                handler);
    }

    /**
     * Shortest form, used for most entries: a fresh MenuButton with no pressed or rollover icon.
     */
    private MenuButton createItem(String text, String iconName, char mnemonic, JPopupMenu menu, Color background,
            MenuActionHandler handler) {
        return createItem(null, text, iconName, null, null, mnemonic, menu, background, handler);
    }

    /**
     * Works in phases. Per-entry show flags start from AppContext settings, are narrowed by the
     * node's type and flags, and are then filtered by each entry's permission key. The surviving
     * entries are created in display order, with a clipboard fallback when at most one was
     * requested. Returns null and builds nothing when menuKeys[26] is not allowed.
     */
    private JPopupMenu buildMenu(JFrame owner, Color color, TreeNode node) {
        int variant = GuiFlags.variant;
        if (!AppContext.isAllowed(menuKeys[26])) {
            return null;
        }
        // Feature toggles from AppContext give the starting flags. Cut, paste, copy, rename,
        // export, about and close start off, and duplicate is an int flag that starts at 0.
        boolean showExpand = AppContext.isTreeExpansionEnabled();
        boolean showCollapse = AppContext.isTreeExpansionEnabled();
        boolean showView = true;
        boolean showEdit = true;
        boolean showDelete = true;
        boolean showCut = false;
        boolean showPaste = false;
        boolean showCopy = false;
        boolean showRename = false;
        boolean showMoveUp = true;
        boolean showMoveDown = true;
        boolean showNew = true;
        int showDuplicate = 0;
        boolean showAction = AppContext.isActionMenuEnabled();
        boolean showStart = AppContext.isConnectionControlEnabled();
        boolean showStop = AppContext.isConnectionControlEnabled();
        boolean showRestart = AppContext.isConnectionControlEnabled();
        boolean showSelect = AppContext.isSelectEnabled();
        boolean showLower = AppContext.isLowerEnabled() && AppContext.isLowerSupported();
        boolean showSuspend = AppContext.isSuspendEnabled();
        boolean showResume = AppContext.isResumeEnabled();
        boolean showPause = AppContext.isPauseEnabled();
        boolean showRefresh = true;
        boolean showSave = true;
        boolean showSaveAs = true;
        boolean showHelp = true;
        boolean showExport = false;
        boolean showAbout = false;
        boolean showClose = false;
        // -1 marks the absence of a node, and it flows into the TreeNode.isGroupType checks below
        // unchanged.
        int nodeType = -1;
        if (node != null) {
            nodeType = node.getType();
            // Only types 6, 24, 2 and 5 keep View and Edit, and only while variant is 0. Every
            // other node type loses both, and with a nonzero variant all nodes lose them.
            if (nodeType == 6 || nodeType == 24 || nodeType == 2 || nodeType == 5) {
                showDuplicate = 0;
                if (variant != 0) {
                    showView = false;
                    showEdit = false;
                }
            } else {
                showView = false;
                showEdit = false;
            }
            // An unresolved reference breaks out at once and so keeps the initial true. A resolved
            // reference is switched on, which is final with variant 0. Otherwise types 6, 2 and 5
            // are on with variant 0 or follow isRefreshable with another variant, and every other
            // type follows isRefreshable.
            refresh: {
                if (node.isReference()) {
                    if (!node.isReferenceResolved()) {
                        break refresh;
                    }
                    showRefresh = true;
                    if (variant == 0) {
                        break refresh;
                    }
                }
                if (nodeType == 6 || nodeType == 2 || nodeType == 5) {
                    showRefresh = true;
                    if (variant != 0) {
                        showRefresh = node.isRefreshable();
                    }
                } else {
                    showRefresh = node.isRefreshable();
                }
            }
            // Export is requested exactly for refreshable nodes, before its permission check.
            showExport = node.isRefreshable();
            // With variant 0 the first matching rule wins: a reference loses Save As only,
            // otherwise a read-only node loses Save, otherwise a non-persistent node loses Save.
            // With another variant the rules accumulate; for example, a read-only reference loses
            // both.
            save: {
                if (showSave && showSaveAs) {
                    if (node.isReference()) {
                        showSaveAs = false;
                        if (variant == 0) {
                            break save;
                        }
                    }
                    if (node.isReadOnly()) {
                        showSave = false;
                        if (variant == 0) {
                            break save;
                        }
                    }
                    if (!node.isPersistent()) {
                        showSave = false;
                    }
                }
            }
            // Expand and collapse survive only for type 6 nodes with variant 0, and then follow
            // the tree-expansion setting again.
            if (nodeType == 6) {
                showExpand = AppContext.isTreeExpansionEnabled();
                showCollapse = AppContext.isTreeExpansionEnabled();
                if (variant != 0) {
                    showExpand = false;
                    showCollapse = false;
                }
            } else {
                showExpand = false;
                showCollapse = false;
            }
            int containerNode = !TreeNode.isGroupType(nodeType) && node.getChildCount() <= 0 ? 0 : 1;
            // The clipboard entries are forced off for any node; they can appear only through the
            // fallback after the main entries are created.
            showCut = false;
            showPaste = false;
            showCopy = false;
            showRename = false;
        }
        // Permission pattern used by most entries. For a group-type node the entry is dropped with
        // variant 0 and is otherwise decided by its key. For any other node, including a missing
        // one, the key alone decides.
        if (showExpand) {
            if (TreeNode.isGroupType(nodeType)) {
                showExpand = false;
                if (variant != 0) {
                    showExpand = AppContext.isAllowed(menuKeys[23]);
                }
            } else {
                showExpand = AppContext.isAllowed(menuKeys[23]);
            }
        }
        // Collapse uses the same pattern with key 12, view with key 21 and edit with key 16.
        if (showCollapse) {
            if (TreeNode.isGroupType(nodeType)) {
                showCollapse = false;
                if (variant != 0) {
                    showCollapse = AppContext.isAllowed(menuKeys[12]);
                }
            } else {
                showCollapse = AppContext.isAllowed(menuKeys[12]);
            }
        }
        if (showView) {
            if (TreeNode.isGroupType(nodeType)) {
                showView = false;
                if (variant != 0) {
                    showView = AppContext.isAllowed(menuKeys[21]);
                }
            } else {
                showView = AppContext.isAllowed(menuKeys[21]);
            }
        }
        if (showEdit) {
            if (TreeNode.isGroupType(nodeType)) {
                showEdit = false;
                if (variant != 0) {
                    showEdit = AppContext.isAllowed(menuKeys[16]);
                }
            } else {
                showEdit = AppContext.isAllowed(menuKeys[16]);
            }
        }
        // Starts from key 9. For a node, types 5 and 24 and locked nodes lose Delete, which is
        // final with variant 0. A persistent node then keeps Delete only if its data is
        // LocalNodeData and the variant is 0; a non-persistent node keeps the key result. Example:
        // variant 0, an unlocked type 3 node, persistent with non-local data, gives false.
        delete: {
            if (showDelete) {
                showDelete = AppContext.isAllowed(menuKeys[9]);
                if (showDelete && node != null) {
                    if (nodeType == 5 || nodeType == 24 || node.isLocked()) {
                        showDelete = false;
                        if (variant == 0) {
                            break delete;
                        }
                    }
                    if (node.isPersistent()) {
                        if (node.getData() instanceof LocalNodeData) {
                            showDelete = true;
                            if (variant != 0) {
                                showDelete = false;
                            }
                        } else {
                            showDelete = false;
                        }
                    }
                }
            }
        }
        if (showCut) {
            showCut = AppContext.isAllowed(menuKeys[1]);
        }
        if (showPaste) {
            showPaste = AppContext.isAllowed(menuKeys[5]);
        }
        if (showCopy) {
            showCopy = AppContext.isAllowed(menuKeys[4]);
        }
        if (showRename) {
            showRename = AppContext.isAllowed(menuKeys[17]);
        }
        // Move Up mirrors the Delete rules with key 22. Move Down below checks only its key 20.
        moveUp: {
            if (showMoveUp) {
                showMoveUp = AppContext.isAllowed(menuKeys[22]);
                if (showMoveUp && node != null) {
                    if (nodeType == 5 || nodeType == 24 || node.isLocked()) {
                        showMoveUp = false;
                        if (variant == 0) {
                            break moveUp;
                        }
                    }
                    if (node.isPersistent()) {
                        if (node.getData() instanceof LocalNodeData) {
                            showMoveUp = true;
                            if (variant != 0) {
                                showMoveUp = false;
                            }
                        } else {
                            showMoveUp = false;
                        }
                    }
                }
            }
        }
        if (showMoveDown) {
            showMoveDown = AppContext.isAllowed(menuKeys[20]);
        }
        // Starts from key 18. With variant 0, types 6, 24 and 2 keep New. Type 26 keeps it when
        // its primary slot is not -1, or failing that its secondary slot is not -1; null data and
        // all other types lose it. With another variant every non-null node loses New. Example:
        // variant 0, type 26, primary -1, secondary 3 gives true.
        create: {
            if (showNew) {
                showNew = AppContext.isAllowed(menuKeys[18]);
                if (showNew && node != null) {
                    if (nodeType == 6 || nodeType == 24 || nodeType == 2) {
                        showNew = true;
                        if (variant == 0) {
                            break create;
                        }
                    }
                    if (node.getType() == 26) {
                        NodeData data = node.getData();
                        slots: {
                            if (data == null) {
                                showNew = false;
                                if (variant == 0) {
                                    break slots;
                                }
                            }
                            if (data.getPrimarySlot() != -1) {
                                showNew = true;
                                if (variant == 0) {
                                    break slots;
                                }
                            }
                            if (data.getSecondarySlot() != -1) {
                                showNew = true;
                                if (variant != 0) {
                                    showNew = false;
                                }
                            } else {
                                showNew = false;
                            }
                        }
                        if (variant != 0) {
                            showNew = false;
                        }
                    } else {
                        showNew = false;
                    }
                }
            }
        }
        // A reference node loses Start, which is final with variant 0. Otherwise the group-type
        // permission pattern applies with key 3. The stop, restart, select, lower, suspend, resume
        // and pause blocks below repeat this with their own keys.
        start: {
            if (showStart) {
                if (node != null && node.isReference()) {
                    showStart = false;
                    if (variant == 0) {
                        break start;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showStart = false;
                    if (variant != 0) {
                        showStart = AppContext.isAllowed(menuKeys[3]);
                    }
                } else {
                    showStart = AppContext.isAllowed(menuKeys[3]);
                }
            }
        }
        stop: {
            if (showStop) {
                if (node != null && node.isReference()) {
                    showStop = false;
                    if (variant == 0) {
                        break stop;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showStop = false;
                    if (variant != 0) {
                        showStop = AppContext.isAllowed(menuKeys[2]);
                    }
                } else {
                    showStop = AppContext.isAllowed(menuKeys[2]);
                }
            }
        }
        restart: {
            if (showRestart) {
                if (node != null && node.isReference()) {
                    showRestart = false;
                    if (variant == 0) {
                        break restart;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showRestart = false;
                    if (variant != 0) {
                        showRestart = AppContext.isAllowed(menuKeys[14]);
                    }
                } else {
                    showRestart = AppContext.isAllowed(menuKeys[14]);
                }
            }
        }
        select: {
            if (showSelect) {
                if (node != null && node.isReference()) {
                    showSelect = false;
                    if (variant == 0) {
                        break select;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showSelect = false;
                    if (variant != 0) {
                        showSelect = AppContext.isAllowed(menuKeys[19]);
                    }
                } else {
                    showSelect = AppContext.isAllowed(menuKeys[19]);
                }
            }
        }
        lower: {
            if (showLower) {
                if (node != null && node.isReference()) {
                    showLower = false;
                    if (variant == 0) {
                        break lower;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showLower = false;
                    if (variant != 0) {
                        showLower = AppContext.isAllowed(menuKeys[15]);
                    }
                } else {
                    showLower = AppContext.isAllowed(menuKeys[15]);
                }
            }
        }
        suspend: {
            if (showSuspend) {
                if (node != null && node.isReference()) {
                    showSuspend = false;
                    if (variant == 0) {
                        break suspend;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showSuspend = false;
                    if (variant != 0) {
                        showSuspend = AppContext.isAllowed(menuKeys[0]);
                    }
                } else {
                    showSuspend = AppContext.isAllowed(menuKeys[0]);
                }
            }
        }
        resume: {
            if (showResume) {
                if (node != null && node.isReference()) {
                    showResume = false;
                    if (variant == 0) {
                        break resume;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showResume = false;
                    if (variant != 0) {
                        showResume = AppContext.isAllowed(menuKeys[10]);
                    }
                } else {
                    showResume = AppContext.isAllowed(menuKeys[10]);
                }
            }
        }
        pause: {
            if (showPause) {
                if (node != null && node.isReference()) {
                    showPause = false;
                    if (variant == 0) {
                        break pause;
                    }
                }
                if (TreeNode.isGroupType(nodeType)) {
                    showPause = false;
                    if (variant != 0) {
                        showPause = AppContext.isAllowed(menuKeys[11]);
                    }
                } else {
                    showPause = AppContext.isAllowed(menuKeys[11]);
                }
            }
        }
        // Refresh, save and save-as (both key 13), help and export all use the plain group-type
        // permission pattern.
        if (showRefresh) {
            if (TreeNode.isGroupType(nodeType)) {
                showRefresh = false;
                if (variant != 0) {
                    showRefresh = AppContext.isAllowed(menuKeys[8]);
                }
            } else {
                showRefresh = AppContext.isAllowed(menuKeys[8]);
            }
        }
        if (showSave) {
            if (TreeNode.isGroupType(nodeType)) {
                showSave = false;
                if (variant != 0) {
                    showSave = AppContext.isAllowed(menuKeys[13]);
                }
            } else {
                showSave = AppContext.isAllowed(menuKeys[13]);
            }
        }
        if (showSaveAs) {
            if (TreeNode.isGroupType(nodeType)) {
                showSaveAs = false;
                if (variant != 0) {
                    showSaveAs = AppContext.isAllowed(menuKeys[13]);
                }
            } else {
                showSaveAs = AppContext.isAllowed(menuKeys[13]);
            }
        }
        if (showHelp) {
            if (TreeNode.isGroupType(nodeType)) {
                showHelp = false;
                if (variant != 0) {
                    showHelp = AppContext.isAllowed(menuKeys[7]);
                }
            } else {
                showHelp = AppContext.isAllowed(menuKeys[7]);
            }
        }
        if (showExport) {
            if (TreeNode.isGroupType(nodeType)) {
                showExport = false;
                if (variant != 0) {
                    showExport = AppContext.isAllowed(menuKeys[24]);
                }
            } else {
                showExport = AppContext.isAllowed(menuKeys[24]);
            }
        }
        // About and Close are considered only for types 28 and 5, and then depend solely on keys 6
        // and 25.
        if (!showAbout && (nodeType == 28 || nodeType == 5)) {
            showAbout = AppContext.isAllowed(menuKeys[6]);
        }
        if (!showClose && (nodeType == 28 || nodeType == 5)) {
            showClose = AppContext.isAllowed(menuKeys[25]);
        }
        // The frame is recorded and the menu registered with the base class before any entry is
        // added.
        frame = owner;
        JPopupMenu menu = new JPopupMenu();
        setPopupMenu(menu);
        if (color != null) {
            menu.setBackground(color);
        }
        // One handler instance receives the actions of every entry.
        MenuActionHandler handler = new MenuActionHandler(this, null);
        // Counts the entries requested. It is incremented before createItem, so an entry whose
        // label is empty is counted even though createItem adds nothing.
        int itemCount = 0;
        if (showExpand) {
            itemCount++;
            // The field is assigned before createItem, so it is non-null even when createItem
            // skips the entry for an empty label.
            expandItem = new ExpandAction(expandLabel);
            createItem(expandItem, expandLabel, expandIcon, null, null, 'R', menu, color, handler);
        }
        if (showCollapse) {
            itemCount++;
            collapseItem = new ExpandAction(collapseLabel);
            createItem(collapseItem, collapseLabel, expandIcon, null, null, 'R', menu, color, handler);
        }
        if (showView) {
            itemCount++;
            viewItem = createItem(viewLabel, viewIcon, 'V', menu, color, handler);
        }
        if (showEdit) {
            itemCount++;
            editItem = createItem(editLabel, editIcon, 'E', menu, color, handler);
        }
        if (showRefresh) {
            itemCount++;
            refreshItem = createItem(refreshLabel, refreshIcon, 'R', menu, color, handler);
        }
        if (showDelete) {
            itemCount++;
            // A MenuSeparator instance is configured as the Delete entry and kept in deleteItem
            // for updateItemStates.
            deleteItem = new MenuSeparator();
            createItem(deleteItem, deleteLabel, deleteIcon, null, null, 'D', menu, color, handler);
        }
        if (showCut) {
            itemCount++;
            cutItem = createItem(cutLabel, "", '\0', menu, color, handler);
        }
        if (showPaste) {
            itemCount++;
            pasteItem = createItem(pasteLabel, "", '\0', menu, color, handler);
        }
        if (showCopy) {
            itemCount++;
            copyItem = createItem(copyLabel, "", 'C', menu, color, handler);
        }
        if (showRename) {
            itemCount++;
            renameItem = createItem(renameLabel, "", '\0', menu, color, handler);
        }
        if (showMoveUp) {
            itemCount++;
            moveUpItem = createItem(moveUpLabel, moveUpIcon, 'M', menu, color, handler);
        }
        if (showMoveDown) {
            itemCount++;
            moveDownItem = createItem(moveDownLabel, moveDownIcon, 'P', menu, color, handler);
        }
        if (showNew) {
            itemCount++;
            newItem = createItem(newLabel, newIcon, 'N', menu, color, handler);
        }
        if (showDuplicate != 0) {
            itemCount++;
            duplicateItem = createItem(duplicateLabel, duplicateIcon, 'A', menu, color, handler);
        }
        // Added through addToMenu directly, so createItem's empty-label check and icon handling do
        // not apply.
        if (showAction) {
            itemCount++;
            actionItem = new ActionMenuItem();
            actionItem.setToggle(true);
            actionItem.setTitle(actionLabel);
            actionItem.setDescription(actionTooltip);
            addToMenu(actionItem, 'D', menu, color, handler);
        }
        if (showStart) {
            itemCount++;
            startItem = createItem(startLabel, startIcon, 'F', menu, color, handler);
        }
        if (showStop) {
            itemCount++;
            // Stop and restart reuse startIcon and, like Start, the mnemonic F.
            stopItem = createItem(stopLabel, startIcon, 'F', menu, color, handler);
        }
        if (showRestart) {
            itemCount++;
            restartItem = createItem(restartLabel, startIcon, 'F', menu, color, handler);
        }
        if (showSelect) {
            itemCount++;
            selectItem = createItem(selectLabel, selectIcon, 'T', menu, color, handler);
        }
        if (showLower) {
            itemCount++;
            lowerItem = createItem(lowerLabel, lowerIcon, 'T', menu, color, handler);
        }
        if (showSuspend) {
            itemCount++;
            suspendItem = createItem(suspendLabel, suspendIcon, 'S', menu, color, handler);
        }
        if (showResume) {
            itemCount++;
            resumeItem = createItem(resumeLabel, resumeIcon, 'C', menu, color, handler);
        }
        if (showPause) {
            itemCount++;
            pauseItem = createItem(pauseLabel, pauseIcon, 'P', menu, color, handler);
        }
        // Without a loadable default icon, variant 0 keeps the icon-less constructor, while
        // another variant goes on to call the icon constructor with the null icon.
        if (showSave) {
            ImageIcon icon = DialogUtil.loadIcon(AppContext.getDefaultIconName());
            created: {
                if (icon == null) {
                    saveItem = new SaveMenuItem(saveLabel);
                    if (variant == 0) {
                        break created;
                    }
                }
                saveItem = new SaveMenuItem(saveLabel, icon);
            }
            if (saveItem != null) {
                itemCount++;
                addToMenu(saveItem, 'N', menu, color, handler);
                // The accelerator is cleared after the item is added, leaving only the mnemonic.
                saveItem.setAccelerator(null);
            }
        }
        if (showSaveAs) {
            ImageIcon icon = DialogUtil.loadIcon(AppContext.getDefaultIconName());
            created: {
                if (icon == null) {
                    // Save As is built with the same saveLabel text as Save.
                    saveAsItem = new SaveAsMenuItem(saveLabel);
                    if (variant == 0) {
                        break created;
                    }
                }
                saveAsItem = new SaveAsMenuItem(saveLabel, icon);
            }
            if (saveAsItem != null) {
                itemCount++;
                addToMenu(saveAsItem, 'N', menu, color, handler);
                saveAsItem.setAccelerator(null);
            }
        }
        if (showHelp) {
            itemCount++;
            // Help uses the application's default icon name rather than an icon of its own.
            helpItem = createItem(helpLabel, AppContext.getDefaultIconName(), 'L', menu, color, handler);
        }
        if (showExport) {
            itemCount++;
            exportItem = createItem(exportLabel, moveDownIcon, 'S', menu, color, handler);
        }
        if (showAbout) {
            itemCount++;
            aboutItem = createItem(aboutLabel, aboutIcon, 'A', menu, color, handler);
        }
        if (showClose) {
            itemCount++;
            closeItem = createItem(closeLabel, refreshIcon, 'R', menu, color, handler);
        }
        // With at most one item, fall back to the clipboard entries.
        if (itemCount <= 1) {
            // A group-type node, or one with children, gets Copy and Cut, plus Rename and Paste
            // when variant is nonzero. Any other node gets Rename and Paste, and so does a missing
            // node when type -1 is not a group type. Example: a non-group leaf with zero children
            // yields Rename and Paste.
            if ((!TreeNode.isGroupType(nodeType) && (node == null || node.getChildCount() <= 0) ? 0 : 1) != 0) {
                copyItem = createItem(copyLabel, "", 'C', menu, color, handler);
                cutItem = createItem(cutLabel, "", '\0', menu, color, handler);
                if (variant != 0) {
                    renameItem = createItem(renameLabel, "", '\0', menu, color, handler);
                    pasteItem = createItem(pasteLabel, "", '\0', menu, color, handler);
                }
            } else {
                renameItem = createItem(renameLabel, "", '\0', menu, color, handler);
                pasteItem = createItem(pasteLabel, "", '\0', menu, color, handler);
            }
        }
        // KeyStroke.getKeyStroke(char) builds a key-typed stroke for the Escape character. It is
        // passed to the base class's bindKeyStroke with mode 2.
        KeyStroke keyStroke = KeyStroke.getKeyStroke('\u001b');
        if (keyStroke != null) {
            bindKeyStroke(keyStroke, 2);
        }
        // A PopupVisibilityHandler bound to this instance receives the popup's show and hide
        // events.
        menu.addPopupMenuListener(new PopupVisibilityHandler(this, null));
        return menu;
    }

    /**
     * Static accessors give other classes in the package the entry fields. Each returns null when
     * buildMenu did not create that entry or stopped at the permission gate.
     */
    static ExpandAction getExpandItem(TreeNodePopupMenu popup) {
        return popup.expandItem;
    }

    /**
     * Null when the permission gate refused the menu, since frame is set only after that check.
     */
    static JFrame getFrame(TreeNodePopupMenu popup) {
        return popup.frame;
    }

    static ExpandAction getCollapseItem(TreeNodePopupMenu popup) {
        return popup.collapseItem;
    }

    static MenuButton getViewItem(TreeNodePopupMenu popup) {
        return popup.viewItem;
    }

    static MenuButton getEditItem(TreeNodePopupMenu popup) {
        return popup.editItem;
    }

    /**
     * Returns the Delete entry, which is stored in a MenuSeparator-typed field.
     */
    static MenuSeparator getDeleteItem(TreeNodePopupMenu popup) {
        return popup.deleteItem;
    }

    static MenuButton getCutItem(TreeNodePopupMenu popup) {
        return popup.cutItem;
    }

    static MenuButton getPasteItem(TreeNodePopupMenu popup) {
        return popup.pasteItem;
    }

    static MenuButton getCopyItem(TreeNodePopupMenu popup) {
        return popup.copyItem;
    }

    static MenuButton getRenameItem(TreeNodePopupMenu popup) {
        return popup.renameItem;
    }

    static MenuButton getMoveUpItem(TreeNodePopupMenu popup) {
        return popup.moveUpItem;
    }

    static MenuButton getMoveDownItem(TreeNodePopupMenu popup) {
        return popup.moveDownItem;
    }

    static MenuButton getNewItem(TreeNodePopupMenu popup) {
        return popup.newItem;
    }

    static MenuButton getDuplicateItem(TreeNodePopupMenu popup) {
        return popup.duplicateItem;
    }

    /**
     * The action entry is null whenever the action menu setting was off during the build.
     */
    static ActionMenuItem getActionItem(TreeNodePopupMenu popup) {
        return popup.actionItem;
    }

    static MenuButton getStartItem(TreeNodePopupMenu popup) {
        return popup.startItem;
    }

    static MenuButton getStopItem(TreeNodePopupMenu popup) {
        return popup.stopItem;
    }

    static MenuButton getRestartItem(TreeNodePopupMenu popup) {
        return popup.restartItem;
    }

    static MenuButton getSelectItem(TreeNodePopupMenu popup) {
        return popup.selectItem;
    }

    static MenuButton getLowerItem(TreeNodePopupMenu popup) {
        return popup.lowerItem;
    }

    static MenuButton getSuspendItem(TreeNodePopupMenu popup) {
        return popup.suspendItem;
    }

    static MenuButton getResumeItem(TreeNodePopupMenu popup) {
        return popup.resumeItem;
    }

    static MenuButton getPauseItem(TreeNodePopupMenu popup) {
        return popup.pauseItem;
    }

    static MenuButton getRefreshItem(TreeNodePopupMenu popup) {
        return popup.refreshItem;
    }

    /**
     * Returns the Save entry; Save As has its own accessor below.
     */
    static SaveMenuItem getSaveItem(TreeNodePopupMenu popup) {
        return popup.saveItem;
    }

    /**
     * Unlike the field accessors, this recomputes the node from the active tree on each call
     * through findTargetNode.
     */
    static TreeNode getTargetNode(TreeNodePopupMenu popup) {
        return popup.findTargetNode();
    }

    static SaveAsMenuItem getSaveAsItem(TreeNodePopupMenu popup) {
        return popup.saveAsItem;
    }

    static MenuButton getHelpItem(TreeNodePopupMenu popup) {
        return popup.helpItem;
    }

    static MenuButton getExportItem(TreeNodePopupMenu popup) {
        return popup.exportItem;
    }

    static MenuButton getAboutItem(TreeNodePopupMenu popup) {
        return popup.aboutItem;
    }

    static MenuButton getCloseItem(TreeNodePopupMenu popup) {
        return popup.closeItem;
    }

    /**
     * Re-evaluates the entries against the tree's current selection. It also works after a refused
     * build, because every entry is null-checked.
     */
    static void updateStates(TreeNodePopupMenu popup) {
        popup.updateItemStates();
    }
}
