/* Stand-in for the game engine (not the real engine): no GL and no drawing. It keeps the entity
 * tree, runs modifiers and update handlers on elapsed time and passes touches top-most first. */
package com.orange.entity;

import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.color.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * (x, y) is the top-left corner in the parent's space, y growing downward. Scale and rotation turn
 * about the centre and leave the box that hit tests use unchanged.
 */
public class Entity implements IEntity {
	/** Reached as ButtonSprite.OnClickListener, and by its plain name inside any entity class. */
	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mAlpha = 1;
	private Color mColor;
	private boolean mVisible = true;
	private boolean mIgnoreTouch;
	private int mZIndex;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<IEntityModifier> mModifiers = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	// ---- position and size ----

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPositionX(float pX) {
		mX = pX;
	}

	public void setPositionY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthHalf() {
		return mWidth / 2;
	}

	public float getHeightHalf() {
		return mHeight / 2;
	}

	public float getCentreX() {
		return mX + mWidth / 2;
	}

	public float getCentreY() {
		return mY + mHeight / 2;
	}

	public float getLeftX() {
		return mX;
	}

	public float getLeftY() {
		return getCentreY();
	}

	public float getRightX() {
		return mX + mWidth;
	}

	public float getRightY() {
		return getCentreY();
	}

	public float getBottomX() {
		return getCentreX();
	}

	public float getBottomY() {
		return mY + mHeight;
	}

	public void setCentrePosition(float pX, float pY) {
		setPosition(pX - mWidth / 2, pY - mHeight / 2);
	}

	public void setCentrePositionX(float pX) {
		mX = pX - mWidth / 2;
	}

	public void setLeftPosition(float pX, float pY) {
		setPosition(pX, pY - mHeight / 2);
	}

	public void setRightPosition(float pX, float pY) {
		setPosition(pX - mWidth, pY - mHeight / 2);
	}

	public void setBottomPosition(float pX, float pY) {
		setPosition(pX - mWidth / 2, pY - mHeight);
	}

	/** Whether the scene point (x, y) is inside the box moved through the parents' positions. */
	public boolean contains(float pX, float pY) {
		float left = mX;
		float top = mY;
		for (Entity parent = mParent; parent != null; parent = parent.mParent) {
			left += parent.mX;
			top += parent.mY;
		}
		return pX >= left && pX < left + mWidth && pY >= top && pY < top + mHeight;
	}

	// ---- look ----

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(Color pColor) {
		mColor = pColor;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreTouch() {
		return mIgnoreTouch;
	}

	public void setIgnoreTouch(boolean pIgnoreTouch) {
		mIgnoreTouch = pIgnoreTouch;
	}

	// ---- tree ----

	public IEntity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) {
		attachChild(pEntity, 0);
	}

	/** Children stay in z order, the later attached last among equals; the last draws on top. */
	public void attachChild(IEntity pEntity, int pZIndex) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		child.mZIndex = pZIndex;
		int at = mChildren.size();
		while (at > 0 && mChildren.get(at - 1).mZIndex > pZIndex) {
			at--;
		}
		mChildren.add(at, child);
		child.mParent = this;
	}

	public boolean detachChild(IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			((Entity) pEntity).mParent = null;
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (Entity child : new ArrayList<>(mChildren)) {
			detachChild(child);
		}
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	// ---- time ----

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Runs one tick of this entity and its children, visible or not. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<>(mModifiers)) {
			if (mModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mModifiers.remove(modifier);
				}
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** This entity's own timed work, such as an animation. */
	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	// ---- touch ----

	/**
	 * Offers the touch (scene coordinates) to the visible children, top-most first, and stops at
	 * the first that takes it.
	 */
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		for (int i = mChildren.size() - 1; i >= 0; i--) {
			if (i >= mChildren.size()) {
				continue;
			}
			Entity child = mChildren.get(i);
			if (child.isVisible() && child.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)) {
				return true;
			}
		}
		return false;
	}
}
