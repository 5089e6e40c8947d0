/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.opengl.font;

import com.orange.opengl.texture.TextureManager;
import com.orange.util.exception.AndEngineRuntimeException;
import com.orange.util.file.IFileManage;

import java.io.IOException;
import java.io.InputStream;

/** A font file opened through the file manager; text is measured plainly, a half-width cell for ASCII. */
public class BitmapFont {
	private static final float LINE_HEIGHT = 32;

	private final IFileManage mFileManage;
	private final String mFontPath;

	public BitmapFont(TextureManager pTextureManager, IFileManage pFileManage, String pFontPath) {
		mFileManage = pFileManage;
		mFontPath = pFontPath;
	}

	public void load() {
		try (InputStream in = mFileManage.getInputStreamFromAsset(mFontPath)) {
			if (in.read() < 0) {
				throw new AndEngineRuntimeException("Empty font file " + mFontPath);
			}
		} catch (IOException e) {
			throw new AndEngineRuntimeException("Couldn't load font " + mFontPath, e);
		}
	}

	public float getLineHeight() {
		return LINE_HEIGHT;
	}

	public float getTextWidth(CharSequence pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += pText.charAt(i) < 128 ? LINE_HEIGHT / 2 : LINE_HEIGHT;
		}
		return width;
	}
}
