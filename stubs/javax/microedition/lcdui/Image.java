/*
 * Stand-in for the J2ME porting layer (no registry serves one): MIDP's Image on an Android Bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Image {
	private static Bitmap.Config imageConfig = Bitmap.Config.ARGB_8888;

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The pixel format that the next createImage decodes into. */
	public static void setImageConfig(Bitmap.Config config) {
		imageConfig = config;
	}

	/** Decodes a class-path resource such as "/240x320/button.png". */
	public static Image createImage(String name) throws IOException {
		InputStream in = Image.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no resource " + name);
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = imageConfig;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap == null) {
				throw new IOException("not an image: " + name);
			}
			return new Image(bitmap);
		} finally {
			in.close();
		}
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
