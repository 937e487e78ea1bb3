package com.zaltavia.tvncpro.nodegui;

/**
 * Tells the user that a server could not be added to the tree.
 */
final class AddFailedNotice {

    private AddFailedNotice() {
    }

    static void show() {
        ErrorReporter.showError("The server could not be added to the tree: check its address, or find it there already.");
    }
}
