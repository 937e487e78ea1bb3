/*
 * Makes the held JDialog resizable on any action event, whatever its command; a null dialog raises
 * a NullPointerException that is caught and ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class ResizableAction implements ActionListener {
        final NodeEditor owner;
        final JDialog dialog;

        ResizableAction(NodeEditor owner, JDialog dialog) {
                this.owner = owner;
                this.dialog = dialog;
        }

        @Override
        public void actionPerformed(ActionEvent evt) {
                try {
                    dialog.setResizable(true);
                } catch (NullPointerException ex){
                }
        }
}
