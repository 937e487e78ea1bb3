/*
 * Turns connection state events into updates on a ConnectionManager2. For each handled state it
 * sets the error flag and calls finishConnection with the stored tree node and callback. It then
 * moves the status indicator if one exists and records a new state. States 2 and 3 finish with
 * success, 9 and 10 without success and without error, and 4 to 8 and 11 as errors; all other
 * states are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionEvent;
import com.zaltavia.tvncpro.netclient.ConnectionListener;

class ConnectionStateListener implements ConnectionListener
{
  final TreeNode target;
  final Callback2 options;
  final ConnectionManager2 client;

  ConnectionStateListener(ConnectionManager2 manager, TreeNode info, Callback2 callback)
  {
    this.client = manager;
    this.target = info;
    this.options = callback;
  }

  @Override
  public void onStateChanged(ConnectionEvent event)
  {
    int showGui = Log.os2Gui;
    if (event == null) { return; }
    switch (event.getState())
    {
      case 2:
      case 3:
        client.setErrorState(false);
        client.finishConnection(target, options, true);
        if (client.statusIndicator != null)
	{ client.statusIndicator.update(1); }
        client.setState(3);
      	// With Log.os2Gui nonzero there is no return, so execution falls into the next group and
      	// then into the error steps, ending in state 5.
      	if (showGui == 0) { return; }
      case 9:
      case 10:
        client.setErrorState(false);
        client.finishConnection(target, options, false);
        if (client.statusIndicator != null)
	{ client.statusIndicator.update(2); }
        client.setState(4);
      	if (showGui == 0) { return; }
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 11:
	break;
      default:
	return;
    }

    // Error path for states 4 to 8 and 11: the error flag is set, finishConnection is called with
    // false, the indicator is set to 2 and the state to 5.
    client.setErrorState(true);
    client.finishConnection(target, options, false);
    if (client.statusIndicator != null)
    { client.statusIndicator.update(2); }
    client.setState(5);
  }
}
