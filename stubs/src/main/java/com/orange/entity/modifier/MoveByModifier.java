/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

/** Moves by (dx, dy) from wherever the entity is, a step each update. */
public class MoveByModifier extends EntityModifier {
	private final float mDeltaX;
	private final float mDeltaY;

	public MoveByModifier(float pDuration, float pDeltaX, float pDeltaY) {
		this(pDuration, pDeltaX, pDeltaY, null);
	}

	public MoveByModifier(float pDuration, float pDeltaX, float pDeltaY, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mDeltaX = pDeltaX;
		mDeltaY = pDeltaY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPreviousPercentage, float pPercentage) {
		float step = pPercentage - pPreviousPercentage;
		pItem.setPosition(pItem.getX() + mDeltaX * step, pItem.getY() + mDeltaY * step);
	}
}
