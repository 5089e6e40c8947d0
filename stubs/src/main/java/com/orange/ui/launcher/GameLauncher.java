/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.ui.launcher;

import com.orange.engine.Engine;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.entity.scene.Scene;
import com.orange.ui.activity.GameActivity;

/** The game's start: its options, its resources, then its first scene. */
public abstract class GameLauncher {
	private Engine mEngine;

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	protected abstract void onLoadResources();

	protected abstract void onLoadComplete();

	/** Called once by the activity: builds the engine from the options and loads the game. */
	public Engine launch(GameActivity pActivity) {
		mEngine = pActivity.createEngine(onCreatePixelPerfectEngineOptions());
		onLoadResources();
		onLoadComplete();
		return mEngine;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mEngine.startScene(pSceneClass);
	}
}
