/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.modifier.ease;

public class EaseBackInOut implements IEaseFunction {
	private static final EaseBackInOut INSTANCE = new EaseBackInOut();

	public static EaseBackInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return 0.5f * EaseBackIn.backIn(2 * t);
		}
		return 1 - 0.5f * EaseBackIn.backIn(2 - 2 * t);
	}
}
