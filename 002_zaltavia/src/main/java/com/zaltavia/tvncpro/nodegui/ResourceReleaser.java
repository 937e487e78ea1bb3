package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The properties of a node the console holds a session with: its name, host and port,
 * with OK, Release (ends the node's session) and Cancel.
 */
final class ResourceReleaser extends BaseDialog
{
  private static final String titlePrefix = "Properties - ";
  private static final String[] prompts = { "Name:", "Host:", "Port:" };
  final String okCommand = "OK";
  final String launchCommand = "Release";
  final String cancelCommand = "Cancel";
  private final TreeNode node;
  private boolean confirmed;

  ResourceReleaser(JFrame frame, Color color, TreeNode node)
  {
    super(frame, color, titlePrefix + node, DialogUtil.getIcon(AppContext.getIconImage()), true, true);
    this.node = node;
  }

  public void setCompact(boolean compact)
  {
    setResizable(!compact);
  }

  public void showDialog()
  {
    NodeState state = node.getState();
    rows = new FieldRow[prompts.length];
    String[] values = { state.getName(), state.getHostName(), Integer.toString(state.getPort()) };
    for (int i = 0; i < prompts.length; i++)
    {
      addField(i, prompts[i], 128);
      setFieldText(i, values[i]);
      setFieldEnabled(i, false);
    }
    JButton ok = new JButton(okCommand);
    ok.addActionListener(new OkActionListener(this));
    JButton launch = new JButton(launchCommand);
    launch.addActionListener(new LaunchActionListener(this));
    JButton cancel = new JButton(cancelCommand);
    cancel.addActionListener(new CancelActionListener(this));
    addButton(ok);
    addButtons(new JButton[] { ok, launch, cancel });
    initialize();
  }

  public boolean isConfirmed()
  {
    return confirmed;
  }

  static void onOk(ResourceReleaser dialog)
  {
    dialog.confirmed = true;
    dialog.close();
  }

  static void onCancel(ResourceReleaser dialog)
  {
    dialog.close();
  }

  static void release(ResourceReleaser dialog)
  {
    dialog.node.setConnected(false);
    TreeController controller = SessionRegistry.getTreeController();
    if (controller != null) {
      controller.nodeChanged(dialog.node);
    }
    dialog.close();
  }
}
