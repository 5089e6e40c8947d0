/*
 * Button sprite that grows to 1.1 scale while pressed and goes back to 1 in every other state.
 */
package com.zalvolio.popstar.entity;

import com.orange.entity.sprite.ButtonSprite;
import com.orange.opengl.vbo.VertexBufferObjectManager;

public class ScaleButton extends ButtonSprite
{

	public ScaleButton(float pX, float pY, String pTextureRegionName, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegionName, pVertexBufferObjectManager);
	}

	protected void changeState(State pState)
	{
		// The base state change runs first, then the scale is applied on top of it.
		super.changeState(pState);
		if (pState == State.PRESSED)
			this.setScale(1.1f);
		else
			this.setScale(1f);
	}
}
