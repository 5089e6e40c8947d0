/*
 * Builds looping animations and attaches them to an entity. Each method chains scale, move,
 * rotation or delay modifiers in a SequenceEntityModifier and wraps that in a LoopEntityModifier
 * so it repeats. It then registers the loop on the entity. Step listeners show, move and hide a
 * sprite, or the entity itself, in step with the animation.
 */
package com.zalvolio.factory;

import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.entity.layer.Layer;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.LoopEntityModifier;
import com.orange.entity.modifier.MoveModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.modifier.RotationModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.util.modifier.IModifier;
import com.orange.util.modifier.ease.EaseStrongIn;

public class ActionFactory
{
	/**
	 * Pulses the entity between scale (sX, sY) and (eX, eY), 0.8 s each way, so one loop lasts 1.6
	 * s. The constructor takes from/to per axis, hence the order sX, eX, sY, eY.
	 */
	public static void addLoopScaleAction(Entity entity, float sX, float sY, float eX, float eY)
	{
		ScaleModifier sm1 = new ScaleModifier(0.8f, sX, eX, sY, eY);
		ScaleModifier sm2 = new ScaleModifier(0.8f, eX, sX, eY, sY);
		SequenceEntityModifier sem = new SequenceEntityModifier(sm1, sm2);
		LoopEntityModifier lem = new LoopEntityModifier(sem);
		entity.registerEntityModifier(lem);
	}

	public static void addLoopJumpJitterAction(Entity entity, Layer parent)
	{
		// Position and scale are captured once, so every pass returns the entity to these values
		// even if it was moved since.
		final float x = entity.getX();
		final float y = entity.getY();
		float scaleX = entity.getScaleX();
		float scaleY = entity.getScaleY();
		// Each call attaches a new hidden sprite to parent; it is visible only during the three
		// rotation steps.
		final AnimatedSprite share = new AnimatedSprite(0, 0, "icon_starshare", parent.getVertexBufferObjectManager());
		parent.attachChild(share);
		share.setVisible(false);
		// Stretches Y by 0.3 while moving to y - 30 over 0.2 s; pem3 reverses both so each pass
		// ends where it began.
		ScaleModifier scm = new ScaleModifier(0.2f, scaleX, scaleX, scaleY, scaleY + 0.3f, EaseStrongIn.getInstance());
		MoveModifier mbm = new MoveModifier(0.2f, x, x, y, y - 30f, EaseStrongIn.getInstance());
		ParallelEntityModifier pem = new ParallelEntityModifier(scm, mbm);
		// As the tilt to 15 degrees starts, the sprite appears at (x, y+20); it then moves to
		// (x+50, y+50) for the swing to -15 and (x+100, y+20) for the return to 0.
		RotationModifier rm = new RotationModifier(0.1f, 0, 15, new IEntityModifier.IEntityModifierListener()
		{
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				share.setVisible(true);
				share.setCentrePosition(x, y + 20);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{

			}
		});
		RotationModifier rm2 = new RotationModifier(0.1f, 15, -15, new IEntityModifier.IEntityModifierListener()
		{

			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				share.setCentrePosition(x + 50, y + 50);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{

			}
		});
		RotationModifier rm3 = new RotationModifier(0.1f, -15, 0, new IEntityModifier.IEntityModifierListener()
		{
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				share.setCentrePosition(x + 100, y + 20);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{
				share.setVisible(false);
			}
		});
		ScaleModifier scm3 = new ScaleModifier(0.2f, scaleX, scaleX, scaleY + 0.3f, scaleY, EaseStrongIn.getInstance());
		MoveModifier mbm3 = new MoveModifier(0.2f, x, x, y - 30f, y, EaseStrongIn.getInstance());
		ParallelEntityModifier pem3 = new ParallelEntityModifier(scm3, mbm3);

		// Rise 0.2 s, pause 0.1 s, three 0.1 s rotations, fall 0.2 s: one loop is 0.8 s.
		SequenceEntityModifier sem = new SequenceEntityModifier(pem, new DelayModifier(0.1f), rm, rm2, rm3, pem3);
		LoopEntityModifier lem = new LoopEntityModifier(sem);
		entity.registerEntityModifier(lem);
	}

	/**
	 * Moves the entity itself through (x, y), (x+40, y+50) and (x+80, y), 0.1 s each, then keeps
	 * it hidden for 0.4 s, giving a 0.7 s loop. The listener's entity parameter is the entity the
	 * modifier runs on.
	 */
	public static void addLoopJump(Entity entity, final float x, final float y)
	{
		DelayModifier dm1 = new DelayModifier(0.1f, new IEntityModifier.IEntityModifierListener()
		{
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				// Visibility is restored at the start of each pass because dm3 hides the entity
				// when it ends.
				entity.setVisible(true);
				entity.setPosition(x, y);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{
			}
		});
		DelayModifier dm2 = new DelayModifier(0.1f, new IEntityModifier.IEntityModifierListener()
		{
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				entity.setPosition(x + 40, y + 50);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{
			}
		});
		DelayModifier dm3 = new DelayModifier(0.1f, new IEntityModifier.IEntityModifierListener()
		{
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity)
			{
				entity.setPosition(x + 80, y);
			}

			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity)
			{
				entity.setVisible(false);
			}
		});
		LoopEntityModifier lem = new LoopEntityModifier(new SequenceEntityModifier(dm1, dm2, dm3, new DelayModifier(
				0.4f)));
		entity.registerEntityModifier(lem);
	}
}
