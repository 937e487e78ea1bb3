package com.zaltavia.tvncpro.nodegui;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds the console's files: in the class path, or relative to the applet's code base.
 */
public final class ResourceLocator {

    /** The URL of a file that ships with the console's classes, or null. */
    public URL findUrl(String path) {
        if (path == null) {
            return null;
        }
        return ResourceLocator.class.getResource(path.startsWith("/") ? path : "/" + path);
    }

    /** The URL of a file relative to the applet's code base, or in the class path off an applet. */
    public URL getUrl(String path) {
        if (path == null) {
            return null;
        }
        if (AppContext.applet == null) {
            return findUrl(path);
        }
        try {
            return new URL(AppContext.applet.getCodeBase(), path);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
