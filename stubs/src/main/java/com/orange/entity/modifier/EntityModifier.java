/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.entity.IEntity;
import com.orange.util.modifier.ease.EaseLinear;
import com.orange.util.modifier.ease.IEaseFunction;

/**
 * A timed change of an entity. Started fires on the first update and Finished when the duration is
 * used up. One instance keeps one clock, whichever entity updates it.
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

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		mDuration = pDuration;
		mListener = pListener;
		mEase = pEase == null ? EaseLinear.getInstance() : pEase;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		mPreviousPercentage = mPercentage;
		mPercentage = mElapsed >= mDuration ? 1 : mEase.getPercentage(mElapsed, mDuration);
		onSetValue(pItem, mPreviousPercentage, mPercentage);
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
	}

	/** Sets the value at pPercentage; a relative change moves by the step from pPreviousPercentage. */
	protected abstract void onSetValue(IEntity pItem, float pPreviousPercentage, float pPercentage);

	protected static float between(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
