/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.scene;

import com.orange.content.SceneBundle;
import com.orange.engine.Engine;
import com.orange.entity.Entity;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.ui.activity.GameActivity;

/**
 * A screen of the game. The engine builds it by its no-argument constructor, gives it the camera's
 * size and calls onSceneCreate; the current scene gets the ticks, touches and keys.
 */
public class Scene extends Entity {
	private Engine mEngine;

	/** Called by the engine before onSceneCreate. */
	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
		mVertexBufferObjectManager = pEngine.getVertexBufferObjectManager();
		mWidth = pEngine.getCamera().getWidth();
		mHeight = pEngine.getCamera().getHeight();
	}

	public void onSceneCreate(SceneBundle pBundle) {
	}

	public GameActivity getActivity() {
		return mEngine.getActivity();
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mEngine.startScene(pSceneClass);
	}

	/** Leaves the engine; the scene started before it becomes current again if this one was. */
	public void finish() {
		mEngine.finishScene(this);
	}

	public void dispose() {
		clearEntityModifiers();
		detachChildren();
	}

	/** A key from the activity; true takes it. */
	public boolean onKeyDown(int pKeyCode) {
		return false;
	}
}
