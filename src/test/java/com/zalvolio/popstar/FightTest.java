/*
 * Plays the board of a fight. Each test enters from the menu, rewrites cells with lay(), then taps
 * stars or item buttons and advances time so falls and panels can finish. board() turns the grid
 * into the same string the game saves, so tests can compare boards before and after a tap or
 * across leaving and continuing. scoreRules checks ScoreManager directly, with no scene.
 */
package com.zalvolio.popstar;

import static org.junit.Assert.*;

import com.orange.entity.IEntity;
import com.orange.entity.sprite.AnimatedSprite;
import com.zalvolio.popstar.entity.Star;
import com.zalvolio.popstar.layer.LayerFightPause;
import com.zalvolio.popstar.layer.LayerFightUI;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.scene.SceneMenu;
import com.zalvolio.popstar.utils.ScoreManager;

import org.junit.Test;

/** The board of SceneFight and its managers: new game, pop, level end, items, keep and continue. */
public class FightTest extends GameTest {
	// rows 8-9: a group of three 0s under 2 and 1, a lone 3, a pair of 4s
	private static final int[] BOARD = { 2, 1, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0, 3, 4, 4 };

	/**
	 * Waits only 1 s, while the level intro is still up. fight() adds 1.5 s so that taps reach the
	 * board.
	 */
	private SceneFight openFight() {
		signedInToday();
		start();
		tap(sprite("btn_game_start"));
		play(1000);
		return (SceneFight) scene();
	}

	private SceneFight fight() {
		SceneFight f = openFight();
		play(1500);
		return f;
	}

	/** Cells from index from get the types t (-1 empty); all other cells are empty. */
	private void lay(int from, int... t) {
		// Writes all 100 cells, hiding every one outside the range, so a test starts from an exact
		// board. For example, lay(80, BOARD) fills cells 80 to 95 and empties rows 0 to 7.
		for (int i = 0; i < 100; i++) {
			int type = i >= from && i - from < t.length ? t[i - from] : -1;
			GameConfig.stars[i].setVisible(type >= 0);
			GameConfig.stars[i].setType(type);
		}
	}

	/** The board as the game saves it. */
	private String board() {
		// A hidden star is written as -1 whatever type it keeps. The string ends with a comma,
		// matching what leftGameIsKeptAndContinued finds under key_stars.
		StringBuilder b = new StringBuilder();
		for (Star s : GameConfig.stars) {
			b.append(s.isVisible() ? s.getType() : -1).append(',');
		}
		return b.toString();
	}

	@Test
	public void newGameOpensLevelOne() {
		// After 1 s the intro shows level 1 and the target 1000 from calculateTargetScore(1). 1.5
		// s later the intro is gone and all 100 stars are visible.
		SceneFight f = openFight();
		assertTrue(showsText("关卡1") && showsText("目标分数1000"));
		play(1500);
		assertSame(f, scene());
		assertFalse(showsText("关卡1"));
		assertTrue(f.layerStar.touchEnabled);
		assertEquals(1, GameConfig.level);
		assertEquals(0, GameConfig.score);
		assertEquals(100, all(Star.class).size());
	}

	@Test
	public void popScoresAGroupThenStarsFallAndColumnsClose() {
		SceneFight f = fight();
		// A cell's index is row x 10 + column. Cells 90 to 92 are the three 0s at the bottom left,
		// 93 is the lone 3, and 80 is the 2 above the first 0.
		lay(80, BOARD);
		Star[] s = GameConfig.stars;
		Star above = s[80], lone = s[93];
		String b = board();
		// A single star is not a group, so the board, the score and the sounds are unchanged.
		tap(lone);
		assertEquals(b, board());
		assertEquals(0, GameConfig.score);
		assertFalse(soundsPlayed().contains("sound/pop.mp3"));
		// Three stars score 5 x 9 = 45. The score shows in the score Text and in the popup text,
		// and pop.mp3 plays.
		tap(s[91]);
		assertEquals(45, GameConfig.score);
		assertEquals("45", f.layerFightUI.score.getText().toString());
		assertTrue(showsText("3连消45分"));
		assertTrue(soundsPlayed().contains("sound/pop.mp3"));
		// After the fall, s[80] has dropped into s[90], at y 380 + 9 x 64 = 956. Column 2 is now
		// empty, so the lone star moves left from column 3 into s[92], at x 2 x 64 = 128.
		play(1000);
		assertSame(above, s[90]);
		assertEquals(380 + 9 * 64, above.getY(), 0);
		assertSame(lone, s[92]);
		assertEquals(2 * 64, lone.getX(), 0);
	}

	/** Leaves one pair; after it 8 stars with no group. */
	private void popLastGroup(int score) {
		fight();
		// Row 9 holds a pair of 0s, then 1 and 2 alternating. Once the pair pops, the remaining 8
		// stars have no two alike side by side, so the level ends.
		lay(90, 0, 0, 1, 2, 1, 2, 1, 2, 1, 2);
		GameConfig.score = score;
		tap(GameConfig.stars[90]);
		play(1000);
	}

	@Test
	public void lastGroupAtTargetGoesToTheNextLevel() {
		// The pair adds 20 and the 8 leftover stars add 2000 - 20 x 64 = 720. Starting from 300,
		// that makes 1040, which reaches the level-1 target of 1000, so the level advances with no
		// panel.
		popLastGroup(300);
		assertEquals(2, GameConfig.level);
		assertEquals(300 + 20 + ScoreManager.rewardsScore(8), GameConfig.score);
		assertTrue(showsText("奖励720分"));
		assertTrue(all(LayerFightPause.class).isEmpty());
	}

	@Test
	public void lastGroupBelowTargetEndsTheGame() {
		// Starting from 0, the total is 20 + 720 = 740, under 1000, so a game-over panel opens and
		// the saved game is dropped.
		popLastGroup(0);
		assertEquals(1, GameConfig.level);
		assertEquals(1, all(LayerFightPause.class).size());
		assertFalse(GameConfig.isContinue);
	}

	@Test
	public void itemsAreUsedAndSpent() {
		LayerFightUI ui = fight().layerFightUI;
		Star[] s = GameConfig.stars;
		assertEquals("1", LayerFightUI.item_boom.getText().toString());
		// Arming the bomb moves tip_boom from 1130 to 930 and its text from 1165 to 965.
		tap(sprite("sta_boom"));
		play(1000);
		// the tip and its text each rise 200, and go back down after use
		assertEquals(930, ui.tip_boom.getY(), 0.01);
		assertEquals(965, ui.tip_boom_text.getY(), 0.01);
		assertEquals(200, ui.tip_boom_text.getX(), 0.01);
		// A bomb on s[55] takes the star count from 100 to 91 and spends the only bomb at once.
		// After 1.5 s the tips are back down and btn_sta_layer is at y 0.
		tap(s[55]);
		assertEquals(91, all(Star.class).size());
		assertEquals("0", LayerFightUI.item_boom.getText().toString());
		play(1500);
		assertEquals(1130, ui.tip_boom.getY(), 0.01);
		assertEquals(1165, ui.tip_boom_text.getY(), 0.01);
		assertEquals(0, ui.btn_sta_layer.getY(), 0.01);

		// The brush works in three taps: the button, the star, then the picker sprite whose tile
		// index is (type + 1) % 5. That picker sprite is a child of the parent of paint_bg. The
		// new type therefore always differs from the old one.
		tap(sprite("sta_discoloration"));
		Star star = s[55];
		tap(star);
		IEntity picker = sprite("paint_bg").getParent();
		int type = (star.getType() + 1) % 5;
		for (AnimatedSprite a : all(AnimatedSprite.class)) {
			if (a.getParent() == picker && a.getTextureRegion().getName().equals("star")
					&& a.getCurrentTileIndex() == type) {
				tap(a);
			}
		}
		assertEquals(type, star.getType());
		assertEquals(0, GameConfig.item_count_discolor);
		play(1500);

		String b = board();
		// Reload shuffles at once: the count drops to 0, all 91 stars remain, and the board string
		// changes.
		tap(sprite("sta_reload"));
		assertEquals(0, GameConfig.item_count_reload);
		assertEquals(91, all(Star.class).size());
		assertNotEquals(b, board());

		// With no bombs left, the bomb button opens a panel instead of arming.
		tap(sprite("sta_boom"));
		play(600);
		assertEquals(1, all(LayerFightPause.class).size());
	}

	@Test
	public void leftGameIsKeptAndContinued() {
		SceneFight f = fight();
		lay(80, BOARD);
		String b = board();
		// Stop, then btn_yellow on its panel, returns to the menu and saves the board under
		// key_stars with key_continue set. Continue then builds a new SceneFight holding that same
		// board.
		tap(sprite("btn_game_stop"));
		play(600);
		tap(sprite("btn_yellow"));
		play(500);
		assertTrue(scene() instanceof SceneMenu);
		assertTrue(GameConfig.isContinue);
		assertTrue(prefs().getBoolean("key_continue", false));
		assertEquals(b, prefs().getString("key_stars", ""));
		tap(sprite("continue"));
		play(1000);
		assertNotSame(f, scene());
		assertTrue(scene() instanceof SceneFight);
		assertEquals(b, board());
	}

	@Test
	public void scoreRules() {
		// calculateTargetScore also writes GameConfig.targetScore as a side effect.
		assertEquals(1000, ScoreManager.calculateTargetScore(1));
		assertEquals(89000, ScoreManager.calculateTargetScore(30));
		assertEquals(93000, ScoreManager.calculateTargetScore(31));
		assertEquals(2000, ScoreManager.rewardsScore(0));
		assertEquals(380, ScoreManager.rewardsScore(9));
		assertEquals(0, ScoreManager.rewardsScore(10));
	}
}
