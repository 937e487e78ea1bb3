/*
 * Follows links the user activates in a help pane. Only ACTIVATED events are handled, so hovering
 * does nothing. Links aimed at an HTML frame are handed to the pane's HTMLDocument, which updates
 * just the target frame; any other link loads its URL into the same pane. A load failure is logged
 * instead of being thrown to Swing.
 */
package com.zaltavia.crosstie.term;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/*** Follows hyperlinks activated in the help pane. */

class HyperlinkHandler implements HyperlinkListener
{
   /**
    * The pane whose document and page this handler changes; the owner is kept but not read here.
    */
   final JEditorPane pane;
   final HelpViewer owner;

   private final static String[] strings;

   static
   {
      // strings[0] is logged for a link with no URL, strings[1] when loading the link fails.
      String[] decoded = { "Link without address", "Unable to follow the link" };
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
         // An HTMLFrameHyperlinkEvent arises only from HTML content, so the document is cast to
         // HTMLDocument.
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
