package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Tree command dispatcher.
 *
 * Role:
 * - Checks the session and tree state, then runs the command on the Swing EDT.
 * - Guards against missing session and missing or empty model, with user notifications.
 *
 * Threading:
 * - Tree work is routed via invokeLater.
 */

public final class TreeCommands
                      implements NodeCommand
{

  /**
   * Debug flag.
   */
  @SuppressWarnings ("unused")
  private static final boolean DEBUG = false;

  /**
   * Unused message.
   */
  private static final String BUSY_MSG = "";

  /**
   * Reported when no session is available.
   */
  private static final String NO_SESSION_MSG = "";

  /**
   * Shown when the tree has no root or no children.
   */
  private static final String EMPTY_MSG = "";

  /**
   * Reported when the node has no model.
   */
  private static final String NO_MODEL_MSG = "";

  /**
   * Unused message.
   */
  private static final String CONNECT_MSG = "";

  /**
   * Unused message.
   */
  private static final String NO_TREE_MSG = "";

  /**
   * Unused message.
   */
  private static final String NOTICE_MSG = "";

  /**
   * Prefix for log lines.
   */
  private static final String LOG_PREFIX = "";

  /**
   * Makes the class non instantiable. All API is static.
   */
  private TreeCommands()
  {}

  /**
   * Checks the session and the root node, then dispatches the root node
   * task on the EDT.
   *
   * @return true when the command was dispatched, false if aborted early
   */
  private static boolean selectRoot()
  {SessionView tree = Sessions.getCurrent();

  if (tree == null)
    {ErrorReporter.reportError(-2210, NO_SESSION_MSG);

    return false;}

  NodeTreeItem root = tree.getRootNode();

  if (root == null)
    {MessageLog.info(EMPTY_MSG);

    return false;}

  if (root.getModel() == null)
    {ErrorReporter.reportError(-2211, NO_MODEL_MSG);

    return false;}

  boolean hasChildren = root.getChildCount() > 0;
  if (!hasChildren)
    {MessageLog.info(EMPTY_MSG);

    return false;}

  javax
    .swing
    .SwingUtilities.
    invokeLater(new

    TreeNodeTask
      (tree, root));

  return true;}

  /**
   * Dispatches the selection task for the selected node on the EDT.
   * Falls back to {@link #selectRoot()} when nothing is selected.
   *
   * @return true when the command was dispatched, false if aborted early
   */
  public static boolean activateSelection()
  {SessionView tree = Sessions.getCurrent();

  if (tree == null)
    {ErrorReporter.reportError(-2210, NO_SESSION_MSG);

    return false;}

  NodeTreeItem node = tree.getSelectedNode();

  TreePath tp = tree.getSelectionPath();

  if (node == null || tp == null)
    return selectRoot();

  if (node.getModel() == null)
    {ErrorReporter.reportError(-2211, NO_MODEL_MSG);

    return false;}

  boolean hasChildren = node.getChildCount() > 0;
  if (!hasChildren)
    return false;

  javax.swing.SwingUtilities.invokeLater(new
    TreePathTask
      (tree));

  return true;}

  /**
   * Validates the session and dispatches the viewer task on the EDT.
   *
   * @return true when the command was dispatched, false if aborted early
   */
  public static boolean refresh()
  {SessionView tree = Sessions.getCurrent();
  if (tree == null)
    {ErrorReporter.reportError(-2210, NO_SESSION_MSG);

    return false;}

  javax.swing.SwingUtilities.invokeLater(new
    ViewerTask
      (tree));

  return true;}

  /**
   * Writes a prefixed log line when content is present.
   *
   * @param s message to log
   */
  private static void logMessage(String s)
  {if (s != null)
    DebugLog.log(LOG_PREFIX + s);}
}
