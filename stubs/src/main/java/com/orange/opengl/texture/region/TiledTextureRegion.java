/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.opengl.texture.region;

/** A named part of a texture, cut into tiles side by side. */
public class TiledTextureRegion {
	private final String mName;
	private final float mWidth;
	private final float mHeight;
	private final int mTileCount;

	public TiledTextureRegion(String pName, float pWidth, float pHeight, int pTileCount) {
		mName = pName;
		mWidth = pWidth;
		mHeight = pHeight;
		mTileCount = pTileCount;
	}

	public String getName() {
		return mName;
	}

	public int getTileCount() {
		return mTileCount;
	}

	public float getTileWidth() {
		return mWidth / mTileCount;
	}

	public float getTileHeight() {
		return mHeight;
	}
}
