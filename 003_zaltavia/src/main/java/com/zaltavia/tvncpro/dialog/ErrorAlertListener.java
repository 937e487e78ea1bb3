package com.zaltavia.tvncpro.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ErrorAlertListener implements ActionListener {

  public void actionPerformed(ActionEvent ae) {
    if (WaitDialog.getCount(WaitDialog.getInstance()) > 0) return;
    WaitDialog.abort();
    WaitDialog.getInstance().setMessage(WaitDialog.getHelpText());
    JOptionPane.showMessageDialog(WaitDialog.getWindow(), WaitDialog.getHelpText());

  } // actionPerformed(ActionEvent)
}
