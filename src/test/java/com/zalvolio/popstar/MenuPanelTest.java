/*
 * Exercises the menu after a launch. Each test opens a panel with open(), taps its buttons, and
 * checks the scene state, GameConfig's static fields, the preferences and the music flag. Most
 * tests save today's date first so the sign-in panel does not open by itself; the sign-in test
 * leaves the date out on purpose. Payments fail until answerPaid(true) is called.
 */
package com.zalvolio.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.engine.device.Device;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.scene.SceneMenu;
import com.zhuqueok.Utils.Zhuqueok;

import org.junit.Test;

/** The menu's panels and buttons: exit, saved progress, gifts, help, sign-in, rank, sound, app pause. */
public class MenuPanelTest extends GameTest {

	private void open(String region) {
		tap(sprite(region));
		play(600);
	}

	/**
	 * Casts without a check, so this may only be called while the menu is the current scene.
	 */
	private SceneMenu.sceneState state() {
		return ((SceneMenu) scene()).curState;
	}

	private boolean musicOn() {
		return Device.getDevice().getMusicManager().isPlaying();
	}

	private void assertItems(int boom, int discolor, int reload) {
		assertEquals(boom, GameConfig.item_count_boom);
		assertEquals(discolor, GameConfig.item_count_discolor);
		assertEquals(reload, GameConfig.item_count_reload);
	}

	@Test
	public void exitAsksThenNoReturnsAndYesFinishes() {
		signedInToday();
		start();
		// BACK on the menu opens the exit prompt. btn_yellow dismisses it back to NORMAL without
		// finishing, btn_close opens the prompt too, and btn_green finishes the activity.
		back();
		play(600);
		assertTrue(showsText("退出游戏?"));
		open("btn_yellow");
		assertFalse(showsText("退出游戏?"));
		assertEquals(SceneMenu.sceneState.NORMAL, state());
		assertFalse(activity.isFinishing());
		open("btn_close");
		assertTrue(showsText("退出游戏?"));
		tap(sprite("btn_green"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startWithSavedGameAsksThenCancelKeepsItAndNewGameDropsIt() {
		signedInToday();
		// A saved game is seeded before launch: level 4, score 3000, and 100 cells of types i % 5.
		// The menu therefore starts with isContinue set.
		StringBuilder board = new StringBuilder();
		for (int i = 0; i < 100; i++) {
			board.append(i % 5).append(',');
		}
		prefs().edit().putBoolean("key_continue", true).putString("key_stars", board.toString())
				.putInt("key_level", 4).putInt("key_score", 3000).commit();
		start();
		assertTrue(GameConfig.isContinue);
		open("btn_game_start");
		// With a save, start asks first. btn_yellow cancels and keeps both the save and the
		// continue button. btn_green clears key_continue at once and, 500 ms later, opens a fight
		// at level 1 with a score of 0.
		assertTrue(showsText("已存在关卡进度"));
		assertTrue(scene() instanceof SceneMenu);
		open("btn_yellow");
		assertFalse(showsText("已存在关卡进度"));
		assertNotNull(sprite("continue"));
		assertTrue(GameConfig.isContinue);
		open("btn_game_start");
		tap(sprite("btn_green"));
		assertFalse(GameConfig.isContinue);
		assertFalse(prefs().getBoolean("key_continue", true));
		play(500);
		assertTrue(scene() instanceof SceneFight);
		assertFalse(GameConfig.continueGame);
		assertEquals(1, GameConfig.level);
		assertEquals(0, GameConfig.score);
	}

	@Test
	public void giftPacksGrantOnlyWhenPaid() {
		signedInToday();
		start();
		open("sta_package");
		// Unpaid, btn_closelb grants nothing and the pack stays offered. Paid, it adds 5 of each
		// item, from 1 to 6, stores isshowlibao as false and removes the pack button.
		tap(sprite("btn_closelb"));
		play(600);
		assertItems(1, 1, 1);
		assertTrue(GameConfig.isShowLibao);
		Zhuqueok.answerPaid(true);
		tap(sprite("btn_closelb"));
		play(600);
		assertItems(6, 6, 6);
		assertFalse(GameConfig.isShowLibao);
		assertFalse(prefs().getBoolean("isshowlibao", true));
		assertNull(sprite("sta_package"));
		assertEquals(SceneMenu.sceneState.NORMAL, state());

		// The second pack adds 2 of each item, from 6 to 8, while answerPaid is still true. It
		// stores ishownewpack as false and removes its icon.
		open("ico_libao_xinshou.png");
		tap(sprite("text_lijilingqu.png"));
		play(600);
		assertItems(8, 8, 8);
		assertFalse(GameConfig.isShowNewLibao);
		assertFalse(prefs().getBoolean("ishownewpack", true));
		assertNull(sprite("ico_libao_xinshou.png"));
	}

	@Test
	public void helpOpensAndBackClosesIt() {
		signedInToday();
		start();
		open("btn_help");
		assertTrue(showsText(Res.TEXT_HELP_1));
		assertEquals(SceneMenu.sceneState.PAUSE, state());
		back();
		play(600);
		assertFalse(showsText(Res.TEXT_HELP_1));
		assertEquals(SceneMenu.sceneState.NORMAL, state());
	}

	@Test
	public void signInOpensOnANewDayAndPaysOnceADay() {
		start();
		assertNotNull(sprite("addition/10.png"));
		// With no DATE saved the panel opened by itself. addition/12.png raises dbCount to 1 and
		// the brush count from 1 to 2, saves today's date and closes the panel.
		tap(sprite("addition/12.png"));
		play(600);
		assertEquals(1, GameConfig.dbCount);
		assertItems(1, 2, 1);
		assertEquals(today(), prefs().getString("DATE", ""));
		assertNull(sprite("addition/10.png"));

		// Reopened on the same day, the panel has no claim sprite. addition/16.png grants nothing
		// more, and the panel stays up.
		open("addition/qiandao.png");
		assertNull(sprite("addition/12.png"));
		tap(sprite("addition/16.png"));
		play(600);
		assertEquals(1, GameConfig.dbCount);
		assertItems(1, 2, 1);
		assertNotNull(sprite("addition/10.png"));
	}

	@Test
	public void rankOpensAndClosesBackToTheMenu() {
		signedInToday();
		start();
		open("addition/13.png");
		assertNotNull(sprite("addition/01.png"));
		open("addition/02.png");
		assertNull(sprite("addition/01.png"));
		assertEquals(SceneMenu.sceneState.NORMAL, state());
	}

	@Test
	public void soundOffSilencesAndIsKeptAcrossARestart() {
		signedInToday();
		start();
		// btn_sound_on turns sound off: the music pauses, the button becomes btn_sound_off, and
		// later taps add nothing to soundsPlayed.
		open("btn_sound_on");
		assertFalse(GameConfig.sound);
		assertFalse(musicOn());
		assertNotNull(sprite("btn_sound_off"));
		int played = soundsPlayed().size();
		open("btn_help");
		assertEquals(played, soundsPlayed().size());

		// A full finish and destroy follows. resetGameConfig then puts GameConfig.sound back to
		// true, so a muted relaunch can only come from the saved setting.
		activity.finish();
		controller.pause().stop().destroy();
		resetGameConfig();
		start();
		assertFalse(GameConfig.sound);
		assertFalse(musicOn());
		assertNotNull(sprite("btn_sound_off"));
		assertNull(sprite("btn_sound_on"));
	}

	@Test
	public void appPauseSavesAndMutesAndResumePlays() {
		signedInToday();
		start();
		assertTrue(musicOn());
		GameConfig.item_count_boom = 7;
		// Pausing the activity writes the item counts to the preferences (7 bombs here) and pauses
		// the music. Resume starts the music again because sound is on.
		controller.pause();
		assertEquals(7, prefs().getInt("key_boom_count", 0));
		assertFalse(musicOn());
		controller.resume();
		assertTrue(musicOn());
	}
}
