/*
 * Action listener that, when the security registry holds at least one entry, selects a fixed named
 * entry. If that name does not end up selected, it falls back to the registry default. With an
 * empty registry, the action does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
   private static final String selectionName;

   static {
      selectionName = decode("");
   }

   // XOR-decodes a string constant with the five-value key of this class
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 127;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 11;
               break;
            case 3:
               key = 11;
               break;
            default:
               key = 73;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   public void actionPerformed(ActionEvent event) {
      if(SecurityRegistry.getEntryCount() > 0) {
         SecurityRegistry.select(selectionName);
         // The outcome is read back through isSelected, so a name the registry cannot select leads
         // to selectDefault instead.
         boolean selected = SecurityRegistry.isSelected();
         if(!selected) {
            SecurityRegistry.selectDefault();
         }

      }
   }
}
