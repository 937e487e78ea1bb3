package com.zaltavia.tvncpro.nodegui;

import java.net.URL;

import javax.swing.JApplet;

/**
 * The console as an applet: it registers itself and starts the console in its own window.
 */
public class BrowserGui extends JApplet {

    static final long serialVersionUID = 1L;

    private Thread launcher;

    @Override
    public void init() {
        AppContext.applet = this;
        AppContext.isApplet = true;
    }

    @Override
    public URL getDocumentBase() {
        URL base = super.getDocumentBase();
        return base != null ? base : getCodeBase();
    }

    @Override
    public void start() {
        if (launcher == null) {
            launcher = new Thread(new MainLauncher(this, new String[0]));
            launcher.start();
        }
    }
}
