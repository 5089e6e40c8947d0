/*
 * Drives the panels of a running fight through GameTest's taps, BACK presses and time. Each test
 * enters a fight from the menu with the sign-in panel kept shut, opens one panel, and checks both
 * the GameConfig counters and what the screen shows. Payments fail until answerPaid(true) is
 * called. gameOver() is shared setup that ends a level-3 game on purpose and leaves the rank panel
 * up for the two game-over tests.
 */
package com.zalvolio.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.entity.text.Text;
import com.zalvolio.popstar.entity.Star;
import com.zalvolio.popstar.layer.LayerFightUI;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.scene.SceneFight.sceneState;
import com.zalvolio.popstar.scene.SceneMenu;
import com.zhuqueok.Utils.Zhuqueok;

import org.junit.Test;

/** The fight's panels (LayerFightPause): pause, gift pack, item shortage, game over, prize wheel. */
public class FightPanelTest extends GameTest {

	/**
	 * Saves today's date so the sign-in panel stays shut, then taps start. The 2.5 s wait covers
	 * the level intro, so the board takes touches when the test begins.
	 */
	private SceneFight fight() {
		signedInToday();
		start();
		tap(sprite("btn_game_start"));
		play(2500);
		return (SceneFight) scene();
	}

	/**
	 * Returns the first visible Text whose content equals s, or null. Unlike showsText, it returns
	 * the entity so a test can tap it.
	 */
	private Text text(String s) {
		for (Text t : all(Text.class)) {
			if (t.getText().toString().equals(s)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Taps the top-most visible sprite of that region, then waits the 600 ms these tests give a
	 * panel to open or close.
	 */
	private void open(String region) {
		tap(sprite(region));
		play(600);
	}

	/** Bomb, brush, reload counts, as kept and as shown. */
	private void assertItems(int b, int d, int r) {
		// Each side is joined into one string so a failure shows all three counts at once. The
		// second line compares the item Texts, which are static fields of LayerFightUI.
		assertEquals(b + "," + d + "," + r, GameConfig.item_count_boom + "," + GameConfig.item_count_discolor
				+ "," + GameConfig.item_count_reload);
		assertEquals(b + "," + d + "," + r, LayerFightUI.item_boom.getText() + "," + LayerFightUI.item_disColor.getText()
				+ "," + LayerFightUI.item_reload.getText());
	}

	@Test
	public void pauseHoldsTheBoardAndResumes() {
		SceneFight scene = fight();
		// A running fight answers BACK with a panel holding the resume text.
		back();
		play(600);
		assertNotNull(text(Res.TEXT_RESUME));
		// tag 1 leaves the scene in LIBAO, where BACK does nothing
		assertEquals(sceneState.LIBAO, scene.curState);
		back();
		play(600);
		assertNotNull(scene.layerPause);
		// a group under the panel does not pop
		Star[] s = GameConfig.stars;
		// Cells 90 and 91 sit side by side in the bottom row. Giving them the same type makes a
		// tap on 90 worth 5 x 4 = 20 points if the board were taking touches.
		s[90].setType(0);
		s[91].setType(0);
		tap(s[90]);
		play(1000);
		assertTrue(s[90].isVisible());
		assertEquals(0, GameConfig.score);

		// Resume clears layerPause, returns to NORMAL and lets layerStar take touches again. The
		// stop button then opens a panel with the back-to-menu text.
		tap(text(Res.TEXT_RESUME));
		play(600);
		assertNull(scene.layerPause);
		assertEquals(sceneState.NORMAL, scene.curState);
		assertFalse(scene.layerStar.isIgnoreTouch());
		open("btn_game_stop");
		assertNotNull(text(Res.TEXT_BACKTOMENU));
	}

	@Test
	public void giftPackGrantsOnlyWhenPaid() {
		SceneFight scene = fight();
		open("sta_package");
		// resetGameConfig left answerPaid false, so this buy grants nothing and the panel stays
		// open.
		tap(sprite(Res.BTN_SHOP_BUY));
		play(600);
		assertItems(1, 1, 1);
		assertNotNull(scene.layerPause);

		// Once paid, each item rises by 5, from 1 to 6. The counts are written to the preferences
		// and the panel closes.
		Zhuqueok.answerPaid(true);
		tap(sprite(Res.BTN_SHOP_BUY));
		play(600);
		assertItems(6, 6, 6);
		assertEquals(6, prefs().getInt("key_boom_count", 0));
		assertEquals(6, prefs().getInt("key_discolor_count", 0));
		assertEquals(6, prefs().getInt("key_reload_count", 0));
		assertNull(scene.layerPause);
	}

	@Test
	public void noBombOpensTheShortagePanelWhereABuyAddsFive() {
		fight();
		// A bomb count of 0 makes the bomb button open the shortage panel. A paid buy there adds 5
		// bombs and leaves the brush count at its reset value of 1.
		GameConfig.item_count_boom = 0;
		open("sta_boom");
		Zhuqueok.answerPaid(true);
		tap(sprite(Res.BTN_JIHUO));
		play(600);
		assertEquals(5, GameConfig.item_count_boom);
		assertEquals("5", LayerFightUI.item_boom.getText().toString());
		assertEquals(1, GameConfig.item_count_discolor);
		assertEquals(5, prefs().getInt("key_boom_count", 0));
	}

	private SceneFight gameOver() {
		// Level 3, with a score of 700 below the high score of 900. The asserts show that gameOver
		// drops the saved game and stores 900, because 700 does not beat it.
		SceneFight scene = fight();
		GameConfig.level = 3;
		GameConfig.score = 700;
		scene.layerFightUI.score.setText("700");
		GameConfig.highScore = 900;
		// One hidden star lets gameOverNewGameInPlace prove that a new game refills the whole
		// board.
		GameConfig.stars[5].setVisible(false);
		scene.gameOver();
		play(600);
		assertFalse(GameConfig.isContinue);
		assertFalse(prefs().getBoolean("key_continue", true));
		assertEquals(900, prefs().getInt("key_highscore", 0));
		// addition/01.png is the same sprite the menu's rank panel shows.
		assertNotNull(sprite("addition/01.png"));
		return scene;
	}

	@Test
	public void gameOverRankCloseGoesToTheMenu() {
		gameOver();
		// Closing the rank panel leaves the fight for the menu. There is no continue button,
		// because gameOver dropped the save.
		tap(sprite("addition/02.png"));
		play(500);
		assertTrue(scene() instanceof SceneMenu);
		assertNull(sprite("continue"));
		assertEquals(900, GameConfig.highScore);
	}

	@Test
	public void gameOverNewGameInPlace() {
		SceneFight scene = gameOver();
		// The start button restarts inside the same SceneFight at level 1 with a score of 0, a
		// full board and the intro text a new game shows. After 2 s the board takes touches again.
		tap(sprite("btn_game_start"));
		play(100);
		assertEquals(1, GameConfig.level);
		assertEquals(0, GameConfig.score);
		assertEquals("0", scene.layerFightUI.score.getText().toString());
		for (Star star : GameConfig.stars) {
			assertTrue(star.isVisible());
		}
		assertNotNull(text("关卡1"));
		play(2000);
		assertTrue(scene.layerStar.touchEnabled);
		assertFalse(scene.layerStar.isIgnoreTouch());
	}

	@Test
	public void prizeWheelFreeSpinThenPaidOnly() {
		SceneFight scene = fight();
		GameConfig.score = 1000;
		// From a score of 1000 this leads, 2.5 s later, to the TURNTABLE state instead of the next
		// level's intro.
		scene.nextLevel(5, false);
		play(2500);
		assertEquals(sceneState.TURNTABLE, scene.curState);
		// The first spin is free, and turntableCount reaches 1 at once, before the wheel stops.
		tap(sprite(Res.TURNTABLE2));
		assertEquals(1, GameConfig.turntableCount);
		play(2500);
		int shown = -1;
		// A later match overwrites an earlier one, so shown ends as the index of the last visible
		// reward text.
		for (int i = 0; i < Res.TEXT_REWORDS.length; i++) {
			if (text(Res.TEXT_REWORDS[i]) != null) {
				shown = i;
			}
		}
		// Each row gives the bombs, brushes, reloads and score that the reward with that index
		// adds. For example, index 4 adds 2000 points and index 0 adds one of each item.
		int[][] grants = { { 1, 1, 1, 0 }, { 0, 0, 0, 50 }, { 0, 0, 0, 100 }, { 0, 1, 0, 0 },
				{ 0, 0, 0, 2000 }, { 1, 0, 0, 0 }, { 0, 0, 0, 500 }, { 0, 0, 1, 0 } };
		int[] g = grants[shown];
		assertItems(1 + g[0], 1 + g[1], 1 + g[2]);
		assertEquals(1000 + g[3], GameConfig.score);
		assertEquals(1, prefs().getInt("turntablecount", 0));

		// a second spin asks to pay; unpaid it turns nothing
		tap(sprite(Res.TURNTABLE2));
		play(2500);
		assertEquals(1, GameConfig.turntableCount);
		assertItems(1 + g[0], 1 + g[1], 1 + g[2]);
		assertEquals(1000 + g[3], GameConfig.score);

		// Closing the wheel resumes play, and the next level's intro text appears.
		tap(sprite("btn_close"));
		play(600);
		assertEquals(sceneState.NORMAL, scene.curState);
		assertNull(scene.layerPause);
		assertNotNull(text("关卡2"));
	}
}
