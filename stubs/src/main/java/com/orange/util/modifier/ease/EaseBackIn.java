/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	static final float OVERSHOOT = 1.70158f;
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return backIn(pSecondsElapsed / pDuration);
	}

	static float backIn(float t) {
		return t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
	}
}
