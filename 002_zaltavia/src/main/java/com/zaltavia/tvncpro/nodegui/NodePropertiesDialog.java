package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

public final class NodePropertiesDialog
  implements ErrorCodes
{
  private static final boolean debugEnabled = false;
  private static final String titleText = decode("");
  private static final String errorTitle = decode("");
  private static final String noSelectionError = decode("");
  private static final String invalidNodeError = decode("");
  private static final String[] unableToCreate = { decode(""), decode("") };
  private static final String[] notConnectedMessage = { decode(""), decode(""), decode(""), decode("") };
  private static final String lockedLabel = decode("");
  private static final String noneLabel = decode("");
  private static final String unknownLabel = decode("");
  private static final String folderLabel = decode("");
  private static final String fileLabel = decode("");
  private static final String[] nodeTexts = { decode(""), decode("") };
  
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
  
  private static TripleFilter createPanel(JFrame frame, Color color, TreeNode node, ConfirmDialog dialog)
  {
    return new DialogCallback(frame, color, node, dialog);
  }
  
  private static boolean showNodeDialog(JFrame frame, Color color, TreeController controller, TreeNode node)
  {
    String text = "";
    if (node == null) {
      text = nodeTexts[0];
    } else {
      text = node.toString();
    }
    ConfirmDialog dialog = new ConfirmDialog(frame, color, text);
    String origin = "";
    String kind = "";
    String lockOwner = "";
    String version = "";
    String linkedVersion = "";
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
    boolean canUpdate = (isLocal) && (versionOk) && (linkedVersionOk);
    if (TypeChecks.isRemote(origin))
    {
      dialog.setUpdateEnabled(false);
      dialog.setUpdateVisible(false);
    }
    else
    {
      dialog.setUpdateEnabled(canUpdate);
      dialog.setUpdateVisible(true);
      dialog.setFilter(createPanel(frame, color, node, dialog));
    }
    dialog.setCompact(false);
    try
    {
      Object state = node.getState();
      dialog.setUpdateVisible(((NodeState)state).isEditable());
      if ((lockOwner == null) || (lockOwner.length() <= 0))
      {
        dialog.setLockOwnerText(lockedLabel);
      }
      else
      {
        dialog.setLockOwnerText(lockOwner);
      }
      if (TypeChecks.isRemote(origin))
      {
        dialog.setHostText(((NodeState)state).getHostName());
      }
      else
      {
        dialog.setHostText(noneLabel);
      }
      text = kind;
      if (canUpdate)
      {
        dialog.setUpToDate(true);
      }
      else
      {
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
        dialog.setKindText(text);
      }
      dialog.setOriginText(origin);
      dialog.setDetails(((NodeState)state).getDetails());
      dialog.setComment(((NodeState)state).getComment());
    }
    catch (NullPointerException e) {}
    dialog.showDialog();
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
    if ((node == null) || (path == null))
    {
      node = controller.getFocusedNode();
      if (node == null)
      {
        AlertHelper.showWarning(noSelectionError);
        return false;
      }
    }
    NodeState state = node.getState();
    if (state == null)
    {
      ErrorReporter.reportError(-2226, invalidNodeError);
      return false;
    }
    if (!node.isConnected())
    {
      int type = node.getNodeType();
      if ((type == 5) || (type == 24)) {
        node = controller.resolveTarget(node);
      }
      if (node.hasProperties()) {
        if (AppContext.isPropertiesEnabled()) {
          return showNodeDialog(frame, color, controller, node);
        }
      }
      TreeNode resolved = null;
      if (node.hasLinkedNode()) {
        resolved = controller.findNode(node.getLinkedKey(), node.getLinkedIndex());
      } else {
        resolved = controller.findHostNode(node);
      }
      if (resolved == null)
      {
        ErrorReporter.showMessages(unableToCreate);
        return false;
      }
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
    if (message != null) {
      DebugLog.log(nodeTexts[1] + message);
    }
  }
}
