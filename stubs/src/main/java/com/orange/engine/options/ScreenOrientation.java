/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
