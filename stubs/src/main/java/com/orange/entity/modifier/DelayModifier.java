/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPreviousPercentage, float pPercentage) {
	}
}
