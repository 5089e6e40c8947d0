/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
