/*
 * Carries the arguments for one NodeModel.insertChoice call and makes that call when run; the
 * created flag, fixed at construction, decides which of the two texts is inserted.
 */
package com.zaltavia.tvncpro.nodegui;

class ChoiceRowTask implements Runnable {
    final NodeModel          owner;
    final int                row;
    final boolean            created;
    final String             text1;
    final String             text2;
    final int                iconCount;
    final int                iconCount2;
    final TreeNode            kb;

    ChoiceRowTask(NodeModel owner, int row, boolean created, String text1, String text2, int iconCount,
            int iconCount2, TreeNode kb) {
        this.owner      = owner;
        this.row        = row;
        this.created    = created;
        this.text1      = text1;
        this.text2      = text2;
        this.iconCount  = iconCount;
        this.iconCount2 = iconCount2;
        this.kb         = kb;
    }

    @Override
    public void run() {
        // Example: created true inserts text1 and false inserts text2, while both icon counts and
        // the node pass through unchanged.
        NodeModel.insertChoice(owner, row, created ? text1 : text2, iconCount, iconCount2, kb);
    }
}
