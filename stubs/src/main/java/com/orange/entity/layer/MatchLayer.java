/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.layer;

import com.orange.entity.scene.Scene;

/** A layer the size of its scene. */
public class MatchLayer extends Layer {
	public MatchLayer(Scene pScene) {
		super(pScene.getWidth(), pScene.getHeight(), pScene);
	}
}
