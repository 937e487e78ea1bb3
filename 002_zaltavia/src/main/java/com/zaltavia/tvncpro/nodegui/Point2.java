package com.zaltavia.tvncpro.nodegui;

/**
 * A host that can be reached: its name and its address.
 */
public class Point2 extends NodeState {

    public Point2(String hostName, String address) {
        super(hostName, TreeNode.HOST_TYPE, address, 0);
    }
}
