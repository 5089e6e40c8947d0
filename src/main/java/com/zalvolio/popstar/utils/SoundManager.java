/*
 * Puts the Device's sound and music managers behind static calls. Every play checks
 * GameConfig.sound at the moment of the call, so turning sound off takes effect on the next play.
 * Pausing ignores the flag.
 */
package com.zalvolio.popstar.utils;

import com.zalvolio.popstar.res.GameConfig;
import com.orange.engine.device.Device;

/**
 * 声音管理
 * Sounds are loaded once from assets/sound/ through the Device's sound and music managers. While
 * GameConfig.sound is false nothing plays.
 */
public class SoundManager {

	// 背景音乐
	private static final String BGM = "bg.mp3";
	// 音效
	private static final String[] SOUNDS = { "select.mp3", "readygo.mp3", "pop.mp3" };

	/**
	 * Prefixed both at load and at play, so a name passed to playSound matches the key that load
	 * used for the same file.
	 */
	private static final String SOUND_PATH = "sound/";

	public static void load() {
		for (String sound : SOUNDS) {
			Device.getDevice().getSoundManager().load(SOUND_PATH + sound);
		}
		Device.getDevice().getMusicManager().load(SOUND_PATH + BGM);
	}

	public static void playBGM() {
		if (GameConfig.sound) {
			Device.getDevice().getMusicManager().play();
		}
	}

	public static void pauseBGM() {
		// Not gated by GameConfig.sound, so music that is already playing can still be stopped
		// after sound is turned off.
		Device.getDevice().getMusicManager().pause();
	}

	public static void playSound(String name) {
		if (GameConfig.sound) {
			Device.getDevice().getSoundManager().play(SOUND_PATH + name);
		}
	}
}
