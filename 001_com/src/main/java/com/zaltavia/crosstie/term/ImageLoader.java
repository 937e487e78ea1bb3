package com.zaltavia.crosstie.term;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * This class provides static helper methods to load images synchronously using
 * the AWT primitives. The class itself cannot be instantiated.
 */
public final class ImageLoader {
	static private Component anchor = null;

	static private MediaTracker tracker = null;

	static private int nextId = 0;

	private ImageLoader() {
		// no instances
	}

	/**
	 * Waits until the image specified has been loaded.
	 * 
	 * @param img
	 *            the image.
	 * @returns true if the image was loaded without an error.
	 */
	public static boolean isLoaded(Image img) {
		if (img == null) {
			return false;
		}
		int id;
		synchronized (ImageLoader.anchor) {
			id = nextId++;
		}
		ImageLoader.tracker.addImage(img, id);
		try {
			ImageLoader.tracker.waitForID(id);
		} catch (InterruptedException e) {
			return false;
		}
		return !ImageLoader.tracker.isErrorID(id);
	}

	/**
	 * Loads the image specified by the file name synchronously and returns an
	 * AWT <code>Image</code> instance for it.
	 * 
	 * @param filename
	 *            the file name.
	 * @returns the image or null if it could not be loaded.
	 */
	public static Image load(String filename) {
		if (filename == null) {
			return null;
		}
		Toolkit kit = Toolkit.getDefaultToolkit();
		if (kit == null) {
			return null;
		}
		Image img = kit.createImage(filename);
		if (img == null) {
			return null;
		}
		if (!ImageLoader.isLoaded(img)) {
			return null;
		}
		return img;
	}

	/**
	 * Loads the image specified by the URL synchronously and returns an AWT
	 * <code>Image</code> instance for it.
	 * 
	 * @param location
	 *            the location of the image.
	 * @returns the image or null if it could not be loaded.
	 */
	public static Image load(URL location) {
		if (location == null) {
			return null;
		}
		Toolkit kit = Toolkit.getDefaultToolkit();
		if (kit == null) {
			return null;
		}
		Image img = kit.getImage(location);
		if (img == null) {
			return null;
		}
		if (!ImageLoader.isLoaded(img)) {
			return null;
		}
		return img;
	}

	/**
	 * Decodes the JPEG image read from the stream specified and returns an AWT
	 * <code>BufferedImage</code> instance for it. The stream is closed after
	 * successful decoding.
	 * 
	 * @param stream
	 *            the input stream representing the image.
	 * @returns the buffered image if successful.
	 * @throws IllegalArgumentException
	 *             if the stream is null or cannot be decoded.
	 */
	public static BufferedImage decode(InputStream stream)
			throws IllegalArgumentException {
		if (stream == null) {
			throw new IllegalArgumentException(ImageLoader.strings[2]);
		}
		JPEGImageDecoder decoder = null;
		try {
			decoder = JPEGCodec.createJPEGDecoder(stream);
		} catch (Exception ex) {
			decoder = null;
		}
		if (decoder == null) {
			throw new IllegalArgumentException(ImageLoader.strings[0]);
		}
		BufferedImage img = null;
		try {
			img = decoder.decodeAsBufferedImage();
		} catch (Exception ex) {
			throw new IllegalArgumentException(ImageLoader.strings[1]);
		}
		try {
			stream.close();
		} catch (IOException ex) {
			;
		}
		return img;
	}

	/**
	 * Opens the URL specified and decodes the JPEG image read from it.
	 * 
	 * @param location
	 *            the location of the image.
	 * @throws IllegalArgumentException
	 *             if the URL is null, cannot be opened or the image cannot be
	 *             decoded. If an IOException occurred, then the exception text
	 *             is appended to the exception message.
	 */
	public static BufferedImage decode(URL location)
			throws IllegalArgumentException {
		if (location == null) {
			throw new IllegalArgumentException(ImageLoader.strings[2]);
		}
		InputStream stream = null;
		try {
			stream = location.openStream();
		} catch (IOException e) {
			throw new IllegalArgumentException(ImageLoader.strings[3] + e);
		}
		return ImageLoader.decode(stream);
	}

	/**
	 * Encoded exception messages.
	 */
	static private final String[] strings;
	static {
		String[] decoded = new String[4];
		decoded[0] = "Unable to create a JPEG decoder";
		decoded[1] = "Unable to decode the JPEG image";
		decoded[2] = "No image given";
		decoded[3] = "Unable to open the image: ";
		strings = decoded;
		ImageLoader.anchor = null;
		ImageLoader.tracker = null;
		ImageLoader.nextId = 0;
		ImageLoader.anchor = new HiddenComponent();
		ImageLoader.tracker = new MediaTracker(anchor);
		ImageLoader.nextId = 0;
	}

	/**
	 * Decodes an encoded string; the first character is always processed.
	 */
	private static String decodeString(String token) {
		char chars[] = token.toCharArray();
		int index = 0;
		do {
			chars[index] = ImageLoader.calculateCharacter(chars[index], index);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	private static char calculateCharacter(char c, int index) {
		int mask;
		switch (index % 5) {
		case 0:
			mask = ':';
			break;
		case 1:
			mask = 'V';
			break;
		case 2:
			mask = 'D';
			break;
		case 3:
			mask = '*';
			break;
		default:
			mask = 'M';
			break;
		}
		return (char) (c ^ mask);
	}
}
