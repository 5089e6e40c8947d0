/*
 * Builds the menu's modal panels from LayerPanel's helpers. The constructor picks one builder from
 * the tags, and each builder wires its buttons either to close(), which hands control back to
 * SceneMenu.onResume, or to a scene action such as starting a fight or finishing the activity.
 * Paid packs go through BillingManager. Their settle callbacks hide the menu icon that offered
 * them, add items straight to GameConfig's counters and save. Tags 5 and 6 build nothing
 * themselves and attach a LayerAdition in modes 1 and 2.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.scene.SceneMenu;
import com.zalvolio.popstar.utils.SettleListener;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;

/**
 * Panels of the menu, picked by the tags: (1, 1) exit, (1, 2) saved progress, (2, 1) gift pack,
 * 3 help, 4 new-player gift, 5 daily sign-in, 6 rank. Laid out centred on (320, 568); SceneMenu
 * slides the layer in and out.
 */
public class LayerMenuPause extends LayerPanel {

	// 礼包: 需支付12元信息费
	public static final String PRODUCT_PACKAGE = "7";
	// 新手礼包
	public static final String PRODUCT_NEW_PACKAGE = "8";
	// 礼包每种道具个数
	public static final int PACKAGE_ITEMS = 5;
	// 新手礼包每种道具个数
	public static final int NEW_PACKAGE_ITEMS = 2;

	/**
	 * Cast from the constructor's argument; the panels use its icons (libao, newLibao, share) as
	 * well as goToFight and getActivity.
	 */
	final SceneMenu pScene;

	public LayerMenuPause(Scene scene, int... tags) {
		super(scene);
		pScene = (SceneMenu) scene;
		switch (tags[0]) {
		case 1:
			// tags[1] is read only when the first tag is 1, which therefore needs two tags; any
			// second tag other than 1 shows the saved-progress panel.
			if (tags[1] == 1) {
				createExit();
			} else {
				createProgress();
			}
			break;
		case 2:
			createPackage();
			break;
		case 3:
			createHelp();
			break;
		case 4:
			createNewPackage();
			break;
		case 5:
			attachChild(new LayerAdition(pScene, 1));
			break;
		case 6:
			attachChild(new LayerAdition(pScene, 2));
			break;
		default:
			break;
		}
	}

	@Override
	protected void close() {
		// Unlike LayerFightPause.close, this sets no ignore-touch flag before resuming.
		pScene.onResume();
	}

	/**
	 * A paid pack: count of each item, saved.
	 */
	private void addItems(int count) {
		// All three counters get the same amount: count 5 with 1, 0 and 3 in stock leaves 6, 5 and
		// 8.
		GameConfig.item_count_boom += count;
		GameConfig.item_count_discolor += count;
		GameConfig.item_count_reload += count;
		UserData.saveData(GameConfig.isContinue, false);
	}

	/**
	 * (1, 1): yes ends the activity, which saves the game on its way out; no goes back.
	 */
	private void createExit() {
		AnimatedSprite frame = addSprite(Res.FRAME1, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_TISHI, CENTRE_X, frame.getY());
		addText(Res.WR_36, Res.TEXT_MENU_DIALOG[0], CENTRE_X, CENTRE_Y - 60);
		addButton(Res.BTN_GREEN, "确定", CENTRE_X - 120, CENTRE_Y + 80, new Runnable() {
			@Override
			public void run() {
				// finish() is called directly; this panel saves nothing itself.
				pScene.getActivity().finish();
			}
		});
		addButton(Res.BTN_YELLOW, "取消", CENTRE_X + 120, CENTRE_Y + 80, new Runnable() {
			@Override
			public void run() {
				close();
			}
		});
	}

	/**
	 * (1, 2): a saved game exists; a new game discards it, cancel keeps it for the continue
	 * animation.
	 */
	private void createProgress() {
		AnimatedSprite frame = addSprite(Res.FRAME3, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_TISHI2, CENTRE_X, frame.getY());
		addText(Res.WR_36, Res.TEXT_MENU_DIALOG[1], CENTRE_X, CENTRE_Y - 60);
		addButton(Res.BTN_GREEN, "新游戏", CENTRE_X - 120, CENTRE_Y + 80, new Runnable() {
			@Override
			public void run() {
				// Level 1 here, whereas the fight's restart sets 0 because it goes through
				// nextLevel; the three-argument save runs before goToFight is called.
				GameConfig.isContinue = false;
				GameConfig.level = 1;
				GameConfig.score = 0;
				UserData.saveData(GameConfig.isContinue, false, true);
				pScene.goToFight();
			}
		});
		addButton(Res.BTN_YELLOW, "取消", CENTRE_X + 120, CENTRE_Y + 80, new Runnable() {
			@Override
			public void run() {
				// Cancel leaves GameConfig and the stored game untouched.
				close();
			}
		});
	}

	/**
	 * (2, 1): the gift pack, PACKAGE_ITEMS of each item when paid; the gift icon is then gone.
	 */
	private void createPackage() {
		addPackage(Res.TEXT_SONG, Res.PACKAGE_PICTURE2, Res.BTN_CLOSELB, PRODUCT_PACKAGE, new SettleListener() {
			@Override
			public void settle() {
				// Both the flag and the visible icon are cleared before the items are added and
				// saved.
				GameConfig.isShowLibao = false;
				pScene.libao.setVisible(false);
				addItems(PACKAGE_ITEMS);
				close();
			}
		});
	}

	/**
	 * 3: how to play.
	 */
	private void createHelp() {
		AnimatedSprite frame = addSprite(Res.FRAME4, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_BANGZHU, CENTRE_X, frame.getY());
		String[] lines = { Res.TEXT_HELP_1, Res.TEXT_HELP_2, Res.TEXT_HELP_3, Res.TEXT_HELP_4,
				Res.TEXT_HELP_5, Res.TEXT_HELP_6, Res.TEXT_HELP_7 };
		for (int i = 0; i < lines.length; i++) {
			// Each line is first centred to get its y, 80 px below the frame top plus 40 px per
			// line; setX then left-aligns it 30 px in from the frame's left edge, so the last line
			// sits at top + 320.
			Text t = addText(Res.WR_24, lines[i], CENTRE_X, frame.getY() + 80 + i * 40);
			t.setX(frame.getX() + 30);
		}
		// Two pictures 130 px either side of centre, with their centres 150 px above the frame's
		// bottom.
		addSprite(Res.HELP_PICTURE, CENTRE_X - 130, frame.getBottomY() - 150);
		addSprite(Res.HELP_PICTURE2, CENTRE_X + 130, frame.getBottomY() - 150);
		addCloseButton(frame);
	}

	/**
	 * 4: the new-player gift, NEW_PACKAGE_ITEMS of each item when paid; its icon is then gone.
	 */
	private void createNewPackage() {
		AnimatedSprite frame = addSprite(Res.XINSHOU, CENTRE_X, CENTRE_Y);
		addSprite(Res.TEXT_XINSHOU, CENTRE_X, frame.getY());
		// priceText turns product id 8 into productPrices[7].
		addText(Res.WR_30, priceText(PRODUCT_NEW_PACKAGE), CENTRE_X, CENTRE_Y + 120);
		addCloseButton(frame);
		addPayButton(Res.TEXT_LIJILINGQU, CENTRE_Y + 220, PRODUCT_NEW_PACKAGE, new SettleListener() {
			@Override
			public void settle() {
				GameConfig.isShowNewLibao = false;
				pScene.newLibao.setVisible(false);
				// share can be null, so it is detached only when present.
				if (pScene.share != null) {
					pScene.share.detachSelf();
				}
				addItems(NEW_PACKAGE_ITEMS);
				close();
			}
		});
	}
}
