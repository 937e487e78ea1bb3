package com.zaltavia.crosstie.term;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BorderMouseListener extends MouseAdapter {

	final BorderedComponent component;

	BorderMouseListener(BorderedComponent component) {
		this.component = component;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		component.sunken = true;
		component.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (!component.sunken) {
			return;
		}
		component.sunken = false;
		component.repaint();
		if (component.actionListener != null) {
			component.actionListener.actionPerformed(new ActionEvent(component,
					ActionEvent.ACTION_PERFORMED, component.getName()));
		}
	}
}
