/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.util.modifier;

public interface IModifier<T> {
	/** Advances by up to the given seconds and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
