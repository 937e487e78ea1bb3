/*
 * A Runnable that holds a node, a session id, a name, an action code and a tree node, and when run
 * passes them unchanged to NodeModel.performAction.
 */
package com.zaltavia.tvncpro.nodegui;

class DelayedCall implements Runnable
{
    DelayedCall(NodeModel node,int session_id,String target,int action,TreeNode profile)
    {
        owner=node;
        mode=session_id;
        name=target;
        this.action=action;
        listener=profile;
    }
    
    @Override
 public void run()
    {
        NodeModel.performAction(owner,mode,name,action,listener);
    }
    
    final NodeModel owner;
    final int mode;
    final String name;
    final int action;
    final TreeNode listener;
}
