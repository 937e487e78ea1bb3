/*
 * Window listener for TermWin that applies the configured close action, and hands focus back to
 * the terminal when the window is restored from an icon.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TermWinClosure extends WindowAdapter
{
   final TermWin window;
   TermWinClosure(final TermWin termWin)
   {
      super();
      this.window = termWin;
   }
   @Override
   public void windowClosing(WindowEvent evt) {
       // The action is matched case-insensitively. A null setting counts as confirm, and ignore
       // leaves the window open. Close stops and then destroys the window without asking. Any
       // other value, including confirm, goes to confirmAndExit.
       String retrieved = window.settings.getCloseAction();

       if( retrieved == null )
       {
           retrieved = strings[1];
       }

       if( retrieved.equalsIgnoreCase(strings[0]) )
       {
           return;
       }
       else if( retrieved.equalsIgnoreCase(strings[2]) )
       {
           window.stop();
           window.destroy();
       }
       else
       {
           window.confirmAndExit();
       }
   }

   @Override
   public void windowDeiconified(WindowEvent e) 
   {
       // terminalComponent is null while no terminal is attached, and the focus request is skipped
       // then.
       if( window.terminalComponent != null )
       {
           window.terminalComponent.requestFocus();
       }
   }
   /**
    * Index 0 is ignore, 1 is confirm (used when no action is set), 2 is close.
    */
   private static final String[] strings;
   static
   {
       String returnArray[] = new String[3];
       returnArray[0] = "ignore";
       returnArray[1] = "confirm";
       returnArray[2] = "close";
       strings = returnArray;
   }

   // Reverses the XOR masking applied to the string constants.
   private static String decode(String keyString)
   {
       char[] theStuff = keyString.toCharArray();
       for (int pos = 0; pos < theStuff.length; pos++)
       {
           int c;
           switch (pos % 5)
           {
               case 0:
                   c = 93;
                   break;
               case 1:
                   c = 26;
                   break;
               case 2:
                   c = 117;
                   break;
               case 3:
                   c = 9;
                   break;
               default:
                   c = 114;
                   break;
           }
           theStuff[pos] = (char) (theStuff[pos] ^ c);
       }
       return new String(theStuff).intern();
   }
}
