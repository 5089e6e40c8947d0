/*
 * Base class for the Robolectric game tests. Before each test it resets GameConfig's static
 * fields. It launches the activity, drives it with touch events at entity centres, BACK keys and
 * main-looper time, and reads back the current scene's visible entity tree, the shared preferences
 * and the sounds played.
 */
package com.zalvolio.popstar;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.orange.audio.sound.SoundRecorder;
import com.orange.engine.device.Device;
import com.orange.entity.Entity;
import com.orange.entity.IEntity;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.zalvolio.popstar.entity.Star;
import com.zalvolio.popstar.res.GameConfig;
import com.zhuqueok.Utils.Zhuqueok;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game from PopStar as a player would and plays it through taps, keys and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h568dp-xhdpi")
public abstract class GameTest {
	protected ActivityController<PopStar> controller;
	protected PopStar activity;

	@Before
	public void resetGameConfig() {
		// GameConfig is static and outlives each test in the same JVM, so every field a test may
		// touch is reset here. answerPaid(false) makes every payment fail until a test turns it
		// on. MenuPanelTest also calls this by hand between two launches.
		GameConfig.isTest = false;
		GameConfig.continueGame = false;
		GameConfig.isContinue = false;
		GameConfig.sound = true;
		GameConfig.stars = new Star[10 * 10];
		GameConfig.highScore = 0;
		GameConfig.preHighScore = 0;
		GameConfig.score = 0;
		GameConfig.targetScore = 0;
		GameConfig.level = 1;
		GameConfig.item_count_boom = 1;
		GameConfig.item_count_discolor = 1;
		GameConfig.item_count_reload = 1;
		GameConfig.curLevelScoreOrigin = 0;
		GameConfig.turntableCount = 0;
		GameConfig.isPayTurntable = false;
		GameConfig.isShowLibao = true;
		GameConfig.isShowNewLibao = true;
		GameConfig.dbCount = 0;
		GameConfig.date = "";
		GameConfig.isShowDB = true;
		Zhuqueok.answerPaid(false);
	}

	protected SharedPreferences prefs() {
		// The game's saved values are seeded and read through this file: the key_* entries, DATE,
		// DBCOUNT and the pack flags.
		return RuntimeEnvironment.getApplication().getSharedPreferences("levelmealone", Context.MODE_PRIVATE);
	}

	/** Saves today's date, so the sign-in panel stays shut. */
	protected void signedInToday() {
		// commit writes synchronously, so the date is in place before start() launches the
		// activity.
		prefs().edit().putString("DATE", today()).commit();
	}

	protected String today() {
		// The format is year/month/day, with Time's zero-based month made 1-based and no padding.
		// It must equal the string the game stores under DATE, as
		// signInOpensOnANewDayAndPaysOnceADay checks.
		Time time = new Time("GMT+8");
		time.setToNow();
		return time.year + "/" + (time.month + 1) + "/" + time.monthDay;
	}

	/** Launches PopStar and lets the menu grow in. */
	protected void start() {
		// setup() runs the activity through create, start and resume.
		controller = Robolectric.buildActivity(PopStar.class).setup();
		activity = controller.get();
		play(1000);
	}

	protected void play(long millis) {
		// Advances the simulated clock by millis and runs every main-looper task due in that span.
		// This is what moves the game along in these tests.
		ShadowLooper.idleMainLooper(millis, MILLISECONDS);
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected void tap(float x, float y) {
		// Touches go to the content view's first child. A down and an up 50 ms apart at one point
		// make a single tap, and the 50 ms play afterwards lets the game handle it.
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		play(50);
	}

	protected void tap(IEntity entity) {
		// Adds the entity's half size to the positions of the entity and of every parent, which
		// gives its centre in scene units. Scale and rotation are not applied. The point is passed
		// as screen pixels, which fits a 640 px wide screen: 320 dp at xhdpi's factor of 2.
		Entity e = (Entity) entity;
		float x = e.getWidthHalf();
		float y = e.getHeightHalf();
		for (IEntity p = e; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		tap(x, y);
	}

	protected void back() {
		// Sent to the activity as a down and an up key event. No time passes, so callers play()
		// afterwards.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The visible entities of that type, in the current scene, drawing order. */
	protected <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(scene(), type, found);
		return found;
	}

	private <T> void collect(Entity entity, Class<T> type, List<T> found) {
		// Skipping a hidden entity skips its whole subtree. The walk is depth-first with parents
		// before children, so later entries are drawn later.
		if (!entity.isVisible()) {
			return;
		}
		if (type.isInstance(entity)) {
			found.add(type.cast(entity));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect((Entity) entity.getChildByIndex(i), type, found);
		}
	}

	/** The top-most visible sprite of that region, or null. */
	protected AnimatedSprite sprite(String region) {
		// Keeps the last match of the walk, which is drawn last and therefore on top.
		AnimatedSprite top = null;
		for (AnimatedSprite s : all(AnimatedSprite.class)) {
			if (s.getTextureRegion().getName().equals(region)) {
				top = s;
			}
		}
		return top;
	}

	/**
	 * Exact match on the whole text of each visible Text.
	 */
	protected boolean showsText(String text) {
		for (Text t : all(Text.class)) {
			if (t.getText().toString().equals(text)) {
				return true;
			}
		}
		return false;
	}

	protected List<String> soundsPlayed() {
		// The cast holds only while the Device's sound manager is a SoundRecorder, as it is in
		// these tests.
		return ((SoundRecorder) Device.getDevice().getSoundManager()).getPlayed();
	}
}
