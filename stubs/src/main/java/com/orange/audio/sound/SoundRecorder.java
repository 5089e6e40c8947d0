/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.audio.sound;

import com.orange.engine.device.Device;
import com.orange.util.exception.AndEngineRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Sound effects: plays nothing, keeps which sounds played, in order. */
public class SoundRecorder implements ISoundManager {
	private final Set<String> mLoaded = new HashSet<>();
	private final List<String> mPlayed = new ArrayList<>();

	@Override
	public void load(String pAssetPath) {
		try (InputStream in = Device.getDevice().getFileManage().getInputStreamFromAsset(pAssetPath)) {
			mLoaded.add(pAssetPath);
		} catch (IOException e) {
			throw new AndEngineRuntimeException("Couldn't load sound " + pAssetPath, e);
		}
	}

	@Override
	public void play(String pAssetPath) {
		if (!mLoaded.contains(pAssetPath)) {
			throw new AndEngineRuntimeException("Sound not loaded: " + pAssetPath);
		}
		mPlayed.add(pAssetPath);
	}

	public List<String> getPlayed() {
		return mPlayed;
	}
}
