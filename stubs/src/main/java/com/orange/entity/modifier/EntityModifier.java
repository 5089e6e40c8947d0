/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.engine.Engine;
import com.orange.entity.IEntity;
import com.orange.util.modifier.ease.EaseLinear;
import com.orange.util.modifier.ease.IEaseFunction;

/**
 * A timed change of an entity. Started fires on the first update and Finished when the duration is
 * used up. One instance registered on two entities moves both alike: the second entity updated in
 * a tick gets the change the first one got, without time running twice.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEase;
	private float mElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private float mPercentage;
	private float mPreviousPercentage;
	private long mFrame = -1;
	private IEntity mFrameItem;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		mDuration = pDuration;
		mListener = pListener;
		mEase = pEase == null ? EaseLinear.getInstance() : pEase;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		long frame = Engine.getFrameCount();
		if (frame == mFrame && pItem != mFrameItem) {
			onSetValue(pItem, mPreviousPercentage, mPercentage, false);
			return pSecondsElapsed;
		}
		if (mFinished) {
			return 0;
		}
		mFrame = frame;
		mFrameItem = pItem;
		if (!mStarted) {
			mStarted = true;
			onStart(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		mPreviousPercentage = mPercentage;
		mPercentage = mElapsed >= mDuration ? 1 : mEase.getPercentage(mElapsed, mDuration);
		onSetValue(pItem, mPreviousPercentage, mPercentage, true);
		if (mElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
		mPercentage = 0;
		mPreviousPercentage = 0;
		mFrame = -1;
		mFrameItem = null;
	}

	/** Takes what a relative change starts from. */
	protected void onStart(IEntity pItem) {
	}

	/**
	 * Sets the value at pPercentage; pOwner is false for a second entity sharing this instance,
	 * which a relative change moves by the step from pPreviousPercentage.
	 */
	protected abstract void onSetValue(IEntity pItem, float pPreviousPercentage, float pPercentage, boolean pOwner);

	protected static float between(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
