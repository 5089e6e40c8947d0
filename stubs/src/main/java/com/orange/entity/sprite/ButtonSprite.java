/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.sprite;

import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that clicks (its OnClickListener is Entity's): down inside presses it, up inside clicks it. Its tiles are normal, pressed
 * and disabled, as far as the region has them.
 */
public class ButtonSprite extends AnimatedSprite {
	public enum State {
		NORMAL(0),
		PRESSED(1),
		DISABLED(2);

		private final int mTileIndex;

		State(int pTileIndex) {
			mTileIndex = pTileIndex;
		}
	}

	private State mState = State.NORMAL;
	private OnClickListener mOnClickListener;

	public ButtonSprite(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	protected void changeState(State pState) {
		mState = pState;
		setCurrentTileIndex(pState.mTileIndex < getTileCount() ? pState.mTileIndex : 0);
	}

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isIgnoreTouch() || mState == State.DISABLED) {
			return false;
		}
		if (!contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
			if (mState == State.PRESSED) {
				changeState(State.NORMAL);
			}
			return false;
		}
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			changeState(State.PRESSED);
			break;
		case TouchEvent.ACTION_UP:
			if (mState == State.PRESSED) {
				changeState(State.NORMAL);
				if (mOnClickListener != null) {
					mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
			break;
		// A touch cancel falls through here, so a pressed button stays pressed, while the engine's
		// button returns to normal on a cancel.
		default:
			break;
		}
		return true;
	}
}
