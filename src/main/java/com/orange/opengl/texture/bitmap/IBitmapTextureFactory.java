/*
 * Abstracts building a BitmapTexture from a named asset for a texture manager.
 */
package com.orange.opengl.texture.bitmap;

import com.orange.opengl.texture.TextureManager;

public interface IBitmapTextureFactory {
    public BitmapTexture createBitmapTextureFromAssets(TextureManager pTextureManager, String pFileName);
}
