/*
 * Shows one image file scaled to the component's inner area. loadImage reads the file and scales
 * it once to the current size minus insets, and paintComponent then draws the stored icon at the
 * inset origin.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.h.ShellContext;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

class ImagePanel extends JComponent {
 
	final ShellContext owner;

	ImagePanel(ShellContext owner){
		this.owner = owner;
		
	}
    private ImageIcon image = null;
    
    /**
     * The scale size is taken when this is called, so the component should already be laid out.
     * For a 200x100 panel with insets of 5 on each side, the image is scaled to 190x90. A later
     * resize does not rescale it.
     */
    public void loadImage(File file) {
        // The previous image is dropped first, so a null or empty path leaves the panel blank
        // instead of showing the old picture.
        image = null;
        if(file == null) return;
        Dimension size = getSize();
        Insets insets = getInsets();
        String filePath = file.getPath();
        if(filePath == null || filePath.equals("")) {
            return;
        }
        image = new ImageIcon(filePath);
        if(image == null) {
            return;
        }
        image.setImage(image.getImage().getScaledInstance(
            size.width - (insets.left + insets.right), 
            size.height - (insets.top + insets.bottom), 
            Image.SCALE_SMOOTH));
        // Repainting only when the component is on screen avoids work for hidden panels, which
        // pick up the image on their first paint.
        if(isShowing()) repaint();
    }
    
    @Override
	public void paintComponent(Graphics g) {
        Insets insets = getInsets();
        super.paintComponent(g);
        if(image != null) image.paintIcon(this, g, insets.left, insets.top);
    }
}
