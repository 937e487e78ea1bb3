package com.zaltavia.crosstie.term;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/*** Follows hyperlinks activated in the help pane. */

class HyperlinkHandler implements HyperlinkListener
{
   final JEditorPane pane;
   final HelpViewer owner;

   private final static String[] strings;

   static
   {
      // Each literal is XOR-ed with a repeating five-value key.
      String[] literals = { "", "" };
      int[] key = { 75, 9, 71, 25, 105 };
      String[] decoded = new String[literals.length];
      for (int n = 0; n < literals.length; n++)
      {
         char[] chars = literals[n].toCharArray();
         int k = 0;
         do
         {
            chars[k] = (char) (chars[k] ^ key[k % 5]);
            k++;
         }
         while (k < chars.length);
         decoded[n] = new String(chars).intern();
      }
      strings = decoded;
   }

   HyperlinkHandler(HelpViewer holder0, JEditorPane pane0)
   {
      owner = holder0;
      pane = pane0;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent hyperlinkevent)
   {
      if (hyperlinkevent.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
         return;
      if (hyperlinkevent instanceof javax.swing.text.html.HTMLFrameHyperlinkEvent)
      {
         javax.swing.text.html.HTMLFrameHyperlinkEvent htmlframehyperlinkevent = (javax.swing.text.html.HTMLFrameHyperlinkEvent) hyperlinkevent;
         javax.swing.text.html.HTMLDocument htmldocument = (javax.swing.text.html.HTMLDocument) pane.getDocument();
         htmldocument.processHTMLFrameHyperlinkEvent(htmlframehyperlinkevent);
      }
      else
      {
         try
         {
            java.net.URL url = hyperlinkevent.getURL();
            if (url == null)
            {
               Logger.log(strings[0]);
            }
            pane.setPage(url);
         }
         catch (IOException ioexception)
         {
            Logger.log(strings[1]);
         }
      }
   }

} // class HyperlinkHandler
