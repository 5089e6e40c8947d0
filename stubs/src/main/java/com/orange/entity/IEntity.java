/* Stand-in for the game engine (not the real engine): no GL and no drawing. */
package com.orange.entity;

import com.orange.entity.modifier.IEntityModifier;

/** What modifiers and their listeners reach of an entity. */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	boolean isVisible();

	void setVisible(boolean pVisible);

	IEntity getParent();

	boolean detachSelf();

	void registerEntityModifier(IEntityModifier pEntityModifier);
}
