/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.opengl.texture.bitmap;

import android.graphics.BitmapFactory;

import com.orange.util.adt.io.in.IInputStreamOpener;

import java.io.IOException;
import java.io.InputStream;

/** An image file: opened at once, and it must decode. */
public class AndroidBitmapFile {
	private final int mWidth;
	private final int mHeight;

	public AndroidBitmapFile(IInputStreamOpener pInputStreamOpener) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pInputStreamOpener.open()) {
			BitmapFactory.decodeStream(in, null, options);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image");
		}
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
