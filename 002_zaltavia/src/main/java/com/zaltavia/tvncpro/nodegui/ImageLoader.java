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

/**
 * ImageLoader.java - load JPG and other images.
 */

public final class ImageLoader {

    private static Component component = null;
    private static MediaTracker tracker = null;
    private static int nextImageId = 0;

    static {
        component = new TrackerComponent();
        tracker = new MediaTracker(component);
        nextImageId = 0;
    }

    private ImageLoader() {
    }

    public static boolean waitForImage(Image image) {
        if (image == null)
            return false;
        int imageId;
        synchronized (component) {
            imageId = nextImageId++;
        }
        tracker.addImage(image, imageId);
        try {
            tracker.waitForID(imageId);
        } catch (InterruptedException e) {
            return false;
        }
        return !tracker.isErrorID(imageId);
    }

    public static Image loadImage(String name) {
        if (name == null)
            return null;
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        if (toolkit == null)
            return null;
        Image image = toolkit.createImage(name);
        if (image == null)
            return null;
        if (!waitForImage(image))
            return null;
        return image;
    }

    public static Image loadImage(URL url) {
        if (url == null)
            return null;
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        if (toolkit == null)
            return null;
        Image image = toolkit.getImage(url);
        if (image == null)
            return null;
        if (!waitForImage(image))
            return null;
        return image;
    }

    public static BufferedImage decodeJpeg(java.io.InputStream stream) throws IllegalArgumentException {
        if (stream == null)
            throw new IllegalArgumentException(strings[2]);

        JPEGImageDecoder decoder = null;
        try {
            decoder = JPEGCodec.createJPEGDecoder(stream);
        } catch (Exception e) {
            decoder = null;
        }
        if (decoder == null)
            throw new IllegalArgumentException(strings[1]);

        BufferedImage image = null;
        try {
            image = decoder.decodeAsBufferedImage();
        } catch (Exception e) {
            throw new IllegalArgumentException(strings[0]);
        }
        try {
            stream.close();
        } catch (IOException e) {
        }
        return image;
    }

    public static BufferedImage loadJpeg(URL url) throws IllegalArgumentException {
        if (url == null)
            throw new IllegalArgumentException(strings[2]);

        java.io.InputStream stream = null;
        try {
            stream = url.openStream();
        } catch (IOException e) {
            throw new IllegalArgumentException(strings[3] +
                    e);
        }
        return decodeJpeg(stream);
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String masked) {
        char chars[] = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 3;
                break;
            case 1:
                key = 68;
                break;
            case 2:
                key = 13;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 19;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String strings[];

    static {
        int ix = -1;
        String s0[] = new String[4];
        s0[++ix] = decode("=f\u0017f\u0010w EEC\tB!");
        s0[++ix] = decode("\t$\n$\u0010\f%j\tA[D\\");
        s0[++ix] = decode("b\u001e[\u0003:_j\u0000");
        s0[++ix] = decode("f\u000eez \u001c6n82/H8Or");

        strings = s0;
    }
}
