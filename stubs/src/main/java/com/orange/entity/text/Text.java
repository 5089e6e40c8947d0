/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.text;

import com.orange.entity.Entity;
import com.orange.opengl.font.BitmapFont;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/** A line of text; it keeps at most the characters of its capacity. */
public class Text extends Entity {
	private final BitmapFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, BitmapFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, BitmapFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		if (pFont == null) {
			throw new IllegalArgumentException("No font");
		}
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText.length() > mCharactersMaximum ? pText.subSequence(0, mCharactersMaximum) : pText;
		mWidth = mFont.getTextWidth(mText);
		mHeight = mFont.getLineHeight();
	}
}
