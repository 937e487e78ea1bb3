package com.zaltavia.tvncpro.nodegui;

 /**
  * The DisconnectListener class
  * marks the main controller as disconnected, runs the session action,
  * shows the disconnect message and refreshes the main controller.
  */
final class DisconnectListener implements EventHandler2 {


    @Override
    public void handle(NodeSignalEvent event) {
        MainController.setConnected(false);
        NodeSessionActions.runSessionAction();
        MessageBox.showDisconnected();
        MainController.refresh();
    }


}
