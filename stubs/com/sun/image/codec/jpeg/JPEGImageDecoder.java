// Stand-in for the JPEG decoder of the old Sun JDK (com.sun.image.codec.jpeg), gone from the JDK:
// decodes the stream with javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JPEGImageDecoder {

	private final InputStream stream;

	JPEGImageDecoder(InputStream stream) {
		this.stream = stream;
	}

	public BufferedImage decodeAsBufferedImage() throws IOException {
		BufferedImage image = ImageIO.read(stream);
		if (image == null) {
			throw new IOException("not a JPEG image");
		}
		return image;
	}
}
