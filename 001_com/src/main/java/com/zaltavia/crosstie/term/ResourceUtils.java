package com.zaltavia.crosstie.term;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Finds the icons and documents that ship with the terminal.
 */
public final class ResourceUtils {

	private static ConfigMgr resourceBase = null;

	public static void setResourceBase(ConfigMgr config) {
		resourceBase = config;
	}

	public static Icon loadIcon(String name) {
		URL url = getResource2(resourcePath(name));
		return url == null ? null : new ImageIcon(url);
	}

	public static URL toFileUrl(String protocol, String path) {
		try {
			return new URL(protocol + path);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public static String resourcePath(String name) {
		if (name == null) {
			return null;
		}
		String directory = resourceBase == null ? null : resourceBase.getBaseDirectory();
		if (directory != null && new File(directory, name).isFile()) {
			return new File(directory, name).getPath();
		}
		return name;
	}

	public static URL getResource2(String path) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (file.isAbsolute() && file.isFile()) {
			try {
				return file.toURI().toURL();
			} catch (MalformedURLException e) {
				return null;
			}
		}
		return ResourceUtils.class.getResource(path.startsWith("/") ? path : "/" + path);
	}

	public static String removeSlashes(String path) {
		return path == null ? null : path.replace('/', File.separatorChar);
	}
}
