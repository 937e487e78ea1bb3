/*
 * An abstract Swing component that draws a two-pixel border around content supplied by subclasses.
 * The border looks sunken or raised depending on the sunken flag. Subclasses paint the content
 * through paintContent and report its size; the component's preferred and minimum size are that
 * content size plus three pixels each way. A mouse listener is attached during construction,
 * action listeners are chained through AWTEventMulticaster, and refreshLayout resizes this
 * component and then its parent container.
 */
package com.zaltavia.crosstie.term;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Reusable component framework with a border and an optional
 * "sunken" state.
 */

public abstract class BorderedComponent extends JComponent implements Endpoint {

	protected boolean sunken = false;
	protected Container parentContainer;
	public static final String SUFFIX_TEXT;

	protected ActionListener actionListener;
	private static final String[] labels;
	
	static {
		SUFFIX_TEXT = decodeString("");
		String[] texts = new String[2];
		texts[0] = decodeString("");
		texts[1] = decodeString("");
		labels = texts;
	}

	private static String decodeString(String str) {
		char[] chars = str.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			// Each char is XORed with one of five key values chosen by its position modulo 5, so
			// the key repeats every five characters; intern returns the pooled String instance.
			switch (n % 5) 
			{
				case 0:
					chars[n] ^= 0x5c;
					continue;
				case 1:
					chars[n] ^= 0x64;
					continue;
				case 2:
					chars[n] ^= 0x1d;
					continue;
				case 3:
					chars[n] ^= 0x2b;
					continue;
				default:
					chars[n] ^= 0x61;
					continue;
			}
		}
		return new String(chars).intern();
	}

	public BorderedComponent(Container parentContainer) {
		this.parentContainer = parentContainer;
		// Called from the constructor, so a subclass override runs before the subclass's own field
		// initializers have executed.
		initListeners();
	}

	protected void initListeners() {
		addMouseListener(new BorderMouseListener(this));
	}

	public synchronized void addActionListener(ActionListener l) {
		// AWTEventMulticaster.add returns l itself when nothing is registered yet, otherwise a
		// chain of both, so actionListener stays null until the first listener is added.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public abstract void paintContent(Graphics g, int width, int height);

	public abstract int getContentWidth();

	public abstract int getContentHeight();

	@Override
	public void paintComponent(Graphics gc) {
		Dimension d = getSize();
		int width = d.width;
		int height = d.height;

		// Both branches give the content a region of width minus 3 by height minus 3, matching the
		// 3 pixels added in getMinimumSize; for a 50x20 component the content area is 47x17, at
		// offset 2 when sunken and offset 1 when raised.
		if (sunken) {

			// Paint content (2 pix indent) then draw even borders around it
			paintContent(gc.create(2, 2, width - 3, height - 3), width - 3, height - 3);
			
			// draw border
			gc.setColor(Color.black);
			// Sunken look: two-pixel black edges on the left and top, one-pixel white edges on the
			// bottom and right.
			gc.fillRect(0,0,2,height);
			gc.fillRect(0,0,width,2);
			gc.setColor(Color.white);
			gc.fillRect(1,height-1,width-1,1);
			gc.fillRect(width-1,1,1,height-1);

		} else {

			// Paint content (1 pix indent) then draw 3-d like outward-facing shadows
			paintContent(gc.create(1, 1, width - 3, height - 3), width - 3, height - 3);

			// draw border
			gc.setColor(Color.black);
			// Raised look: two-pixel black edges on the bottom and right, one-pixel white edges on
			// the top and left.
			gc.fillRect(0,height-2,width,2);
			gc.fillRect(width-2,0,2,height);
			gc.setColor(Color.white);
			gc.fillRect(0,0,1,height-1);
			gc.fillRect(0,0,width-1,1);

		}
	}

	@Override
	public void update(Graphics g) {
		// Goes straight to paintComponent, bypassing JComponent.paint and therefore its border and
		// child painting.
		paintComponent(g);
	}

	@Override
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(getContentWidth() + 3, getContentHeight() + 3);
	}

	protected void refreshLayout() {
		// Resizes this component to its content-based size, then resizes the parent to its own
		// preferred size, lays it out and repaints its whole area.
		setSize(getPreferredSize());
		if (parentContainer != null) {
			parentContainer.setSize(parentContainer.getPreferredSize());
			parentContainer.doLayout();
			Dimension d = parentContainer.getSize();
			parentContainer.repaint(0L, 0, 0, d.width, d.height);
		}

	}

	@Override
	public String toString() {
		// Appends labels[1] when sunken and labels[0] otherwise.
		String s = super.toString();
		if (sunken) {
			s += labels[1];
		} else {
			s += labels[0];
		}
		return s;
	}
}
