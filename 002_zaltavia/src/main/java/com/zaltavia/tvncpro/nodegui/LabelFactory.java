/*
 * Builds JLabels in the font from FontLookup and places them in a GridBagLayout panel through a
 * shared GridBagConstraints; addLabel creates a centred label and hands it to placeLabel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Static factory class for creating and placing JLabel widgets
 * with consistent font styling and GridBagConstraints layout.
 */
public final class LabelFactory
{
	private LabelFactory() {}

	/**
	 * The caller's gbc is changed in place, so its gridx and gridy stay at x and y for the next
	 * use; a panel with any other layout gets nothing added.
	 */
	public static void placeLabel(JLabel label, int x, int y, JPanel panel, GridBagConstraints gbc)
	{
		if (label == null || panel == null || gbc == null) return;
		LayoutManager mgr = panel.getLayout();
		if (!(mgr instanceof GridBagLayout)) return;
		GridBagLayout gbLayout = (GridBagLayout) mgr;
		panel.add(label);
		gbc.gridx = x;
		gbc.gridy = y;
		gbLayout.setConstraints(label, gbc);
	}

	public static void addLabel(String text, int x, int y, JPanel panel, GridBagConstraints gbc)
	{
		// Null or empty text adds no label.
		if (text == null || text.equals("")) return;
		if (panel == null || gbc == null) return;
		JLabel lab = new JLabel(text, JLabel.CENTER);
		Font f = FontLookup.getLabelFont();
		if (f != null) lab.setFont(f);
		placeLabel(lab, x, y, panel, gbc);
	}

	public static JLabel createLabel(String text, int align)
	{
		JLabel lab = new JLabel(text, align);
		Font f = FontLookup.getLabelFont();
		if (f != null) lab.setFont(f);
		return lab;
	}

	public static JLabel createColoredLabel(String text, int align, Color bg)
	{
		JLabel lab = createLabel(text, align);
		// A null colour keeps the label's default background.
		if (bg != null) lab.setBackground(bg);
		return lab;
	}
}
