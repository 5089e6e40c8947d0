/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.sprite;

import com.orange.entity.Entity;
import com.orange.opengl.texture.region.TiledTextureRegion;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;

/**
 * A sprite showing one tile of its region at a time. An animation steps through a range of tiles;
 * a one-element duration array serves every frame; loop count 0 plays once, n plays n + 1 times.
 */
public class AnimatedSprite extends Entity {
	public static final int LOOP_CONTINUOUS = -1;

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long[] mFrameDurations;
	private int mFirstTile;
	private int mLastTile;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private long mFrameElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, RegionRes.getRegion(pTextureRegionName), pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getTileWidth(), pTextureRegion.getTileHeight());
		mRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public TiledTextureRegion getTextureRegion() {
		return mRegion;
	}

	public int getTileCount() {
		return mRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= mRegion.getTileCount()) {
			throw new IndexOutOfBoundsException(mRegion.getName() + " has no tile " + pTileIndex);
		}
		mCurrentTileIndex = pTileIndex;
	}

	public void animate(long pFrameDurationEach) {
		animate(new long[] { pFrameDurationEach }, 0, getTileCount() - 1, LOOP_CONTINUOUS, null);
	}

	public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
		animate(new long[] { pFrameDurationEach }, 0, getTileCount() - 1, pLoopCount, pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pAnimationListener) {
		setCurrentTileIndex(pLastTileIndex);
		setCurrentTileIndex(pFirstTileIndex);
		mFrameDurations = pFrameDurations;
		mFirstTile = pFirstTileIndex;
		mLastTile = pLastTileIndex;
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mFrameElapsed = 0;
		mAnimationListener = pAnimationListener;
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		IAnimationListener listener = mAnimationListener;
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
			}
		}
		mFrameElapsed += Math.round(pSecondsElapsed * 1000);
		while (mAnimationRunning && listener == mAnimationListener) {
			int frame = mCurrentTileIndex - mFirstTile;
			long duration = mFrameDurations[mFrameDurations.length == 1 ? 0 : frame];
			if (mFrameElapsed < duration) {
				return;
			}
			mFrameElapsed -= duration;
			int old = mCurrentTileIndex;
			if (old < mLastTile) {
				mCurrentTileIndex++;
			} else if (mRemainingLoopCount == LOOP_CONTINUOUS || mRemainingLoopCount > 0) {
				if (mRemainingLoopCount > 0) {
					mRemainingLoopCount--;
				}
				mCurrentTileIndex = mFirstTile;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
				}
			} else {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			if (listener != null && old != mCurrentTileIndex) {
				listener.onAnimationFrameChanged(this, old, mCurrentTileIndex);
			}
		}
	}
}
