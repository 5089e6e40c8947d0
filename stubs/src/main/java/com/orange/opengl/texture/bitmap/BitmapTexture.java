/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.opengl.texture.bitmap;

import com.orange.opengl.texture.TextureManager;

import java.io.IOException;

public class BitmapTexture {
	private final int mWidth;
	private final int mHeight;

	public BitmapTexture(TextureManager pTextureManager, AndroidBitmapFile pBitmapFile) throws IOException {
		mWidth = pBitmapFile.getWidth();
		mHeight = pBitmapFile.getHeight();
		pTextureManager.loadTexture(this);
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
