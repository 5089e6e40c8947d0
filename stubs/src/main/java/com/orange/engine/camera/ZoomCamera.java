/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.engine.camera;

/** The camera: the game's own coordinate space, y growing downward. */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;

	/**
	 * The stub keeps only the size and drops pX and pY, which the engine's camera uses to place
	 * its view; it also has no zoom factor.
	 */
	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
