package com.zaltavia.tvncpro.nodegui;

class NodeRefreshTask implements Runnable
{
  final IdleTimer
    owner;

  //  node to be refreshed

  final TreeController
    node;

  /***
   *   ctor:  initializes the new instance using the supplied values
   *          to assign the associated controller and node.
   ***/

  NodeRefreshTask(final IdleTimer owner, final TreeController node)
  {
    this.owner = owner;
    this.node  = node;
  }

  /***
   *   run():  resets the scheduler, then refreshes the node.
   ***/

  @Override
  public void run()
  {
    SettingsStore.reset();
    node.refresh();
  }
}
