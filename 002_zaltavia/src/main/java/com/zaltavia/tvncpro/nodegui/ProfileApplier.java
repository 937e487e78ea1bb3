/*
 * Decides whether a tree node may be used. It checks the node's own authorization when the node
 * has its own profile, and otherwise checks the profile node that TreeController returns for it,
 * prompting through Dialogs3.authorize when that node is not yet authorized. When asked, it shows
 * a notice after success and keeps the notice's return value in static lastStatus, which
 * isStatusFinished reads; this status is shared by all callers, not kept per call. Refused
 * authorization is logged through ErrorReporter.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

public final class ProfileApplier
        implements
        ErrorCodes {
    private static final boolean strictMode = false;
    private static int lastStatus;
    private static final String messageTag;
    private static final String messageFallback;
    private static final String messagePrefix;

    /**
     * The profile-node message is built first, then replaced by the node message when there is no
     * profile node or ErrorReporter.level is non-zero, so only with level 0 and a profile node is
     * the profile node named.
     */
    private static void logDifference(TreeNode treeNode, TreeNode treeNode2) {
        String string = "";
        if (treeNode != null) {
            String string2 = messagePrefix;
            String string3 = String.valueOf(treeNode);
            string = String.valueOf(string2) + string3;
        }
        if (treeNode == null || ErrorReporter.level != 0) {
            String string2 = messageFallback;
            String string4 = treeNode2 == null ? "" : treeNode2.toString();
            string = String.valueOf(string2) + string4;
        }
        String string5 = String.valueOf(string) + "";
        ErrorReporter.log(string5);
    }

    public static boolean applyProfileChecked(Component component, Color color, TreeController nodeTree, TreeNode treeNode, boolean bl) {
        TreeNode treeNode2;
        // Cleared first so a status from an earlier call does not survive a call that shows no
        // notice.
        setLastStatus(0);
        // With nothing to check, the result is success and lastStatus stays 0.
        if (nodeTree == null || treeNode == null) {
            return true;
        }
        if (treeNode.hasOwnProfile()) {
            if (treeNode.isAuthorized()) {
                if (bl) {
                    ProfileApplier.setLastStatus(Dialogs3.showNotice(component, color, treeNode.getName()));
                }
                return true;
            }
            if (!Dialogs3.authorize(component, color, treeNode, bl)) {
                logDifference(null, treeNode);
                return false;
            }
            if (bl) {
                ProfileApplier.setLastStatus(Dialogs3.showNotice(component, color, treeNode.getName()));
            }
            return true;
        }
        treeNode2 = nodeTree.getProfileNode(treeNode);
        // A node with no own profile and no profile node from the controller is accepted without
        // prompting.
        if (treeNode2 == null) {
            return true;
        }
        if (treeNode2.isAuthorized()) {
            if (bl) {
                ProfileApplier.setLastStatus(Dialogs3.showNotice(component, color, treeNode.getName()));
            }
            return true;
        }
        // bl is passed to authorize as well as deciding whether a notice is shown afterwards.
        if (!Dialogs3.authorize(component, color, treeNode2, bl)) {
            logDifference(treeNode2, treeNode);
            return false;
        }
        if (bl) {
            ProfileApplier.setLastStatus(Dialogs3.showNotice(component, color, treeNode.getName()));
        }
        return true;
    }

    public static boolean applyProfile(Component component, Color color, TreeController nodeTree, TreeNode treeNode) {
        return ProfileApplier.applyProfileChecked(component, color, nodeTree, treeNode, false);
    }

    public static void setLastStatus(int n) {
        lastStatus = n;
    }

    public static int getLastStatus() {
        return lastStatus;
    }

    public static boolean isStatusFinished() {
        int n = ProfileApplier.getLastStatus();
        // Only 2 and -1 count as finished; 0, the value set at the start of each check, does not.
        if (n == 2 || n == -1) {
            return true;
        }
        return false;
    }

    private ProfileApplier() {
    }

    static {
        messageTag = "Profile";
        messagePrefix = "Profile not authorized: ";
        messageFallback = "Node not authorized: ";
        lastStatus = 0;
    }

    // Decodes an obfuscated string constant; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 76;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
