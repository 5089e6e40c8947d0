/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity.modifier;

import com.orange.entity.IEntity;
import com.orange.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
