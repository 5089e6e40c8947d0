/*
 * Makes star particles for the menu and for cleared stars, as sprites from one tile sheet driven
 * by entity modifiers. One instance, made on first use, is shared through getInstance. It keeps
 * the live burst sprites in a list: each burst removes itself when its fade ends, and clear()
 * detaches any that are still showing. Menu twinkles are never listed, so clear() leaves them
 * alone.
 */
package com.zalvolio.popstar.utils;

import com.orange.entity.IEntity;
import com.orange.entity.layer.Layer;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.FadeOutModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.LoopEntityModifier;
import com.orange.entity.modifier.MoveByModifier;
import com.orange.entity.modifier.ParallelEntityModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.util.modifier.IModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 粒子效果管理
 * Particles are small "particle" sprites (one tile per star colour) moved by modifiers.
 */
public class ParticleManager {

	private static final String PARTICLE = "particle";
	// 每次消除每颗星星的碎片个数
	private static final int BURST_COUNT = 4;

	/**
	 * Created on first use by getInstance and kept from then on.
	 */
	private static ParticleManager instance = null;

	private final Random random = new Random();
	// 正在显示的消除碎片
	private final List<AnimatedSprite> bursts = new ArrayList<AnimatedSprite>();

	public static ParticleManager getInstance() {
		if (instance == null) {
			instance = new ParticleManager();
		}
		return instance;
	}

	/**
	 * Forgets the bursts of an earlier scene and takes them off their layer.
	 */
	public void clear() {
		for (AnimatedSprite particle : new ArrayList<AnimatedSprite>(bursts)) {
			particle.detachSelf();
		}
		bursts.clear();
	}

	/**
	 * Twinkling stars on the menu: count sprites at random places that grow and shrink forever.
	 */
	public void createMenuParticle(Layer layer, int count, VertexBufferObjectManager pVO) {
		for (int i = 0; i < count; i++) {
			AnimatedSprite particle = new AnimatedSprite(0, 0, PARTICLE, pVO);
			// Any tile of the sheet, so the menu particles mix all colours.
			particle.setCurrentTileIndex(random.nextInt(particle.getTileCount()));
			// Centres fall on whole pixels within the layer's size.
			particle.setCentrePosition(random.nextInt((int) layer.getWidth()),
					random.nextInt((int) layer.getHeight()));
			// Starts at scale 0, so each particle stays invisible until its random delay has
			// passed.
			particle.setScale(0);
			// Each half of a twinkle lasts 0.5 to 1.5 s.
			float duration = 0.5f + random.nextFloat();
			SequenceEntityModifier twinkle = new SequenceEntityModifier(
					new DelayModifier(random.nextFloat()),
					new ScaleModifier(duration, 0, 1.5f),
					new ScaleModifier(duration, 1.5f, 0));
			// The loop repeats the whole sequence, delay included, so every cycle is delay, grow,
			// shrink.
			particle.registerEntityModifier(new LoopEntityModifier(twinkle));
			layer.attachChild(particle);
		}
	}

	/**
	 * Pieces of a cleared star of the given colour fly out from (x, y) and fade.
	 */
	public void createBurst(Layer layer, float x, float y, int type, VertexBufferObjectManager pVO) {
		for (int i = 0; i < BURST_COUNT; i++) {
			final AnimatedSprite particle = new AnimatedSprite(0, 0, PARTICLE, pVO);
			// The tile index is the star's colour type, so the pieces match the cleared star.
			particle.setCurrentTileIndex(type);
			particle.setCentrePosition(x, y);
			double angle = random.nextDouble() * Math.PI * 2;
			// A random direction and a distance of 40 to 99 px: an angle of π/2 with 50 px moves
			// the piece by (0, 50).
			float distance = 40 + random.nextInt(60);
			FadeOutModifier fade = new FadeOutModifier(0.6f, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// The move runs in parallel for the same 0.6 s, so the piece is detached and
					// unlisted only when both have finished.
					pItem.detachSelf();
					bursts.remove(particle);
				}
			});
			particle.registerEntityModifier(new ParallelEntityModifier(new MoveByModifier(0.6f,
					(float) Math.cos(angle) * distance, (float) Math.sin(angle) * distance), fade));
			layer.attachChild(particle);
			// Listed so that clear() can take it off before its fade ends.
			bursts.add(particle);
		}
	}
}
