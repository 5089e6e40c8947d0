/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.audio.sound;

public interface ISoundManager {
	/** The file must open. */
	void load(String pAssetPath);

	void play(String pAssetPath);
}
