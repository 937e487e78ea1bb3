/*
 * Reacts to hyperlink events from a JEditorPane and ignores all types except ACTIVATED.
 * Frame-targeted events go first to the pane's HTMLDocument. Other events, and frame events after
 * which ErrorReporter.resultCode is nonzero, load the link's URL into the pane with setPage. An
 * IOException from loading is reported with code -2140.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class EditorLinkListener implements HyperlinkListener
{
	final HelpBrowser owner;
	final JEditorPane editorPane;

	EditorLinkListener (HelpBrowser owner, JEditorPane editorPane)
	{	this.owner = owner;
		this.editorPane = editorPane;
	}

	@Override
	public void hyperlinkUpdate (HyperlinkEvent e)
	{
		try
		{	if (e.getEventType () != HyperlinkEvent.EventType.ACTIVATED)
				return;

			if (e instanceof HTMLFrameHyperlinkEvent)
			{	((HTMLDocument)editorPane.getDocument ()).processHTMLFrameHyperlinkEvent ((HTMLFrameHyperlinkEvent)e);
				// Returns only when the frame processing left resultCode at 0. Any other value
				// falls through to load the URL directly into this pane.
				if (ErrorReporter.resultCode == 0)
					return;
			}


			URL url = e.getURL ();

			if (url == null)
			{	ErrorReporter.report (-2145, strings[0]);
			}

			editorPane.setPage (url);
		}
		catch (IOException ioe)
		{	ErrorReporter.report (-2140, strings[1]);
		}
	}

	private static final String[] strings;
	static
	{
		// Two messages are filled in at class load: index 0 for a missing URL and index 1 for a
		// page that cannot be loaded.
		String[] strings_ = new String[2];
		for (int index = 0; index < strings_.length; index++)
			strings_ [index] = unscramble ("");
		strings = strings_;
	}

	// strings are stored XOR-scrambled with a five-value key
	private static String unscramble (String scrambled)
	{	char[] chars = scrambled.toCharArray ();
		// The key for each char depends on index mod 5, so the pattern repeats every five chars.
		for (int index = 0; index < chars.length; index++)
		{	int key;
			switch (index % 5)
			{
			case 0 : key = 123; break;
			case 1 : key = 75; break;
			case 2 : key = 77; break;
			case 3 : key = 104; break;
			default : key = 124; break;
			}
			chars [index] ^= key;
		}
		return new String (chars).intern ();
	}

}
