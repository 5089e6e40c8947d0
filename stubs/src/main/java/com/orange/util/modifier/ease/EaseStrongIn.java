/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.modifier.ease;

/** Quintic ease in. */
public class EaseStrongIn implements IEaseFunction {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return t * t * t * t * t;
	}
}
