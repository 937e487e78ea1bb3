// Stand-in for the JPEG codec factory of the old Sun JDK (com.sun.image.codec.jpeg), gone from the JDK:
// the decoders it makes read the stream with javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.InputStream;

public class JPEGCodec {

	public static JPEGImageDecoder createJPEGDecoder(InputStream stream) {
		return new JPEGImageDecoder(stream);
	}
}
