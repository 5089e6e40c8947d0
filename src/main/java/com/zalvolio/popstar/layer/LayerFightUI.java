/*
 * Builds and drives the fight scene's on-screen overlay: the item buttons with their counts, the
 * score, level and target texts, a looping character animation, the item tip panels and pop-up
 * text effects. The constructor builds these pieces in a fixed order, and later methods use fields
 * that earlier builders set. Button clicks go through onClick, which checks the item counts in
 * GameConfig and then either puts the scene's star layer into an item mode through selectedSta or
 * asks the scene to pause with a code. changStaEffect slides the button bar away and shows a tip
 * panel, and resetSta slides it back.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.factory.ActionFactory;
import com.zalvolio.popstar.entity.ScaleButton;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.ScoreManager;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.entity.IEntity;
import com.orange.entity.layer.MatchLayer;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.FadeOutModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveByModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;
import com.orange.util.modifier.IModifier;

/**
 * Registers itself as the click listener of all five buttons built in createUI, so onClick has to
 * tell them apart by identity.
 */
public class LayerFightUI extends MatchLayer implements ButtonSprite.OnClickListener {
	public MatchLayer btn_sta_layer = null;
	private ScaleButton btn_sta_boom = null;
	private ScaleButton btn_sta_discoloration = null;
	private ScaleButton btn_sta_reload = null;
	private ScaleButton btn_sta_package = null;
	private ScaleButton btn_game_stop = null;

	private AnimatedSprite icon_level = null;
	private AnimatedSprite icon_target = null;
	private AnimatedSprite icon_top = null;
	public AnimatedSprite dw = null;

	public Text hightScore = null;
	public Text score = null;
	public Text targetScore = null;
	public Text level = null;
	public Text curDisScore = null;

	/**
	 * These count labels are static and shared, so each new overlay overwrites them, and addItem
	 * updates whichever overlay was built last.
	 */
	public static Text item_boom = null;
	public static Text item_disColor = null;
	public static Text item_reload = null;

	AnimatedSprite art = null;
	public MatchLayer tip_layer = null;// 道具提示层
	public AnimatedSprite tip_boom = null;
	public AnimatedSprite tip_discoloration = null;
	public AnimatedSprite tip_reload = null;
	public Text tip_boom_text = null;
	public Text tip_discoloration_text = null;
	public Text tip_reload_text = null;
	/**
	 * The constructor casts the given Scene to SceneFight, so passing any other kind of Scene
	 * throws ClassCastException.
	 */
	public final SceneFight pScene;

	public LayerFightUI(Scene scene) {
		super(scene);
		pScene = (SceneFight) scene;
		// Runs before createTipLayer, so the button bar exists before any tip panel can replace
		// it.
		createUI();
		createAnimate();
		createText();
		createTipLayer();
		createDispelText();
	}

	private void createDispelText() {// 显示当前消除信息
		// The text starts empty with room for 19 characters, which limits the longest message
		// changeDispelText can show.
		curDisScore = new Text(0, 0, FontRes.getFont("hp_40"), "",
				19, getVertexBufferObjectManager());
		curDisScore.setCentrePosition(getCentreX(), getCentreY() - 180);
		attachChild(curDisScore);
	}

	/**
	 * A lenNum of 0 does nothing and leaves any earlier message as it was. For example, (5, 125)
	 * shows "5连消125分". The message grows from 0.1 to 1.5 scale in 0.4 s, holds for 0.4 s, then
	 * fades out over 1.0 s, 1.8 s in all.
	 */
	public void changeDispelText(int lenNum, int Score) {// 改变消除信息显示
		if (lenNum != 0) {
			curDisScore.setText(lenNum + "连消" + Score + "分");
			// Moves the text 60 units higher than the spot set in createDispelText.
			curDisScore.setCentrePosition(getCentreX(), getCentreY() - 240);
			curDisScore.setScale(0.1f);
			curDisScore.setAlpha(1.0f);
			ScaleModifier sm = new ScaleModifier(0.4f, 0.1f, 1.5f);
			FadeOutModifier fom = new FadeOutModifier(1.0f);
			SequenceEntityModifier sem = new SequenceEntityModifier(sm,
					new DelayModifier(0.4f), fom);
			// Clearing the old sequence first makes a rapid second call restart the pop-in instead
			// of stacking two scale and fade chains.
			curDisScore.clearEntityModifiers();
			curDisScore.registerEntityModifier(sem);
		}
	}

	private void createTipLayer() {
		// The tips are built hidden at y 1130 and 1165, below the buttons. changStaEffect raises
		// them by 200 when an item is chosen.
		tip_layer = new MatchLayer(getScene());// 道具使用提示层
		tip_boom = new AnimatedSprite(30, 1130, "sta_boom",
				getVertexBufferObjectManager());
		tip_discoloration = new AnimatedSprite(30, 1130,
				"sta_discoloration", getVertexBufferObjectManager());
		tip_reload = new AnimatedSprite(30, 1130,
				"sta_reload", getVertexBufferObjectManager());

		tip_boom_text = new Text(200, 1165, FontRes.getFont("wr_24"),
				"炸弹:消除选中星星的周围9颗星星", getVertexBufferObjectManager());
		tip_discoloration_text = new Text(200, 1165,
				FontRes.getFont("wr_24"), "刷子:可随意改变选中星星的颜色",
				getVertexBufferObjectManager());
		tip_reload_text = new Text(200, 1165,
				FontRes.getFont("wr_24"), "旋转:使用后所有的星星颜色随机",
				getVertexBufferObjectManager());
		tip_reload_text.setScale(1.5f, 2.0f);
		tip_discoloration_text.setScale(1.5f, 2.0f);
		tip_boom_text.setScale(1.5f, 2.0f);
		attachChild(tip_layer);
		tip_boom.setVisible(false);
		tip_discoloration.setVisible(false);
		tip_reload.setVisible(false);
		tip_boom_text.setVisible(false);
		tip_discoloration_text.setVisible(false);
		tip_reload_text.setVisible(false);

		tip_layer.attachChild(tip_boom);
		tip_layer.attachChild(tip_discoloration);
		tip_layer.attachChild(tip_reload);
		tip_layer.attachChild(tip_boom_text);
		tip_layer.attachChild(tip_discoloration_text);
		tip_layer.attachChild(tip_reload_text);
	}

	private void createText() {
		// Each label reads GameConfig once, here; later changes need setText or ScoreManager.
		score = new Text(320, 20, FontRes.getFont("im_40"),
				GameConfig.score + "", 9, getVertexBufferObjectManager());
		score.setCentrePositionX(getCentreX());
		hightScore = new Text(465, 158, FontRes.getFont("im_30"),
				GameConfig.highScore + "", 9, getVertexBufferObjectManager());
		// The target is worked out from the level current at construction.
		targetScore = new Text(100, 160, FontRes.getFont("im_30"), ""
				+ ScoreManager.calculateTargetScore(GameConfig.level), 9,
				getVertexBufferObjectManager());
		level = new Text(100, 80, FontRes.getFont("im_30"),
				GameConfig.level + "", 9, getVertexBufferObjectManager());
		
		hightScore.setScale(1.5f);
		targetScore.setScale(1.5f);
		level.setScale(1.5f);
		score.setScale(1.5f);
		
		attachChild(score);
		attachChild(hightScore);
		attachChild(targetScore);
		attachChild(level);
	}

	private void createAnimate() {
		// Starts the looping idle animation straight away through changeAnimate(1).
		dw = new AnimatedSprite(235, 100, "dw", getVertexBufferObjectManager());
		attachChild(dw);
		changeAnimate(1);
	}

	public void pauseAnimate() {
		dw.stopAnimation();
	}

	/**
	 * Tag 1 loops frames 0–5. Tag 2 plays frames 6–11 with a loop count of 0, then its finish
	 * callback calls changeAnimate(1) to go back to the idle loop. Any other tag loops frames
	 * 4–11. Each call first stops the current animation.
	 */
	public void changeAnimate(int tag) {
		long[] pFrameDurations = { 140 };
		dw.stopAnimation();
		if (tag == 1) {
			dw.animate(pFrameDurations, 0, 5, true);
		} else if (tag == 2) {
			// 播放一次后回到循环动画
			dw.animate(pFrameDurations, 6, 11, 0,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							changeAnimate(1);
						}
					});
		} else {
			dw.animate(pFrameDurations, 4, 11, true);
		}

	}

	public void createUI() {
		btn_sta_boom = new ScaleButton(50, 1030, "sta_boom",
				getVertexBufferObjectManager());
		btn_sta_discoloration = new ScaleButton(170, 1035,
				"sta_discoloration", getVertexBufferObjectManager());
		btn_sta_reload = new ScaleButton(290, 1040,
				"sta_reload", getVertexBufferObjectManager());

		btn_sta_package = new ScaleButton(480, 1045, "sta_package",
				getVertexBufferObjectManager());

		// Only the package button is squashed vertically, to 80% height.
		btn_sta_package.setScale(1, 0.8f);
		item_boom = new Text(120, 1095, FontRes.getFont("im_30"),
				String.valueOf(GameConfig.item_count_boom), 9,
				getVertexBufferObjectManager());
		item_boom.setScale(1.5f);
		item_disColor = new Text(240, 1095, FontRes.getFont("im_30"),
				String.valueOf(GameConfig.item_count_discolor), 9,
				getVertexBufferObjectManager());
		item_disColor.setScale(1.5f);
		item_reload = new Text(360, 1095, FontRes.getFont("im_30"),
				String.valueOf(GameConfig.item_count_reload), 9,
				getVertexBufferObjectManager());
		item_reload.setScale(1.5f);

		btn_game_stop = new ScaleButton(500, 0, "btn_game_stop",
				getVertexBufferObjectManager());

		btn_sta_boom.setOnClickListener(this);
		btn_sta_discoloration.setOnClickListener(this);
		btn_sta_reload.setOnClickListener(this);
		btn_sta_package.setOnClickListener(this);
		btn_game_stop.setOnClickListener(this);

		icon_level = new AnimatedSprite(40, 70, "icon_level",
				getVertexBufferObjectManager());
		icon_target = new AnimatedSprite(40, 150, "icon_target",
				getVertexBufferObjectManager());
		icon_top = new AnimatedSprite(400, 150, "icon_top",
				getVertexBufferObjectManager());
		attachChild(icon_level);
		attachChild(icon_top);
		attachChild(icon_target);

		// Groups the four item buttons and their three counts so that changStaEffect and resetSta
		// can move and hide them as one unit. The pause button stays outside this group and is
		// always shown.
		btn_sta_layer = new MatchLayer(getScene());
		attachChild(btn_sta_layer);
		btn_sta_layer.attachChild(btn_sta_boom);
		btn_sta_layer.attachChild(btn_sta_discoloration);
		btn_sta_layer.attachChild(btn_sta_reload);
		btn_sta_layer.attachChild(btn_sta_package);
		btn_sta_layer.attachChild(item_boom);
		btn_sta_layer.attachChild(item_disColor);
		btn_sta_layer.attachChild(item_reload);
		attachChild(btn_game_stop);
		// Gives the package button a repeating jitter action tied to the bar layer.
		ActionFactory.addLoopJumpJitterAction(btn_sta_package, btn_sta_layer);
	}

	/**
	 * Tags 1 and 2 switch the star layer into BOOM or DISCOLOR mode and show the matching tip. Tag
	 * 3 reshuffles the stars at once and shows no tip. Other tags are ignored. This method changes
	 * no item counts itself.
	 */
	public void selectedSta(int tag) {
		switch (tag) {
		case 1:
			changStaEffect(btn_sta_layer, tip_boom, tip_boom_text);
			pScene.layerStar.curModel = LayerStar.ItemModel.BOOM;
			break;
		case 2:
			changStaEffect(btn_sta_layer, tip_discoloration,
					tip_discoloration_text);
			pScene.layerStar.curModel = LayerStar.ItemModel.DISCOLOR;
			break;
		case 3:
			pScene.layerStar.reloadStars();
			break;
		default:
			break;
		}
	}

	/**
	 * The layer moves down 100 over 0.3 s. A 0.01 s delay follows, and at its end the layer is
	 * hidden and the tip sprite and text are shown and moved up 200 over 0.5 s. Starting from y
	 * 1130, the sprite ends at 930.
	 */
	public void changStaEffect(final MatchLayer layer, final AnimatedSprite as,
			final Text t) {

		MoveByModifier mbm = new MoveByModifier(0.3f, 0, 100);
		DelayModifier dm = new DelayModifier(0.01f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						layer.setVisible(false);
						as.setVisible(true);
						t.setVisible(true);
						MoveByModifier mbm = new MoveByModifier(0.5f, 0, -200);
						as.registerEntityModifier(mbm);
						t.registerEntityModifier(new MoveByModifier(0.5f, 0, -200));
					}
				});
		SequenceEntityModifier sem = new SequenceEntityModifier(mbm, dm);
		layer.registerEntityModifier(sem);

	}

	/**
	 * Reverses changStaEffect: the tip sprite and text each move down 200 over 0.5 s. The text's
	 * move is chained to a short delay, and when that delay ends both are hidden and btn_sta_layer
	 * is shown and raised 100, undoing the earlier drop. The show and restore step is always done
	 * on btn_sta_layer.
	 */
	public void resetSta(final MatchLayer layer, final AnimatedSprite as,
			final Text t) {
		MoveByModifier mbm = new MoveByModifier(0.5f, 0, 200);
		as.registerEntityModifier(mbm);
		DelayModifier dm = new DelayModifier(0.001f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						as.setVisible(false);
						t.setVisible(false);
						btn_sta_layer.setVisible(true);
						MoveByModifier mbm = new MoveByModifier(0.3f, 0, -100);
						btn_sta_layer.registerEntityModifier(mbm);
					}
				});
		SequenceEntityModifier sem = new SequenceEntityModifier(new MoveByModifier(0.5f, 0, 200), dm);
		t.registerEntityModifier(sem);

	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Clicks are dropped while a modal layer has set this layer to ignore touch.
		if (isIgnoreTouch()) {// 忽略模态层点击
			return;
		}
		SoundManager.playSound("select.mp3");
		// The three item buttons act only while the star layer accepts touches. The package and
		// pause buttons work regardless. An item with a count of 0 opens pause code 3, with the
		// second argument 1, 2 or 3 matching the item.
		if (pButtonSprite.equals(btn_sta_boom)
				&& pScene.layerStar.touchEnabled) {
			if (GameConfig.item_count_boom > 0) {
				selectedSta(1);
			} else {
				pScene.onPause(3, 1);
			}
		} else if (pButtonSprite.equals(btn_sta_discoloration)
				&& pScene.layerStar.touchEnabled) {
			if (GameConfig.item_count_discolor > 0) {
				selectedSta(2);
			} else {
				pScene.onPause(3, 2);
			}
		} else if (pButtonSprite.equals(btn_sta_reload)
				&& pScene.layerStar.touchEnabled) {
			if (GameConfig.item_count_reload > 0) {
				// Reload takes effect at once, so its count is taken away here, before the
				// reshuffle.
				addItem(0, 0, -1);
				selectedSta(3);
			} else {
				pScene.onPause(3, 3);
			}

		} else if (pButtonSprite.equals(btn_sta_package)) {
			pScene.onPause(2, 1);
		} else if (pButtonSprite.equals(btn_game_stop)) {// 游戏停止
			pScene.onPause(1);
		}
	}

	/**
	 * Takes up to three deltas, in the order boom, discolor, reload. Missing ones count as 0, and
	 * any after the third are ignored. Each count is clamped at 0. For example, addItem(2) adds
	 * two bombs, and addItem(0, 0, -1) with a reload count of 0 leaves it at 0. The shared labels
	 * are then refreshed.
	 */
	public void addItem(int... adds) {// 同时添加相应的道具，如果不同时添加，不填写对应的参数既可
		int tmp[] = new int[3];// 只取前3个参数
		for (int i = 0; i < adds.length; i++) {
			tmp[i] = adds[i];
			// Stopping after index 2 keeps extra arguments from overrunning tmp.
			if (i == 2)
				break;
		}
		GameConfig.item_count_boom += tmp[0];
		if (GameConfig.item_count_boom < 0) {
			GameConfig.item_count_boom = 0;
		}
		GameConfig.item_count_discolor += tmp[1];
		if (GameConfig.item_count_discolor < 0) {
			GameConfig.item_count_discolor = 0;
		}
		GameConfig.item_count_reload += tmp[2];
		if (GameConfig.item_count_reload < 0) {
			GameConfig.item_count_reload = 0;
		}
		item_boom.setText(String.valueOf(GameConfig.item_count_boom));
		item_disColor.setText(String.valueOf(GameConfig.item_count_discolor));
		item_reload.setText(String.valueOf(GameConfig.item_count_reload));

	}

	/**
	 * While no effect is alive, the first call makes a sprite with a random texture and attaches
	 * it to the scene rather than to this layer. Later calls reuse that sprite and restart its
	 * animation: scale from 1.8 to 1.0 in 0.2 s, then a 0.4 s fade. At the end it detaches and
	 * clears art, so the next call picks a new random effect.
	 */
	public void showArts() {
		if (art == null) {
			// Math.random() times the length, truncated, always gives a valid index. For example,
			// with length 4 and a random value of 0.99, 3.96 becomes 3.
			art = new AnimatedSprite(0, 0, Res.TEXT_EFFECTS[(int) (Math.random() * Res.TEXT_EFFECTS.length)],
					getVertexBufferObjectManager());
			pScene.attachChild(art);
		}
		art.setCentrePosition(getCentreX(), getCentreY());
		// Clearing first also drops an older fade listener, so a sprite that is restarted is
		// detached only by the newest sequence.
		art.clearEntityModifiers();
		ScaleModifier scm = new ScaleModifier(0.2f, 1.8f, 1.0f);
		FadeOutModifier fom = new FadeOutModifier(0.4f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						art.detachSelf();
						art = null;
					}
				});
		SequenceEntityModifier sqm = new SequenceEntityModifier(scm, fom);
		art.registerEntityModifier(sqm);
	}

	public void resetScore() {
		// Hands the score label to ScoreManager, which sets its text.
		ScoreManager.updataScore(score);
	}

}
