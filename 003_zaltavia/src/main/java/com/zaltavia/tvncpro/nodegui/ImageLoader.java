/*
 * Static helpers that load AWT images and block until loading ends, plus JPEG decoding through the
 * com.sun.image.codec.jpeg codec. Both loadImage overloads fetch through the default Toolkit and
 * pass the image to waitForImage, which registers it with one shared MediaTracker under a fresh ID
 * and waits on that ID. A null argument, an interruption or a load error makes them return null.
 * readJpeg opens a URL stream and hands it to decodeJpeg, and both report failures as
 * IllegalArgumentException with a message from the strings table.
 */
package com.zaltavia.tvncpro.nodegui;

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

public final class ImageLoader
{
	private ImageLoader ()
	{
	}

	/**
	 * owner serves only as the MediaTracker's component and as the lock for allocating IDs.
	 */
	static private Component owner = null;
	static private MediaTracker tracker = null;
	/**
	 * The counter rises by one per waitForImage call and is never reset; after Integer.MAX_VALUE
	 * calls it wraps to negative IDs.
	 */
	static private int imageCounter = 0;

	static
	{
		owner = new TrackerComponent ();
		tracker = new MediaTracker (owner);
		imageCounter = 0;
	}

	static public boolean waitForImage (Image image) {
		if (image == null)
		{
			return false;
		}

		int myIndex;

		// Taking the ID under a lock gives concurrent callers distinct IDs, so each waitForID
		// waits for that caller's image alone.
		synchronized (owner)	// guard against getting same ID's
		{
			myIndex = imageCounter++;
		}

		tracker.addImage (image, myIndex);

		// block here until this guy can draw himself
		try
		{	tracker.waitForID (myIndex);
		}
		catch (InterruptedException e)
		{	return (false);
		}

		// True only when loading of this ID finished without an error.
		return (!tracker.isErrorID (myIndex));
	}

	static public Image loadImage (String file)
	{
		if (file == null)
		{
			return null;
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit ();

		if (toolkit == null)
		{
			return null;
		}

		// createImage takes the string as a file name.
		Image image = toolkit.createImage (file);

		if (image == null)
		{
			return null;
		}

		if (!waitForImage (image))
		{
			return null;
		}

		return image;
	}

	static public Image loadImage (URL url)
	{
		if (url == null)
		{
			return null;
		}

		Toolkit toolkit = Toolkit.getDefaultToolkit ();

		if (toolkit == null)
		{
			return null;
		}

		// Toolkit.getImage may hand back a cached image for a URL it has seen before.
		Image image = toolkit.getImage (url);

		if (image == null)
		{
			return null;
		}

		if (!waitForImage (image))
		{
			return null;
		}

		return image;
	}

	static public BufferedImage decodeJpeg (InputStream input) throws IllegalArgumentException
	{	if (input == null)
			throw new IllegalArgumentException (strings[0]);

		JPEGImageDecoder decoder = null;

		try
		{	decoder = JPEGCodec.createJPEGDecoder (input);
		}
		catch (Exception reej)
		{	decoder = null;
		}

		if (decoder == null)
			throw new IllegalArgumentException (strings[2]);

		BufferedImage returnValue = null;
		Exception ex = null;
		try
		{	returnValue = decoder.decodeAsBufferedImage ();
		}
		catch (Exception eej)
		{	ex = eej;
		}
		if (ex != null)
			throw new IllegalArgumentException (strings[1]);

		// The stream is closed only after a successful decode, and a failing close is ignored, so
		// callers must not reuse input afterwards.
		try
		{	input.close ();
		}
		catch (IOException ioe)
		{
		}

		return returnValue;
	}

	static public BufferedImage readJpeg (URL url) throws IllegalArgumentException
	{	if (url == null)
			throw new IllegalArgumentException (strings[0]);

		InputStream input = null;
		IOException ioe = null;
		try
		{	input = url.openStream ();
		}
		catch (IOException ioee)
		{	ioe = ioee;
		}

		// The message joins the "Cannot open" prefix with the IOException's toString.
		if (ioe != null)
			throw new IllegalArgumentException (strings[3] + ioe);

		return decodeJpeg (input);
	}

	private static final String[] strings;
	static
	{
		String[] strings_ = new String[4];
		for (int index = 0; index < strings_.length; index++)
			strings_ [index] = unscramble ("");
		// Indices match the throw sites: 0 for a null argument, 1 for a decode failure, 2 for a
		// missing decoder, 3 as the prefix for an open failure.
		strings = new String[] { "No image given", "Cannot decode the JPEG image", "No JPEG decoder for the image", "Cannot open the image: " };
	}

	// strings are stored XOR-scrambled with a five-value key
	private static String unscramble (String scrambled)
	{	char[] chars = scrambled.toCharArray ();
		// The key for each char is chosen by index mod 5 and XORed in; the result is interned.
		for (int index = 0; index < chars.length; index++)
		{	int key;
			switch (index % 5)
			{
			case 0 : key = 111; break;
			case 1 : key = 123; break;
			case 2 : key = 39; break;
			case 3 : key = 10; break;
			default : key = 29; break;
			}
			chars [index] ^= key;
		}
		return new String (chars).intern ();
	}

}
