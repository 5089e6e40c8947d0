/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.engine;

import com.orange.content.SceneBundle;
import com.orange.engine.camera.ZoomCamera;
import com.orange.entity.scene.Scene;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.TextureManager;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.ui.activity.GameActivity;
import com.orange.util.exception.AndEngineRuntimeException;

import java.util.ArrayList;
import java.util.List;

/** Holds the camera and the scenes; the current scene is the one started last and not finished. */
public class Engine {
	private final GameActivity mActivity;
	private final ZoomCamera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<Scene> mScenes = new ArrayList<>();

	public Engine(GameActivity pActivity, ZoomCamera pCamera) {
		mActivity = pActivity;
		mCamera = pCamera;
		RegionRes.setTextureManager(mTextureManager);
	}

	public GameActivity getActivity() {
		return mActivity;
	}

	public ZoomCamera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	public Scene startScene(Class<? extends Scene> pSceneClass) {
		Scene scene;
		try {
			scene = pSceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new AndEngineRuntimeException("Couldn't build " + pSceneClass.getName(), e);
		}
		scene.setEngine(this);
		mScenes.add(scene);
		scene.onSceneCreate(new SceneBundle());
		return scene;
	}

	public void finishScene(Scene pScene) {
		mScenes.remove(pScene);
	}

	public void onUpdate(float pSecondsElapsed) {
		Scene scene = getScene();
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	public void onTouch(TouchEvent pTouchEvent) {
		Scene scene = getScene();
		if (scene != null) {
			scene.onTouch(pTouchEvent, pTouchEvent.getX(), pTouchEvent.getY());
		}
	}

	public boolean onKeyDown(int pKeyCode) {
		Scene scene = getScene();
		return scene != null && scene.onKeyDown(pKeyCode);
	}
}
