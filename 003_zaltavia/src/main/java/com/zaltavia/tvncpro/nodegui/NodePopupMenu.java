package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

import com.zaltavia.tvncpro.widgets.ArmButton;
import com.zaltavia.tvncpro.message.ViewerCallback;

public final class NodePopupMenu extends BaseMenuHolder implements Cipherable, ViewerCallback {
    private static final boolean enabled = true;
    private static final String backLabel;
    private static final String forwardLabel;
    private static final String viewLabel;
    private static final String editLabel;
    private static final String propertiesLabel;
    private static final String copyLabel;
    private static final String pasteLabel;
    private static final String cutLabel;
    private static final String renameLabel;
    private static final String moveUpLabel;
    private static final String pinLabel;
    private static final String newLabel;
    private static final String actionLabel;
    private static final String checkKey;
    private static final String checkLabel;
    private static final String expandLabel;
    private static final String collapseLabel;
    private static final String refreshLabel;
    private static final String titleLabel;
    private static final String textLabel;
    private static final String startLabel;
    private static final String closeLabel;
    private static final String pauseLabel;
    private static final String resetLabel;
    private static final String deleteLabel;
    private static final String lockLabel;
    private static final String saveLabel;
    private static final String addLabel;
    private static final String removeLabel;
    private static final String helpLabel;
    private static final String menuTip;
    private static final String viewTip;
    private static final String editTip;
    private static final String nodeTip;
    private static final String propertiesTip;
    private static final String unusedA = "";
    private static final String unusedB = "";
    private static final String unusedC = "";
    private static final String unusedD = "";
    private static final String checkTip;
    private static final String renameTip;
    private static final String collapseTip;
    private static final String fileTip;
    private static final String tagTip;
    private static final String textTip;
    private static final String moveTip;
    private static final String sizeTip;
    private static final String pinTip;
    private static final String actionTip;
    private static final String newTip;
    private static final String exitTip;
    private static final String pasteTip;
    private static final String addTip;
    private static final String removeTip;
    private NavigationItem backItem = null;
    private NavigationItem forwardItem = null;
    private ArmButton viewItem = null;
    private ArmButton editItem = null;
    private PropertiesButton propertiesItem = null;
    private ArmButton copyItem = null;
    private ArmButton pasteItem = null;
    private ArmButton cutItem = null;
    private ArmButton renameItem = null;
    private ArmButton moveUpItem = null;
    private ArmButton pinItem = null;
    private ArmButton newItem = null;
    private ArmButton actionItem = null;
    private ActionMenuItem checkItem = null;
    private ArmButton expandItem = null;
    private ArmButton collapseItem = null;
    private ArmButton refreshItem = null;
    private ArmButton titleItem = null;
    private ArmButton textItem = null;
    private ArmButton startItem = null;
    private ArmButton closeItem = null;
    private ArmButton pauseItem = null;
    private ArmButton resetItem = null;
    private AltDeleteMenuItem altDeleteItem = null;
    private QuickMenuItem quickItem = null;
    private ArmButton lockItem = null;
    private ArmButton saveItem = null;
    private ArmButton addItem = null;
    private ArmButton removeItem = null;
    private JFrame frame = null;
    private static final String[] keys;

    private TreeNode selectedNode() {
        TreeController tvncTree;
        TreeNode tvncNode;
        TreePath selectedPath;
        if ((tvncTree = ConnectionRegistry.getManager()) == null)
            return null;
        tvncNode = tvncTree.getSelectedNode();
        selectedPath = tvncTree.getSelectionPath();
        if (tvncNode == null || selectedPath == null) {
            if ((tvncNode = tvncTree.getFocusedNode()) == null)
                return null;
        }
        return tvncNode;
    }

    public NodePopupMenu(JFrame aFrame, Color aColor, TreeNode aNode) {
        buildMenu(aFrame, aColor, aNode);
    }

    private void updateItemStates() {
        int stage = ErrorReporter.resultCode;
        TreeController tvncTree = ConnectionRegistry.getManager();
        TreeNode currentNode = null;
        if (tvncTree != null) {
            currentNode = tvncTree.getSelectedNode();
        }

        if (backItem != null) {
            backItem.update(currentNode);
        }
        if (forwardItem != null) {
            forwardItem.update(currentNode);
        }
        if (checkItem != null) {
            checkItem.update(currentNode);
        }
        if (propertiesItem != null) {
            propertiesItem.update(currentNode);
        }
        if (expandItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && ModeCheck.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            expandItem.setEnabled(enableItem);
        }
        if (collapseItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && ModeCheck.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            collapseItem.setEnabled(enableItem);
        }
        if (refreshItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && ModeCheck.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            refreshItem.setEnabled(enableItem);
        }
        if (titleItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && OptionChecker.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            titleItem.setEnabled(enableItem);
        }
        if (startItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && StartOptionChecker.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            startItem.setEnabled(enableItem);
        }
        if (closeItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && ProfileChecker.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            closeItem.setEnabled(enableItem);
        }
        if (pauseItem != null) {
            boolean enableItem = false;
            if (AppContext.isRestrictedMode()) {
                if (currentNode != null && DialogUtils2.isAvailable(currentNode)) {
                    enableItem = true;
                    if (stage != 0) {
                        enableItem = true;
                    }
                }
            }
            else
                enableItem = true;
            pauseItem.setEnabled(enableItem);
        }
        if (resetItem != null) {
            boolean enableItem = false;
            resetCheck: {
                if (currentNode != null) {
                    if (currentNode.isRestricted() && currentNode.isResettable()) {
                        enableItem = true;
                        if (stage == 0) {
                            break resetCheck;
                        }
                    }
                    if (currentNode.isSavable()) {
                        enableItem = true;
                        if (stage == 0) {
                            break resetCheck;
                        }
                    }
                    int menuType = currentNode.getKind();
                    if (menuType == 5 || menuType == 7) {
                        enableItem = true;
                    }
                }
            }
            resetItem.setEnabled(enableItem);
        }
        if (quickItem != null) {
            quickItem.update(currentNode);
        }
        if (altDeleteItem != null) {
            altDeleteItem.update(currentNode);
        }
    }

    private void configureItem(ArmButton menuItem, char aChar, JPopupMenu theMenu, Color aColor, MenuActionListener insActionListener) {
        if (menuItem == null) {
            return;
        }
        if (insActionListener != null) {
            menuItem.addActionListener(insActionListener);
        }
        if (aChar != '\u0000') {
            menuItem.setMnemonic(aChar);
        }
        if (aColor != null) {
            menuItem.setBackground(aColor);
        }
        if (theMenu != null) {
            theMenu.add(menuItem);
        }
    }

    private ArmButton createItem(ArmButton menuItem, String theText, String iconPath, String aString1, String aString2, char aChar, JPopupMenu theMenu, Color aColor, MenuActionListener insActionListener) {
        if (theText == null || theText.equals(""))
            return null;
        if (!AppContext.showMenuIcons()) {
            iconPath = null;
        }
        if (iconPath == null) {
            iconPath = "";
        }
        ImageIcon icon = Log.loadIcon(iconPath);
        if (menuItem == null) {
            menuItem = new ArmButton();
        }
        if (theText != null) {
            menuItem.setText(theText);
        }
        if (icon != null) {
            menuItem.setIcon(icon);
            if (aString1 != null && aString1.length() > 0) {
                ImageIcon iconImage = Log.loadIcon(aString1);
                if (iconImage != null) {
                    menuItem.setPressedIcon(iconImage);
                }
            }
            if (aString2 != null && aString2.length() > 0) {
                ImageIcon iconImage = Log.loadIcon(aString2);
                if (iconImage != null) {
                    menuItem.setRolloverIcon(iconImage);
                }
            }
        }
        configureItem(menuItem, aChar, theMenu, aColor, insActionListener);
        return menuItem;
    }

    private ArmButton createItem(String theText, String iconPath, String aString1, String aString2, char aChar, JPopupMenu theMenu, Color aColor, MenuActionListener insActionListener) {
        return createItem(null, theText, iconPath, aString1, aString2, aChar, theMenu, aColor, insActionListener);
    }

    private ArmButton createItem(String theText, String iconPath, char aChar, JPopupMenu theMenu, Color aColor, MenuActionListener insActionListener) {
        return createItem(null, theText, iconPath, null, null, aChar, theMenu, aColor, insActionListener);
    }

    private JPopupMenu buildMenu(JFrame aFrame, Color aColor, TreeNode aNode) {
        int stage = ErrorReporter.resultCode;
        if (!AppContext.isAllowed(keys[14]))
            return null;
        boolean showBackItem = AppContext.isNavigationEnabled();
        boolean showForwardItem = AppContext.isNavigationEnabled();
        boolean showViewItem = true;
        boolean showEditItem = true;
        boolean showPropertiesItem = true;
        boolean showCopyItem = false;
        boolean showPasteItem = false;
        boolean showCutItem = false;
        boolean showRenameItem = false;
        boolean showMoveUpItem = true;
        boolean showPinItem = true;
        boolean showNewItem = true;
        boolean showActionItem = false;
        boolean showCheckItem = AppContext.isCheckEnabled();
        boolean showExpandItem = AppContext.isTransferEnabled();
        boolean showCollapseItem = AppContext.isTransferEnabled();
        boolean showRefreshItem = AppContext.isTransferEnabled();
        boolean showTitleItem = AppContext.isTitleEnabled();
        boolean showTextItem = AppContext.isTextEnabled() && AppContext.isTextSupported();
        boolean showStartItem = AppContext.isStartEnabled();
        boolean showCloseItem = AppContext.isCloseEnabled();
        boolean showPauseItem = AppContext.isPauseEnabled();
        boolean showResetItem = true;
        boolean showQuickItem = true;
        boolean showAltDeleteItem = true;
        boolean showLockItem = true;
        boolean showSaveItem = false;
        boolean showAddItem = false;
        boolean showRemoveItem = false;
        int nodeKind = -1;
        if (aNode != null) {
            nodeKind = aNode.getKind();
            if (nodeKind == 6 || nodeKind == 24 || nodeKind == 2 || nodeKind == 5) {
                showActionItem = false;
                if (stage != 0) {
                    showViewItem = false;
                    showEditItem = false;
                }
            }
            else {
                showViewItem = false;
                showEditItem = false;
            }
            resetCheck: {
                if (aNode.isRestricted()) {
                    if (!aNode.isResettable()) {
                        break resetCheck;
                    }
                    showResetItem = true;
                    if (stage == 0) {
                        break resetCheck;
                    }
                }
                if (nodeKind == 6 || nodeKind == 2 || nodeKind == 5) {
                    showResetItem = true;
                    if (stage != 0) {
                        showResetItem = aNode.isSavable();
                    }
                }
                else {
                    showResetItem = aNode.isSavable();
                }
            }
            showSaveItem = aNode.isSavable();
            deleteCheck: {
                if (showQuickItem && showAltDeleteItem) {
                    if (aNode.isRestricted()) {
                        showAltDeleteItem = false;
                        if (stage == 0) {
                            break deleteCheck;
                        }
                    }
                    if (aNode.isDisabled()) {
                        showQuickItem = false;
                        if (stage == 0) {
                            break deleteCheck;
                        }
                    }
                    boolean selNodeIsPseudoServer = aNode.isPseudoServer();
                    if (!selNodeIsPseudoServer) {
                        showQuickItem = false;
                    }
                }
            }
            if (nodeKind == 6) {
                showBackItem = AppContext.isNavigationEnabled();
                showForwardItem = AppContext.isNavigationEnabled();
                if (stage != 0) {
                    showBackItem = false;
                    showForwardItem = false;
                }
            }
            else {
                showBackItem = false;
                showForwardItem = false;
            }
            boolean selNodeHasKids = TreeNode.isGroupType(nodeKind) || aNode.getChildCount() > 0;
            showCopyItem = false;
            showPasteItem = false;
            showCutItem = false;
            showRenameItem = false;
        }
        if (showBackItem) {
            showBackItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[13]) : false) : AppContext.isAllowed(keys[13]);
        }
        if (showForwardItem) {
            showForwardItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[4]) : false) : AppContext.isAllowed(keys[4]);
        }
        if (showViewItem) {
            showViewItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[25]) : false) : AppContext.isAllowed(keys[25]);
        }
        if (showEditItem) {
            showEditItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[18]) : false) : AppContext.isAllowed(keys[18]);
        }
        propertiesCheck: {
            if (showPropertiesItem) {
                showPropertiesItem = AppContext.isAllowed(keys[15]);
                if (showPropertiesItem && aNode != null) {
                    if (nodeKind == 5 || nodeKind == 24 || aNode.isTemporary()) {
                        showPropertiesItem = false;
                        if (stage == 0) {
                            break propertiesCheck;
                        }
                    }
                    if (aNode.isPseudoServer()) {
                        Object tvncNodeObject = aNode.getState();
                        if (tvncNodeObject instanceof SettingsPreferences) {
                            showPropertiesItem = true;
                            if (stage != 0) {
                                showPropertiesItem = false;
                            }
                        }
                        else {
                            showPropertiesItem = false;
                        }
                    }
                }
            }
        }
        if (showCopyItem) {
            showCopyItem = AppContext.isAllowed(keys[19]);
        }
        if (showPasteItem) {
            showPasteItem = AppContext.isAllowed(keys[22]);
        }
        if (showCutItem) {
            showCutItem = AppContext.isAllowed(keys[23]);
        }
        if (showRenameItem) {
            showRenameItem = AppContext.isAllowed(keys[5]);
        }
        moveUpCheck: {
            if (showMoveUpItem) {
                showMoveUpItem = AppContext.isAllowed(keys[17]);
                if (showMoveUpItem && aNode != null) {
                    if (nodeKind == 5 || nodeKind == 24 || aNode.isTemporary()) {
                        showMoveUpItem = false;
                        if (stage == 0) {
                            break moveUpCheck;
                        }
                    }
                    if (aNode.isPseudoServer()) {
                        Object tvncNodeObject = aNode.getState();
                        if (tvncNodeObject instanceof SettingsPreferences) {
                            showMoveUpItem = true;
                            if (stage != 0) {
                                showMoveUpItem = false;
                            }
                        }
                        else {
                            showMoveUpItem = false;
                        }
                    }
                }
            }
        }
        if (showPinItem) {
            showPinItem = AppContext.isAllowed(keys[8]);
        }
        newCheck: {
            if (showNewItem) {
                showNewItem = AppContext.isAllowed(keys[11]);
                if (showNewItem && aNode != null) {
                    if (nodeKind == 6 || nodeKind == 24 || nodeKind == 2) {
                        showNewItem = true;
                        if (stage == 0) {
                            break newCheck;
                        }
                    }
                    if (aNode.getKind() == 26) {
                        ConnectionState profile = aNode.getState();
                        profileCheck: {
                            if (profile == null) {
                                showNewItem = false;
                                if (stage == 0) {
                                    break profileCheck;
                                }
                            }
                            if (profile.getPrimaryId() != -1) {
                                showNewItem = true;
                                if (stage == 0) {
                                    break profileCheck;
                                }
                            }
                            if (profile.getSecondaryId() != -1) {
                                showNewItem = true;
                                if (stage != 0) {
                                    showNewItem = false;
                                }
                            }
                            else {
                                showNewItem = false;
                            }
                        }
                        if (stage != 0) {
                            showNewItem = false;
                        }
                    }
                    else {
                        showNewItem = false;
                    }
                }
            }
        }
        expandCheck: {
            if (showExpandItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showExpandItem = false;
                    if (stage == 0) {
                        break expandCheck;
                    }
                }
                showExpandItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[20]) : false) : AppContext.isAllowed(keys[20]);
            }
        }
        collapseCheck: {
            if (showCollapseItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showCollapseItem = false;
                    if (stage == 0) {
                        break collapseCheck;
                    }
                }
                showCollapseItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[12]) : false) : AppContext.isAllowed(keys[12]);
            }
        }
        refreshCheck: {
            if (showRefreshItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showRefreshItem = false;
                    if (stage == 0) {
                        break refreshCheck;
                    }
                }
                showRefreshItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[3]) : false) : AppContext.isAllowed(keys[3]);
            }
        }
        titleCheck: {
            if (showTitleItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showTitleItem = false;
                    if (stage == 0) {
                        break titleCheck;
                    }
                }
                showTitleItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[0]) : false) : AppContext.isAllowed(keys[0]);
            }
        }
        textCheck: {
            if (showTextItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showTextItem = false;
                    if (stage == 0) {
                        break textCheck;
                    }
                }
                showTextItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[9]) : false) : AppContext.isAllowed(keys[9]);
            }
        }
        startCheck: {
            if (showStartItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showStartItem = false;
                    if (stage == 0) {
                        break startCheck;
                    }
                }
                showStartItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[21]) : false) : AppContext.isAllowed(keys[21]);
            }
        }
        closeCheck: {
            if (showCloseItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showCloseItem = false;
                    if (stage == 0) {
                        break closeCheck;
                    }
                }
                showCloseItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[1]) : false) : AppContext.isAllowed(keys[1]);
            }
        }
        pauseCheck: {
            if (showPauseItem) {
                if (aNode != null && aNode.isRestricted()) {
                    showPauseItem = false;
                    if (stage == 0) {
                        break pauseCheck;
                    }
                }
                showPauseItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[7]) : false) : AppContext.isAllowed(keys[7]);
            }
        }
        if (showResetItem) {
            showResetItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[10]) : false) : AppContext.isAllowed(keys[10]);
        }
        if (showQuickItem) {
            showQuickItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[2]) : false) : AppContext.isAllowed(keys[2]);
        }
        if (showAltDeleteItem) {
            showAltDeleteItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[2]) : false) : AppContext.isAllowed(keys[2]);
        }
        if (showLockItem) {
            showLockItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[24]) : false) : AppContext.isAllowed(keys[24]);
        }
        if (showSaveItem) {
            showSaveItem = TreeNode.isGroupType(nodeKind) ? ((stage != 0) ? AppContext.isAllowed(keys[26]) : false) : AppContext.isAllowed(keys[26]);
        }
        if (!showAddItem) {
            boolean addMenuType = nodeKind == 28 || nodeKind == 5;
            if (addMenuType) {
                showAddItem = AppContext.isAllowed(keys[16]);
            }
        }
        if (!showRemoveItem) {
            boolean removeMenuType = nodeKind == 28 || nodeKind == 5;
            if (removeMenuType) {
                showRemoveItem = AppContext.isAllowed(keys[6]);
            }
        }
        frame = aFrame;
        JPopupMenu popupMenu = new JPopupMenu();
        setPopupMenu(popupMenu);
        if (aColor != null) {
            popupMenu.setBackground(aColor);
        }
        MenuActionListener instance = new MenuActionListener(this, null);
        int nonNullItems = 0;
        if (showBackItem) {
            ++nonNullItems;
            backItem = new NavigationItem(backLabel);
            createItem(backItem, backLabel, menuTip, null, null, 'R', popupMenu, aColor, instance);
        }
        if (showForwardItem) {
            ++nonNullItems;
            forwardItem = new NavigationItem(forwardLabel);
            createItem(forwardItem, forwardLabel, menuTip, null, null, 'R', popupMenu, aColor, instance);
        }
        if (showViewItem) {
            ++nonNullItems;
            viewItem = createItem(viewLabel, viewTip, 'V', popupMenu, aColor, instance);
        }
        if (showEditItem) {
            ++nonNullItems;
            editItem = createItem(editLabel, editTip, 'E', popupMenu, aColor, instance);
        }
        if (showResetItem) {
            ++nonNullItems;
            resetItem = createItem(resetLabel, removeTip, 'R', popupMenu, aColor, instance);
        }
        if (showPropertiesItem) {
            ++nonNullItems;
            propertiesItem = new PropertiesButton();
            createItem(propertiesItem, propertiesLabel, propertiesTip, null, null, 'D', popupMenu, aColor, instance);
        }
        if (showCopyItem) {
            ++nonNullItems;
            copyItem = createItem(copyLabel, "", '\0', popupMenu, aColor, instance);
        }
        if (showPasteItem) {
            ++nonNullItems;
            pasteItem = createItem(pasteLabel, "", '\0', popupMenu, aColor, instance);
        }
        if (showCutItem) {
            ++nonNullItems;
            cutItem = createItem(cutLabel, "", 'C', popupMenu, aColor, instance);
        }
        if (showRenameItem) {
            ++nonNullItems;
            renameItem = createItem(renameLabel, "", '\0', popupMenu, aColor, instance);
        }
        if (showMoveUpItem) {
            ++nonNullItems;
            moveUpItem = createItem(moveUpLabel, checkTip, 'M', popupMenu, aColor, instance);
        }
        if (showPinItem) {
            ++nonNullItems;
            pinItem = createItem(pinLabel, pasteTip, 'P', popupMenu, aColor, instance);
        }
        if (showNewItem) {
            ++nonNullItems;
            newItem = createItem(newLabel, newTip, 'N', popupMenu, aColor, instance);
        }
        if (showActionItem) {
            ++nonNullItems;
            actionItem = createItem(actionLabel, exitTip, 'A', popupMenu, aColor, instance);
        }
        if (showCheckItem) {
            ++nonNullItems;
            checkItem = new ActionMenuItem();
            checkItem.setCheckable(true);
            checkItem.setKey(checkKey);
            checkItem.setLabel(checkLabel);
            configureItem(checkItem, 'D', popupMenu, aColor, instance);
        }
        if (showExpandItem) {
            ++nonNullItems;
            expandItem = createItem(expandLabel, fileTip, 'F', popupMenu, aColor, instance);
        }
        if (showCollapseItem) {
            ++nonNullItems;
            collapseItem = createItem(collapseLabel, fileTip, 'F', popupMenu, aColor, instance);
        }
        if (showRefreshItem) {
            ++nonNullItems;
            refreshItem = createItem(refreshLabel, fileTip, 'F', popupMenu, aColor, instance);
        }
        if (showTitleItem) {
            ++nonNullItems;
            titleItem = createItem(titleLabel, tagTip, 'T', popupMenu, aColor, instance);
        }
        if (showTextItem) {
            ++nonNullItems;
            textItem = createItem(textLabel, textTip, 'T', popupMenu, aColor, instance);
        }
        if (showStartItem) {
            ++nonNullItems;
            startItem = createItem(startLabel, moveTip, 'S', popupMenu, aColor, instance);
        }
        if (showCloseItem) {
            ++nonNullItems;
            closeItem = createItem(closeLabel, sizeTip, 'C', popupMenu, aColor, instance);
        }
        if (showPauseItem) {
            ++nonNullItems;
            pauseItem = createItem(pauseLabel, pinTip, 'P', popupMenu, aColor, instance);
        }
        if (showQuickItem) {
            ImageIcon trashIcon = Log.loadIcon(AppContext.getDeleteIconPath());
            quickCreate: {
                if (trashIcon == null) {
                    quickItem = new QuickMenuItem(deleteLabel);
                    if (stage == 0) {
                        break quickCreate;
                    }
                }
                quickItem = new QuickMenuItem(deleteLabel, trashIcon);
            }
            if (quickItem != null) {
                ++nonNullItems;
                configureItem(quickItem, 'N', popupMenu, aColor, instance);
                quickItem.setAccelerator(null);
            }
        }
        if (showAltDeleteItem) {
            ImageIcon trashIcon = Log.loadIcon(AppContext.getDeleteIconPath());
            altDeleteCreate: {
                if (trashIcon == null) {
                    altDeleteItem = new AltDeleteMenuItem(deleteLabel);
                    if (stage == 0) {
                        break altDeleteCreate;
                    }
                }
                altDeleteItem = new AltDeleteMenuItem(deleteLabel, trashIcon);
            }
            if (altDeleteItem != null) {
                ++nonNullItems;
                configureItem(altDeleteItem, 'N', popupMenu, aColor, instance);
                altDeleteItem.setAccelerator(null);
            }
        }
        if (showLockItem) {
            ++nonNullItems;
            lockItem = createItem(lockLabel, AppContext.getDeleteIconPath(), 'L', popupMenu, aColor, instance);
        }
        if (showSaveItem) {
            ++nonNullItems;
            saveItem = createItem(saveLabel, pasteTip, 'S', popupMenu, aColor, instance);
        }
        if (showAddItem) {
            ++nonNullItems;
            addItem = createItem(addLabel, addTip, 'A', popupMenu, aColor, instance);
        }
        if (showRemoveItem) {
            ++nonNullItems;
            removeItem = createItem(removeLabel, removeTip, 'R', popupMenu, aColor, instance);
        }
        if (nonNullItems <= 1) {
            boolean selNodeHasKids = TreeNode.isGroupType(nodeKind) || aNode != null && aNode.getChildCount() > 0;
            if (selNodeHasKids) {
                cutItem = createItem(cutLabel, "", 'C', popupMenu, aColor, instance);
                copyItem = createItem(copyLabel, "", '\0', popupMenu, aColor, instance);
                if (stage != 0) {
                    renameItem = createItem(renameLabel, "", '\0', popupMenu, aColor, instance);
                    pasteItem = createItem(pasteLabel, "", '\0', popupMenu, aColor, instance);
                }
            }
            else {
                renameItem = createItem(renameLabel, "", '\0', popupMenu, aColor, instance);
                pasteItem = createItem(pasteLabel, "", '\0', popupMenu, aColor, instance);
            }
        }
        KeyStroke closeStroke = KeyStroke.getKeyStroke('\u001b');
        if (closeStroke != null) {
            registerKeyStroke(closeStroke, 2);
        }
        popupMenu.addPopupMenuListener(new ToolbarPopupListener(this, null));
        return popupMenu;
    }

    static NavigationItem getBackItem(NodePopupMenu popup) {
        return popup.backItem;
    }

    static JFrame getFrame(NodePopupMenu popup) {
        return popup.frame;
    }

    static NavigationItem getForwardItem(NodePopupMenu popup) {
        return popup.forwardItem;
    }

    static ArmButton getViewItem(NodePopupMenu popup) {
        return popup.viewItem;
    }

    static ArmButton getEditItem(NodePopupMenu popup) {
        return popup.editItem;
    }

    static PropertiesButton getPropertiesItem(NodePopupMenu popup) {
        return popup.propertiesItem;
    }

    static ArmButton getCopyItem(NodePopupMenu popup) {
        return popup.copyItem;
    }

    static ArmButton getPasteItem(NodePopupMenu popup) {
        return popup.pasteItem;
    }

    static ArmButton getCutItem(NodePopupMenu popup) {
        return popup.cutItem;
    }

    static ArmButton getRenameItem(NodePopupMenu popup) {
        return popup.renameItem;
    }

    static ArmButton getMoveUpItem(NodePopupMenu popup) {
        return popup.moveUpItem;
    }

    static ArmButton getPinItem(NodePopupMenu popup) {
        return popup.pinItem;
    }

    static ArmButton getNewItem(NodePopupMenu popup) {
        return popup.newItem;
    }

    static ArmButton getActionItem(NodePopupMenu popup) {
        return popup.actionItem;
    }

    static ActionMenuItem getCheckItem(NodePopupMenu popup) {
        return popup.checkItem;
    }

    static ArmButton getExpandItem(NodePopupMenu popup) {
        return popup.expandItem;
    }

    static ArmButton getCollapseItem(NodePopupMenu popup) {
        return popup.collapseItem;
    }

    static ArmButton getRefreshItem(NodePopupMenu popup) {
        return popup.refreshItem;
    }

    static ArmButton getTitleItem(NodePopupMenu popup) {
        return popup.titleItem;
    }

    static ArmButton getTextItem(NodePopupMenu popup) {
        return popup.textItem;
    }

    static ArmButton getStartItem(NodePopupMenu popup) {
        return popup.startItem;
    }

    static ArmButton getCloseItem(NodePopupMenu popup) {
        return popup.closeItem;
    }

    static ArmButton getPauseItem(NodePopupMenu popup) {
        return popup.pauseItem;
    }

    static ArmButton getResetItem(NodePopupMenu popup) {
        return popup.resetItem;
    }

    static QuickMenuItem getQuickItem(NodePopupMenu popup) {
        return popup.quickItem;
    }

    static TreeNode getSelectedNode(NodePopupMenu popup) {
        return popup.selectedNode();
    }

    static AltDeleteMenuItem getAltDeleteItem(NodePopupMenu popup) {
        return popup.altDeleteItem;
    }

    static ArmButton getLockItem(NodePopupMenu popup) {
        return popup.lockItem;
    }

    static ArmButton getSaveItem(NodePopupMenu popup) {
        return popup.saveItem;
    }

    static ArmButton getAddItem(NodePopupMenu popup) {
        return popup.addItem;
    }

    static ArmButton getRemoveItem(NodePopupMenu popup) {
        return popup.removeItem;
    }

    static void refreshItemStates(NodePopupMenu popup) {
        popup.updateItemStates();
    }

    // Strings are stored XOR-masked and unmasked when the class loads.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 44;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 103;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    static {
        checkKey = decode("");
        removeLabel = decode("");
        newLabel = decode("");
        helpLabel = decode("");
        nodeTip = decode("");
        pasteLabel = decode("");
        renameTip = decode("");
        checkTip = decode("");
        moveTip = decode("");
        collapseLabel = decode("");
        forwardLabel = decode("");
        refreshLabel = decode("");
        viewLabel = decode("");
        deleteLabel = decode("");
        resetLabel = decode("");
        actionTip = decode("");
        lockLabel = decode("");
        editTip = decode("");
        checkLabel = decode("");
        removeTip = decode("");
        pauseLabel = decode("");
        actionLabel = decode("");
        viewTip = decode("");
        propertiesTip = decode("");
        backLabel = decode("");
        pinTip = decode("");
        tagTip = decode("");
        collapseTip = decode("");
        expandLabel = decode("");
        startLabel = decode("");
        fileTip = decode("");
        titleLabel = decode("");
        pinLabel = decode("");
        exitTip = decode("");
        renameLabel = decode("");
        copyLabel = decode("");
        sizeTip = decode("");
        propertiesLabel = decode("");
        menuTip = decode("");
        pasteTip = decode("");
        closeLabel = decode("");
        editLabel = decode("");
        addTip = decode("");
        addLabel = decode("");
        newTip = decode("");
        saveLabel = decode("");
        cutLabel = decode("");
        textTip = decode("");
        textLabel = decode("");
        moveUpLabel = decode("");
        String[] simpleArray = new String[27];
        simpleArray[0] = decode("");
        simpleArray[1] = decode("");
        simpleArray[2] = decode("");
        simpleArray[3] = decode("");
        simpleArray[4] = decode("");
        simpleArray[5] = decode("");
        simpleArray[6] = decode("");
        simpleArray[7] = decode("");
        simpleArray[8] = decode("");
        simpleArray[9] = decode("");
        simpleArray[10] = decode("");
        simpleArray[11] = decode("");
        simpleArray[12] = decode("");
        simpleArray[13] = decode("");
        simpleArray[14] = decode("");
        simpleArray[15] = decode("");
        simpleArray[16] = decode("");
        simpleArray[17] = decode("");
        simpleArray[18] = decode("");
        simpleArray[19] = decode("");
        simpleArray[20] = decode("");
        simpleArray[21] = decode("");
        simpleArray[22] = decode("");
        simpleArray[23] = decode("");
        simpleArray[24] = decode("");
        simpleArray[25] = decode("");
        simpleArray[26] = decode("");
        keys = simpleArray;
    }
}
