/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.layer;

import com.orange.entity.Entity;
import com.orange.entity.scene.Scene;

/** A group of entities of a scene; its ignoreTouch is a flag its own onTouch reads. */
public class Layer extends Entity {
	private final Scene mScene;

	public Layer(float pWidth, float pHeight, Scene pScene) {
		super(0, 0, pWidth, pHeight);
		mScene = pScene;
		mVertexBufferObjectManager = pScene.getVertexBufferObjectManager();
	}

	public Scene getScene() {
		return mScene;
	}
}
