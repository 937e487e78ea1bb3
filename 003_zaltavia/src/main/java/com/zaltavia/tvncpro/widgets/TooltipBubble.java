package com.zaltavia.tvncpro.widgets;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JToolTip;

/**
 * A tool tip drawn as a bubble: a rounded box with the given corner arc, its text set in
 * by the given margin.
 */
public class TooltipBubble extends JToolTip {

    private final int arc;

    public TooltipBubble(int margin, int arc) {
        this.arc = arc;
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder(margin + arc / 4, margin + arc / 4, margin + arc / 4, margin + arc / 4));
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
        g2.setColor(getForeground());
        g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
        g2.dispose();
        super.paintComponent(g);
    }
}
