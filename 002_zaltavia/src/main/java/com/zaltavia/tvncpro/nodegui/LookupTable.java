package com.zaltavia.tvncpro.nodegui;

/**
 * An item kind of the tree: a group with a fixed label, told apart from the
 * other kinds by its table number.
 */
public class LookupTable extends NodeState {

    private int table;

    public LookupTable(String label) {
        super(label, TreeNode.GROUP_TYPE, null, 0);
    }

    public void setTable(int table) {
        this.table = table;
    }
}
