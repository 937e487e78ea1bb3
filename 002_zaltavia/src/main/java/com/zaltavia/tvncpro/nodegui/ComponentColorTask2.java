package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * This is a Runnable that applies a color to a specified Component.
 */
final class ComponentColorTask2 implements Runnable {

     final Component component;

     final Color color;

     ComponentColorTask2(Component component, Color color)
     { 
         this.component = component; 
         this.color = color; 
     }

     @Override
     public void run() 
     {
         UiUtils.applyColor(component, color);
     }

}
