/*
 * Highlights the tree's active node: highlight takes the selected node of the session's tree
 * controller, or the current node when there is no complete selection, and for node types 5 and 7
 * makes sure a LoadOperation has handlers and is started. When no operation exists yet, it
 * registers a NodeLoadCallback, which later binds the result and event handlers through
 * bindListeners and starts the operation itself. Problems are reported through ErrorReporter or
 * AlertHelper using messages prepared once in the static initializer. All state is static, and the
 * private constructor keeps callers from creating instances.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import com.zaltavia.tvncpro.records.ActionHost;

public final class NodeHighlighter implements ErrorCodes, ActionHost
{
    private static final boolean DEBUG_ENABLED = false;

    private static final String defaultMessage;
    private static final String noNodeMessage;
    private static final String noPathMessage;
    private static final String noTypeMessage;
    private static final String refreshMessage;
    private static final String auxiliaryMessage;
    private static final String fallbackMessage;

    /**
     * Five messages handed together to ErrorReporter.reportAll when a type-5 node's parent lacks
     * flag 0x100.
     */
    private static final String[] errorMessages;

    private static final int WAIT_TIMEOUT_MS = 10000;

    /**
     * Runs during class initialization, so every message is ready before the first call to
     * highlight.
     */
    static
    {
        defaultMessage = decode("");
        refreshMessage = decode("");
        noTypeMessage = decode("");
        auxiliaryMessage = decode("");
        fallbackMessage = decode("");
        noNodeMessage = decode("");
        noPathMessage = decode("");

        String[] temp_strings = new String[5];

        //Populate the string array
        temp_strings[0] = decode("");
        temp_strings[1] = decode("");
        temp_strings[2] = decode("");
        temp_strings[3] = decode("");
        temp_strings[4] = decode("");

        errorMessages = temp_strings;
    }

    // XOR-decodes an encoded text with a five-character key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int i = 0;

        do
        {
            int key;
            // The key repeats with period five; for example index 7 uses case 7 % 5 = 2, key 15.
            switch (i % 5)
            {
            case 0:
                key = 83;
                break;
            case 1:
                key = 51;
                break;
            case 2:
                key = 15;
                break;
            case 3:
                key = 34;
                break;
            default:
                key = 61;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        while (i < chars.length);

        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }

    private NodeHighlighter()
    {
    }

    /**
     * Returns false only when there is no tree controller, no usable node, no node state, or a
     * type-5 node whose parent lacks flag 0x100. Every other path returns true, including a type-5
     * node with no parent and node types other than 5 and 7, which do nothing.
     */
    public static boolean highlight(Component component, Color color)
    {
        TreeController tc_list = SessionRegistry.getTreeController();

        if (tc_list == null)
        {
            ErrorReporter.report(-2980, noNodeMessage);
            return false;
        }

        TreeNode tn_list = tc_list.getSelectedNode();

        TreePath path = tc_list.getSelectionPath();

        // A selection counts only when both the node and its path are present; otherwise the
        // controller's current node is used instead.
        if (tn_list == null || path == null)
        {
            tn_list = tc_list.getCurrentNode();

            if (tn_list == null)
            {
                AlertHelper.show(noPathMessage);
                return false;
            }
        }

        NodeState node = tn_list.getState();

        if (node == null)
        {
            ErrorReporter.report(-2981, noTypeMessage);
            return false;
        }

        {
            int node_type = tn_list.getType();

            if (node_type == 7 || node_type == 5)
            {
                //Start operation if necessary.
                {
                    TreeNode target = null;

                    // A type-5 node qualifies only if its parent has bit 0x100 set: parent flags
                    // 0x1A0 & 0x100 = 256 passes, while 0x0A0 & 0x100 = 0 reports the errors. With
                    // no parent, target stays null and the method returns true.
                    if (node_type == 5)
                    {
                        TreeNode parent = tc_list.getParentNode(tn_list);

                        if (parent != null)
                        {
                            if ((parent.getFlags() & 0x100) == 256)
                            {
                                target = tn_list;
                            }
                            else
                            {
                                reportErrors();
                                return false;
                            }
                        }
                    }
                    else
                    {
                        target = tn_list;
                    }

                    if (target == null)
                    {
                        return true;
                    }

                    LoadOperation operation = node.getOperation();

                    // An operation on a node that is not loaded is discarded: the node is reset
                    // and the code continues as if there were none, so a fresh callback gets
                    // registered.
                    if (!tn_list.isLoaded() && null != operation)
                    {
                        tc_list.resetNode(tn_list);
                        operation = null;
                    }

                    if (operation == null)
                    {
                        // On a new callback, onNodeChanged only notifies its monitor, which wakes
                        // nothing unless a thread is already in the callback's ten-second wait.
                        NodeListener listener = new NodeLoadCallback(tc_list, tn_list);
                        tc_list.addNodeListener(tn_list, listener);
                        listener.onNodeChanged();

                        // A node that needs a refresh and is not yet loaded is reset and refreshed
                        // later on the Swing event thread by NodeRefreshTask2.
                        if (tn_list.needsRefresh() && !tn_list.isLoaded())
                        {
                            SwingUtilities.invokeLater(new NodeRefreshTask2(tc_list, tn_list));
                        }
                        
                        // When ErrorReporter.level is 0, the method returns here and leaves
                        // starting the operation to the callback.
                        if (0 == ErrorReporter.level)
                        {
                            return true;
                        }
                    }
                    
                    // The handlers are attached before start, so the operation has them from the
                    // beginning.
                    AlertHelper.show(refreshMessage);
                    attachListeners(tc_list, tn_list, operation);
                    operation.start();
                }
            }
            return true;
        }
    }

    private static void reportErrors()
    {
        ErrorReporter.reportAll(errorMessages);
    }

    /**
     * Does nothing unless there is an operation and the node's state is a ProfileNode. The
     * handlers are created once per profile and cached on it, so later calls reuse the same
     * NodeResultHandler and NodeActionHandler, but each call adds them to the given operation
     * again.
     */
    private static void attachListeners(TreeController tc_list, TreeNode tn_list, LoadOperation operation)
    {
        if (operation == null)
        {
            return;
        }
        
        NodeState node = tn_list.getState();
        
        if (node == null || !(node instanceof ProfileNode))
        {
            return;
        }
        
        ProfileNode profile = (ProfileNode) node;

        NodeUpdateListener listener3 = profile.getUpdateListener();

        if (listener3 == null)
        {
            listener3 = new NodeResultHandler(tc_list, tn_list, operation);
            profile.setUpdateListener(listener3);
        }

        NodeEventListener2 listener4 = profile.getEventListener();

        if (listener4 == null)
        {
            listener4 = new NodeActionHandler(operation, tc_list, tn_list);
            profile.setEventListener(listener4);
        }

        //Set them as listeners.
        operation.addUpdateListener(listener3);
        operation.addEventListener(listener4);
    }
    
    /**
     * Queues a ReloadNodeTask for the node on the Swing event thread and returns at once.
     */
    private static void scheduleRefresh(TreeController tc_list, TreeNode tn_list)
    {
        SwingUtilities.invokeLater(new ReloadNodeTask(tc_list, tn_list));
    }

    /**
     * Called by NodeLoadCallback to attach the handlers once its operation has appeared.
     */
    static void bindListeners(TreeController tc_list, TreeNode tn_list, LoadOperation operation)
    {
        attachListeners(tc_list, tn_list, operation);
    }

    /**
     * Package-level wrappers that expose the private helpers to other classes in this package.
     */
    static void reportErrorsNow()
    {
        reportErrors();
    }

    static void scheduleRefreshNow(TreeController tc_list, TreeNode tn_list)
    {
        scheduleRefresh(tc_list, tn_list);
    }
}
