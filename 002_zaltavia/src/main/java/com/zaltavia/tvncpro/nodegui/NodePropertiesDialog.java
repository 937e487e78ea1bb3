/*
 * Shows properties for the node selected in the session's tree. showNodeProperties picks the node,
 * falling back to the current node and resolving a linked or host node when the chosen one is not
 * connected. It then opens either the full ButtonDialog built by showNodeDialog or the simpler
 * ResourceReleaser dialog. showNodeDialog reads the node's state, decides from its kind and
 * versions whether updating is allowed, and fills the dialog fields; both dialogs report whether
 * the user confirmed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

public final class NodePropertiesDialog
  implements ErrorCodes
{
  private static final boolean debugEnabled = false;
  private static final String titleText = "Node Properties";
  private static final String errorTitle = "The node tree is not available.";
  private static final String noSelectionError = "No node is selected.";
  private static final String invalidNodeError = "The selected node has no information to show.";
  private static final String[] unableToCreate = { "Unable to show the properties of this node:", "the host it belongs to is not in the tree." };
  private static final String[] notConnectedMessage = { "The host of this node is not connected.", "Connect to the host first,", "then open the properties", "of the node again." };
  private static final String lockedLabel = "Not locked";
  private static final String noneLabel = "None";
  private static final String unknownLabel = "Not a local node";
  private static final String folderLabel = "The linked node's version is not supported";
  private static final String fileLabel = "The node's version is not supported";
  private static final String[] nodeTexts = { "Node", "Node properties: " };
  
  private NodePropertiesDialog() {}
  
  // Undoes the XOR masking applied to the string constants.
  private static String decode(String text)
  {
    char[] chars = text.toCharArray();
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 69;
        break;
      case 1:
        key = 53;
        break;
      case 2:
        key = 55;
        break;
      case 3:
        key = 89;
        break;
      default:
        key = 14;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars).intern();
  }
  
  /**
   * The DialogCallback becomes the dialog's close callback, set only for nodes whose origin is not
   * remote.
   */
  private static ActionHandler createPanel(JFrame frame, Color color, TreeNode node, ButtonDialog dialog)
  {
    return new DialogCallback(frame, color, node, dialog);
  }
  
  static boolean showNodeDialog(JFrame frame, Color color, TreeController controller, TreeNode node)
  {
    String text = "";
    if (node == null) {
      text = nodeTexts[0];
    } else {
      text = node.toString();
    }
    ButtonDialog dialog = new ButtonDialog(frame, color, text);
    String origin = "";
    String kind = "";
    String lockOwner = "";
    String version = "";
    String linkedVersion = "";
    // Any getter may hit a null; fields read before the failure keep their values and the rest
    // stay empty, which later marks the node as not updatable.
    try
    {
      origin = node.getState().getOrigin();
      kind = node.getState().getKind();
      lockOwner = node.getState().getLockOwner();
      version = node.getState().getVersion();
      TreeNode linkedNode = controller.findNode(node.getLinkedKey(), node.getLinkedIndex());
      linkedVersion = linkedNode.getState().getVersion();
    }
    catch (NullPointerException e) {}
    boolean isLocal = TypeChecks.isLocal(kind);
    boolean versionOk = TypeChecks.isVersionSupported(version);
    boolean linkedVersionOk = TypeChecks.isPeerVersionSupported(linkedVersion);
    // Updating needs all three: kind exactly matching the local marker, and both the node's and
    // the linked node's versions accepted by TypeChecks.
    boolean canUpdate = (isLocal) && (versionOk) && (linkedVersionOk);
    if (TypeChecks.isRemote(origin))
    {
      dialog.setSecondButtonEnabled(false);
      dialog.setDomainEnabled(false);
    }
    else
    {
      dialog.setSecondButtonEnabled(canUpdate);
      dialog.setDomainEnabled(true);
      dialog.setCloseCallback(createPanel(frame, color, node, dialog));
    }
    // Layout is shown before the values are filled in; the state's editable flag then overrides
    // the domain setting chosen above.
    dialog.showLayout(false);
    try
    {
      Object state = node.getState();
      dialog.setDomainEnabled(((NodeState)state).isEditable());
      // A null or empty lock owner is shown as the not-locked label.
      if ((lockOwner == null) || (lockOwner.length() <= 0))
      {
        dialog.setPort(lockedLabel);
      }
      else
      {
        dialog.setPort(lockOwner);
      }
      if (TypeChecks.isRemote(origin))
      {
        dialog.setUser(((NodeState)state).getHostName());
      }
      else
      {
        dialog.setUser(noneLabel);
      }
      text = kind;
      if (canUpdate)
      {
        dialog.setSizeEnabled(true);
      }
      else
      {
        // canUpdate is false here, so at least one check failed and the kind text is always
        // replaced; the linked version reason wins over the node's own version, which wins over
        // locality.
        if (!linkedVersionOk)
        {
          text = folderLabel;
        }
        else if (!versionOk)
        {
          text = fileLabel;
        }
        else if (!isLocal)
        {
          text = unknownLabel;
        }
        dialog.setSize(text);
      }
      dialog.setPassword(origin);
      dialog.setDomain(((NodeState)state).getDetails());
      dialog.setExtra(((NodeState)state).getComment());
    }
    catch (NullPointerException e) {}
    dialog.refresh();
    return dialog.isConfirmed();
  }
  
  private static boolean showSimpleDialog(JFrame frame, Color color, TreeNode node)
  {
    ResourceReleaser releaser = new ResourceReleaser(frame, color, node);
    releaser.setCompact(false);
    releaser.showDialog();
    return releaser.isConfirmed();
  }
  
  public static boolean showNodeProperties(JFrame frame, Color color)
  {
    TreeController controller = SessionRegistry.getTreeController();
    if (controller == null)
    {
      ErrorReporter.reportError(-2225, errorTitle);
      return false;
    }
    TreeNode node = controller.getSelectedNode();
    TreePath path = controller.getSelectionPath();
    // Without both a selected node and a selection path, the current node is used instead.
    if ((node == null) || (path == null))
    {
      node = controller.getCurrentNode();
      if (node == null)
      {
        DebugLog.log(noSelectionError);
        return false;
      }
    }
    NodeState state = node.getState();
    if (state == null)
    {
      ErrorReporter.reportError(-2226, invalidNodeError);
      return false;
    }
    // Connected nodes skip this block and open the simple dialog directly.
    if (!node.isConnected())
    {
      int type = node.getType();
      // Nodes of type 5 or 24 are first replaced by the target the controller resolves for them.
      if ((type == 5) || (type == 24)) {
        node = controller.resolveTarget(node);
      }
      // The full properties dialog opens only when the node has properties and the application
      // enables them; otherwise the code falls through to look for a linked or host node.
      if (node.hasProperties()) {
        if (AppContext.isPropertiesEnabled()) {
          return showNodeDialog(frame, color, controller, node);
        }
      }
      TreeNode resolved = null;
      if (node.isLinked()) {
        resolved = controller.findNode(node.getLinkedKey(), node.getLinkedIndex());
      } else {
        resolved = controller.findHostNode(node);
      }
      if (resolved == null)
      {
        ErrorReporter.showMessages(unableToCreate);
        return false;
      }
      // The linked or host node must itself be connected; the simple dialog is then shown for it,
      // not for the originally selected node.
      if (!resolved.isConnected())
      {
        ErrorReporter.showMessages(notConnectedMessage);
        return false;
      }
      node = resolved;
    }
    return showSimpleDialog(frame, color, node);
  }
  
  private static void showError(String message)
  {
    // Null messages are dropped; others are logged with the node-properties prefix.
    if (message != null) {
      DebugLog.log(nodeTexts[1] + message);
    }
  }
}
