package com.zaltavia.tvncpro.nodegui;

class NodeRefreshTask implements Runnable
{
  final IdleTimer
    owner;

  //  node to be refreshed

  final TreeNode
    node;

  /***
   *   ctor:  initializes the new instance using the supplied values
   *          to assign the associated controller and node.
   ***/

  NodeRefreshTask(final IdleTimer owner, final TreeNode node)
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
    Scheduler.reset();
    node.refresh();
  }
}
