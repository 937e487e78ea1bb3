package com.zaltavia.tvncpro.nodegui;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

class HyperlinkHandler implements HyperlinkListener {

    final AboutDialog owner;
    final JEditorPane editorPane;

    HyperlinkHandler(AboutDialog owner, JEditorPane editorPane) {
        this.owner = owner;
        this.editorPane = editorPane;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent hle) {
        if (hle.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
            return;
        if (hle instanceof HTMLFrameHyperlinkEvent) {
            ((HTMLDocument) editorPane.getDocument()).processHTMLFrameHyperlinkEvent(
                    (HTMLFrameHyperlinkEvent) hle);
            if (ErrorReporter.mode == 0)
                return;
        }
        try {
            URL url = hle.getURL();
            if (url == null)
                ErrorReporter.reportError(-2145, strings[0]);
            editorPane.setPage(url);
        } catch (IOException e) {
            ErrorReporter.reportError(-2140, strings[1]);
        }
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String masked) {
        char chars[] = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 87;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 36;
                break;
            case 3:
                key = 112;
                break;
            default:
                key = 124;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String strings[];

    static {
        int ix = -1;
        String s0[] = new String[2];
        s0[++ix] = decode("\u0018\u0000\u000e\'\u0019\f\ny\u0014 \u0004\f\u0003");
        s0[++ix] = decode("\u0004\u0019\u0002\u0018\u0006\u0016\u0016\u001c70\u0012");

        strings = s0;
    }
}
