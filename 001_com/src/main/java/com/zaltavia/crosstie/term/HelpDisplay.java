/*
 * Contract for a help display that shows a named page from a directory, attaches to a frame and is
 * disposed.
 */
package com.zaltavia.crosstie.term;

import javax.swing.JFrame;

public interface HelpDisplay
{
   public void display(String name, String directory);

   public void dispose();

   public void setFrame(JFrame frame);

}    // interface HelpDisplay
