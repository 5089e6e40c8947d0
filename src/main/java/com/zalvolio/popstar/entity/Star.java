/*
 * Animated sprite that carries per-star state: a type, an index, down and left counts, two flags
 * and a target Y. It has plain getters and setters and no logic of its own, so the values mean
 * only what the calling code puts in them.
 */
package com.zalvolio.popstar.entity;

import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class Star extends AnimatedSprite
{
	/**
	 * Every field starts at zero or false until a setter is called.
	 */
	private int type = 0;
	private int index = 0;
	private int downCount = 0;
	private int leftCount = 0;

	private boolean isCheck = false;
	private boolean isRemove = false;

	/**
	 * targetY is only stored here; nothing in this class moves the sprite toward it.
	 */
	private float targetY = 0;

	public Star(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);

	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public int getDownCount()
	{
		return downCount;
	}

	public void setDownCount(int downCount)
	{
		this.downCount = downCount;
	}

	public int getLeftCount()
	{
		return leftCount;
	}

	public void setLeftCount(int leftCount)
	{
		this.leftCount = leftCount;
	}

	public boolean isCheck()
	{
		return isCheck;
	}

	public void setCheck(boolean isCheck)
	{
		this.isCheck = isCheck;
	}

	public boolean isRemove()
	{
		return isRemove;
	}

	public void setRemove(boolean isRemove)
	{
		this.isRemove = isRemove;
	}

	public float getTargetY()
	{
		return targetY;
	}

	public void setTargetY(float targetY)
	{
		this.targetY = targetY;
	}

}
