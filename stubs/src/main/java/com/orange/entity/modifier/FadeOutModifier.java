/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.entity.IEntity;

/** Alpha from 1 to 0. */
public class FadeOutModifier extends EntityModifier {
	public FadeOutModifier(float pDuration) {
		this(pDuration, null);
	}

	public FadeOutModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPreviousPercentage, float pPercentage) {
		pItem.setAlpha(1 - pPercentage);
	}
}
