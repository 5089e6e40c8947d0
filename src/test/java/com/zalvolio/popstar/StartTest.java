/*
 * Launches the game from a clean or seeded preferences file. It checks that the menu appears, that
 * the sign-in panel opens when no date is saved, and how the saved DBCOUNT carries into
 * GameConfig.dbCount on the same or a new day.
 */
package com.zalvolio.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orange.engine.device.Device;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.zalvolio.popstar.layer.LayerMenuPause;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.scene.SceneMenu;

import org.junit.Test;

/** The start, to the menu. */
public class StartTest extends GameTest {

	@Test
	public void firstStartReachesTheMenuAndOpensTheSignIn() {
		start();
		assertTrue(scene() instanceof SceneMenu);
		assertNotNull(sprite("btn_game_start"));
		assertNotNull(sprite("btn_close"));
		assertTrue(Device.getDevice().getMusicManager().isPlaying());
		// no saved date: the sign-in panel has opened by itself
		assertEquals(1, all(LayerMenuPause.class).size());
		assertNotNull(sprite("addition/10.png"));
		// what the menu shows
		for (AnimatedSprite s : all(AnimatedSprite.class)) {
			System.out.println("sprite " + s.getTextureRegion().getName());
		}
		for (Text t : all(Text.class)) {
			System.out.println("text " + t.getText());
		}
	}

	@Test
	public void newDayTakesNineFromTheSignInCount() {
		// A saved date that is not today takes 9 off the saved count, so 12 becomes 3.
		prefs().edit().putString("DATE", "2000/1/1").putInt("DBCOUNT", 12).commit();
		start();
		assertEquals(3, GameConfig.dbCount);
	}

	@Test
	public void sameDayKeepsTheCountAndTheSignInShut() {
		// On today's date the count stays at 12 and the sign-in panel does not open.
		prefs().edit().putString("DATE", today()).putInt("DBCOUNT", 12).commit();
		start();
		assertEquals(12, GameConfig.dbCount);
		assertNull(sprite("addition/10.png"));
	}
}
