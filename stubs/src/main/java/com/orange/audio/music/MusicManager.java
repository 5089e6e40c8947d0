/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.audio.music;

import com.orange.engine.device.Device;
import com.orange.util.exception.AndEngineRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/** Background music: plays nothing, keeps whether it plays. */
public class MusicManager {
	private String mMusic;
	private boolean mPlaying;

	/** The file must open. */
	public void load(String pAssetPath) {
		try (InputStream in = Device.getDevice().getFileManage().getInputStreamFromAsset(pAssetPath)) {
			mMusic = pAssetPath;
		} catch (IOException e) {
			throw new AndEngineRuntimeException("Couldn't load music " + pAssetPath, e);
		}
	}

	public void play() {
		mPlaying = mMusic != null;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
