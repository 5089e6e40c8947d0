/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.engine.options;

public class PixelPerfectEngineOptions {
	private final Class<?> mCameraClass;
	private ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
	private PixelPerfectMode mPixelPerfectMode = PixelPerfectMode.CHANGE_FIX;
	private float mDesiredSize;

	public PixelPerfectEngineOptions(Class<?> pCameraClass) {
		mCameraClass = pCameraClass;
	}

	public Class<?> getCameraClass() {
		return mCameraClass;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public void setScreenOrientation(ScreenOrientation pScreenOrientation) {
		mScreenOrientation = pScreenOrientation;
	}

	public void setPixelPerfectMode(PixelPerfectMode pPixelPerfectMode) {
		mPixelPerfectMode = pPixelPerfectMode;
	}

	public float getDesiredSize() {
		return mDesiredSize;
	}

	public void setDesiredSize(float pDesiredSize) {
		mDesiredSize = pDesiredSize;
	}
}
