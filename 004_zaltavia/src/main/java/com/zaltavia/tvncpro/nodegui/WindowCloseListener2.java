package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener2 extends WindowAdapter {
	final ConfirmDialog dialog;

	WindowCloseListener2(ConfirmDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		ConfirmDialog.cancelDialog(dialog);
	}
}
