package com.zaltavia.tvncpro.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseAction implements ActionListener {

    CloseAction() {
	
	}

    @Override
    public void actionPerformed(ActionEvent event) {
		TreePanel.pauseTimer();
		TreePanel.getInstance().clear();
		TreePanel.getWindowInstance().hide();
	}

}
