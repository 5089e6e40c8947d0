/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Keeps the textures loaded. */
public class TextureManager {
	private final List<Object> mTextures = new ArrayList<>();

	public void loadTexture(Object pTexture) {
		mTextures.add(pTexture);
	}
}
