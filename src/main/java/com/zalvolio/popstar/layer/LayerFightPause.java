/*
 * Builds the fight's modal panels from LayerPanel's helpers. The constructor picks one builder
 * from the first tag, and each builder lays out sprites, texts and buttons. Their callbacks either
 * close the panel or pay through BillingManager and then grant items. Closing sets ignore-touch
 * and hands control back to SceneFight.onResume, so a dismissed panel takes no more taps. The
 * prize wheel keeps its own state in spinning and spinCount: onSpin decides whether a spin is
 * free, paid or refused, spin starts the rotation, and the rotation's finish listener grants the
 * prize and unlocks the wheel.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.utils.BillingManager;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.SettleListener;
import com.orange.entity.IEntity;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.RotationModifier;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.input.touch.TouchEvent;
import com.orange.util.modifier.IModifier;

import java.util.Random;

/**
 * Panels of the fight, picked by the first tag: 1 pause, 2 gift pack, 3 item shortage (the second
 * tag is the item: 1 bomb, 2 brush, 3 reload), 4 game over, 5 prize wheel. Laid out centred on
 * (320, 568); SceneFight slides the layer in and out.
 */
public class LayerFightPause extends LayerPanel {

	// 礼包: 需支付12元信息费
	public static final String PRODUCT_PACKAGE = "7";
	// 道具不足: 需支付信息费10元
	public static final String PRODUCT_ITEM = "5";
	// 转盘再转一次
	public static final String PRODUCT_TURNTABLE = "6";
	// 礼包每种道具个数
	public static final int PACKAGE_ITEMS = 5;
	// 道具不足时购买的个数
	public static final int SHORTAGE_ITEMS = 5;

	// 转盘的奖励个数
	private static final int REWORD_COUNT = Res.TEXT_REWORDS.length;

	/**
	 * The fight scene, cast from the constructor's argument; the panels reach its item bar
	 * (layerFightUI), its board (layerStar) and its flow methods through it.
	 */
	final SceneFight pScene;
	private final Random random = new Random();

	// 转盘
	private AnimatedSprite turntable = null;
	private Text rewordText = null;
	private Text spinPrice = null;
	private AnimatedSprite spinFree = null;
	/**
	 * True from the start of a rotation until its finish listener runs; while it holds, onSpin
	 * ignores taps and close() does nothing.
	 */
	private boolean spinning = false;
	/**
	 * Spins on this wheel only, so 0 means the next spin is the free one;
	 * GameConfig.turntableCount is also raised on every spin.
	 */
	private int spinCount = 0;

	public LayerFightPause(Scene scene, int... tags) {
		super(scene);
		pScene = (SceneFight) scene;
		// Tag 3 also reads tags[1], so the shortage panel needs two tags; an unknown first tag
		// leaves the layer empty.
		switch (tags[0]) {
		case 1:
			createPause();
			break;
		case 2:
			createPackage();
			break;
		case 3:
			createShortage(tags[1]);
			break;
		case 4:
			createGameOver();
			break;
		case 5:
			createTurntable();
			break;
		default:
			break;
		}
	}

	/**
	 * Once a button has closed the panel, it takes no more touches while it slides out.
	 */
	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isIgnoreTouch()) {
			return false;
		}
		return super.onTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	protected void close() {
		// 转动中不能关闭
		if (!spinning) {
			// Set before onResume so that taps arriving while the layer slides out reach no
			// button.
			setIgnoreTouch(true);
			pScene.onResume();
		}
	}

	/**
	 * 1: resume, or back to the menu with the game kept.
	 */
	private void createPause() {
		AnimatedSprite frame = addSprite(Res.FRAME1, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_ZANTING, CENTRE_X, frame.getY());
		addButton(Res.BTN_GREEN, Res.TEXT_RESUME, CENTRE_X, CENTRE_Y - 60, new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
		addButton(Res.BTN_YELLOW, Res.TEXT_BACKTOMENU, CENTRE_X, CENTRE_Y + 60, new Runnable() {
			@Override
			public void run() {
				// Same guard as close(), but the scene goes to the menu instead of resuming;
				// isContinue is not touched here.
				setIgnoreTouch(true);
				pScene.backToMenu();
			}
		});
	}

	/**
	 * 2: the gift pack, PACKAGE_ITEMS of each item when paid.
	 */
	private void createPackage() {
		addPackage(Res.TEXT_XIANSHI, Res.PACKAGE_PICTURE, Res.BTN_SHOP_BUY, PRODUCT_PACKAGE, new SettleListener() {
			@Override
			public void settle() {
				// The counts are positional (bomb, brush, reload), and the save follows the grant
				// at once with isContinue unchanged.
				pScene.layerFightUI.addItem(PACKAGE_ITEMS, PACKAGE_ITEMS, PACKAGE_ITEMS);
				UserData.saveData(GameConfig.isContinue, false);
				close();
			}
		});
	}

	/**
	 * 3: an item has run out; SHORTAGE_ITEMS of it when paid.
	 */
	private void createShortage(final int item) {
		AnimatedSprite frame = addSprite(Res.FRAME2, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_ZHULI, CENTRE_X, frame.getY());
		String[] items = { Res.STA_BOOM, Res.STA_DISCOLORATION, Res.STA_RELOAD };
		// item is 1-based: 1 shows STA_BOOM, 2 STA_DISCOLORATION and 3 STA_RELOAD; any other value
		// throws.
		addSprite(items[item - 1], CENTRE_X, CENTRE_Y - 120);
		addText(Res.WR_24, Res.TEXT_LIBAO_MSG1, CENTRE_X, CENTRE_Y);
		addText(Res.WR_24, Res.TEXT_LIBAO_MSG2, CENTRE_X, CENTRE_Y + 40);
		addText(Res.WR_30, Res.TEXT_MSG_2, CENTRE_X, CENTRE_Y + 100);
		addCloseButton(frame);
		addPayButton(Res.BTN_JIHUO, CENTRE_Y + 200, PRODUCT_ITEM, new SettleListener() {
			@Override
			public void settle() {
				int[] adds = new int[3];
				// Only the item that ran out is topped up; for item 2 this is addItem(0,
				// SHORTAGE_ITEMS, 0).
				adds[item - 1] = SHORTAGE_ITEMS;
				pScene.layerFightUI.addItem(adds);
				UserData.saveData(GameConfig.isContinue, false);
				close();
			}
		});
	}

	/**
	 * 4: progress cleared and the high score kept; the rank view, whose close goes to the menu,
	 * or a new game in place.
	 */
	private void createGameOver() {
		// Cleared and saved before the rank view is built, so no progress is left to continue from
		// here.
		GameConfig.isContinue = false;
		UserData.saveData(GameConfig.isContinue, false);
		// 新纪录时显示排名变化
		boolean record = GameConfig.highScore > UserData.getPreScore();
		attachChild(new LayerAdition(pScene, record ? 4 : 3));
		// Runs after the record test and the LayerAdition above have read the stored data.
		UserData.saveData(GameConfig.isContinue, false, true);
		addButton(Res.BTN_GAME_START, null, CENTRE_X, 1060, new Runnable() {
			@Override
			public void run() {
				// nextLevel counts the level up from 0 to 1
				GameConfig.level = 0;
				GameConfig.score = 0;
				// close() runs first, so the panel ignores taps before the new board starts; 0
				// stands where LayerStar passes the count of stars left, and true where it passes
				// false.
				close();
				pScene.nextLevel(0, true);
			}
		});
	}

	/**
	 * 5: the prize wheel after a cleared level. The first spin is free; one more is paid
	 * (GameConfig.isPayTurntable marks it used).
	 */
	private void createTurntable() {
		// Reset each time a wheel opens, so every wheel allows one paid spin after its free one.
		GameConfig.isPayTurntable = false;
		AnimatedSprite frame = addSprite(Res.FRAME5, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_PINGRENPIN, CENTRE_X, frame.getY() + 50);
		addSprite(Res.LIGHT, CENTRE_X, CENTRE_Y - 30);
		// Only TURNTABLE1 rotates; TURNTABLE2 on top is the tap target and stays still, as does
		// LIGHT beneath.
		turntable = addSprite(Res.TURNTABLE1, CENTRE_X, CENTRE_Y - 30);
		addButton(Res.TURNTABLE2, null, CENTRE_X, CENTRE_Y - 30, new Runnable() {
			@Override
			public void run() {
				onSpin();
			}
		});
		addSprite(Res.TEXT_ZHUAN, CENTRE_X, CENTRE_Y + 230);
		spinFree = addSprite(Res.TEXT_FREE, CENTRE_X, CENTRE_Y + 280);
		// Hidden until the free spin has finished; priceText reads the amount from
		// BillingManager.productPrices.
		spinPrice = addText(Res.WR_24, priceText(PRODUCT_TURNTABLE), CENTRE_X, CENTRE_Y + 280);
		spinPrice.setVisible(false);
		// Empty until the first grant, with room for 20 characters; grant re-centres it on x after
		// every setText because the width changes.
		rewordText = new Text(0, 0, FontRes.getFont(Res.WR_24), "", 20, getVertexBufferObjectManager());
		rewordText.setY(CENTRE_Y + 330);
		attachChild(rewordText);
		addCloseButton(frame);
	}

	/**
	 * There are three cases: the first spin runs at once, the second runs only from the payment
	 * callback, and once the paid spin is used (isPayTurntable true) taps do nothing.
	 */
	private void onSpin() {
		if (spinning) {
			return;
		}
		if (spinCount == 0) {
			spin();
		} else if (!GameConfig.isPayTurntable) {
			BillingManager.payment(PRODUCT_TURNTABLE, new SettleListener() {
				@Override
				public void settle() {
					GameConfig.isPayTurntable = true;
					spin();
				}
			});
		}
	}

	private void spin() {
		spinning = true;
		spinCount++;
		GameConfig.turntableCount++;
		// The prize is drawn before the animation starts; the rotation only shows it.
		final int index = random.nextInt(REWORD_COUNT);
		// 每个奖励占45度, 第0个在最上面
		float angle = 360 * 4 + index * 360f / REWORD_COUNT;
		// Every spin starts from 0, so the end angle alone decides where the wheel stops: with
		// eight prizes, index 3 ends at 1440 + 135 = 1575 degrees, four full turns plus three
		// segments.
		turntable.setRotation(0);
		turntable.registerEntityModifier(new RotationModifier(2.0f, 0, angle,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The grant waits for the animation to end, and then the wheel unlocks;
						// the free label is hidden after any spin.
						grant(index);
						spinning = false;
						spinFree.setVisible(false);
						// 第二次转动已使用后不再显示价格
						spinPrice.setVisible(!GameConfig.isPayTurntable);
					}
				}));
	}

	/**
	 * Grants Res.TEXT_REWORDS[index] and shows it.
	 */
	private void grant(int index) {
		// The index selects the prize: 0 gives one of each item, 3 one brush, 5 one bomb, and 7 or
		// any higher index one reload; 1, 2, 4 and 6 add 50, 100, 2000 and 500 points through
		// LayerStar.addScore, which also moves the high score.
		LayerFightUI ui = pScene.layerFightUI;
		switch (index) {
		case 0:
			ui.addItem(1, 1, 1);
			break;
		case 1:
			pScene.layerStar.addScore(50);
			break;
		case 2:
			pScene.layerStar.addScore(100);
			break;
		case 3:
			ui.addItem(0, 1);
			break;
		case 4:
			pScene.layerStar.addScore(2000);
			break;
		case 5:
			ui.addItem(1);
			break;
		case 6:
			pScene.layerStar.addScore(500);
			break;
		default:
			ui.addItem(0, 0, 1);
			break;
		}
		rewordText.setText(Res.TEXT_REWORDS[index]);
		rewordText.setCentrePositionX(CENTRE_X);
		// Saved after every prize, whether it was items or points.
		UserData.saveData(GameConfig.isContinue, false);
	}
}
