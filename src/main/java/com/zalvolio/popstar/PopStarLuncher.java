/*
 * Sets up the engine for a fixed portrait screen. It then loads every texture, font and sound, and
 * copies saved values from UserData into the static GameConfig fields. Once loading completes, it
 * starts the music and opens the menu scene.
 */
package com.zalvolio.popstar;

import android.text.format.Time;

import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.scene.SceneMenu;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.engine.camera.ZoomCamera;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.engine.options.PixelPerfectMode;
import com.orange.engine.options.ScreenOrientation;
import com.orange.res.RegionRes;
import com.orange.ui.launcher.GameLauncher;

public class PopStarLuncher extends GameLauncher {
	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {

		PixelPerfectEngineOptions pixelPerfectEngineOptions = new PixelPerfectEngineOptions(ZoomCamera.class);
		pixelPerfectEngineOptions.setScreenOrientation(ScreenOrientation.PORTRAIT_FIXED);
		pixelPerfectEngineOptions.setPixelPerfectMode(PixelPerfectMode.CHANGE_FIX);
		pixelPerfectEngineOptions.setDesiredSize(640);
		return pixelPerfectEngineOptions;
	}

	@Override
	protected void onLoadResources() {
		RegionRes.loadBitmapTextureFromAssets("bg_game_start.jpg");
		RegionRes.loadBitmapTextureFromAssets("bg_game_fight.jpg");
		RegionRes.loadBitmapTextureFromAssets("game_logo.png");
		RegionRes.loadBitmapTextureFromAssets("frame3.png");
		RegionRes.loadBitmapTextureFromAssets("frame4.png");
		RegionRes.loadBitmapTextureFromAssets("package_picture2.png");
		RegionRes.loadBitmapTextureFromAssets("help_picture1.jpg");
		RegionRes.loadBitmapTextureFromAssets("help_picture2.jpg");

		// Textures listed in Res.ALL_XML load in a single call; the images before and after it
		// load one file at a time.
		RegionRes.loadTexturesFromAssets(Res.ALL_XML);

		RegionRes.loadBitmapTextureFromAssets("frame5.png");
		RegionRes.loadBitmapTextureFromAssets("light.png");
		RegionRes.loadBitmapTextureFromAssets("text_free.png");
		RegionRes.loadBitmapTextureFromAssets("text_lijilingqu.png");
		RegionRes.loadBitmapTextureFromAssets("text_pingrenpin.png");
		RegionRes.loadBitmapTextureFromAssets("text_zhuan.png");
		RegionRes.loadBitmapTextureFromAssets("turntable1.png");
		RegionRes.loadBitmapTextureFromAssets("turntable2.png");

		RegionRes.loadBitmapTextureFromAssets("ico_libao_xinshou.png");
		RegionRes.loadBitmapTextureFromAssets("xinshou.png");
		RegionRes.loadBitmapTextureFromAssets("text_xinshou.png");
		// Also loads each file named in Res.ADD; an empty array adds nothing.
		for (int i = 0; i < Res.ADD.length; ++i) {
			RegionRes.loadBitmapTextureFromAssets(Res.ADD[i]);
		}
		FontRes.loadFont(getEngine(), "font/im_30.fnt", "im_30");
		FontRes.loadFont(getEngine(), "font/im_40.fnt", "im_40");

		FontRes.loadFont(getEngine(), "font/wr_24.fnt", "wr_24");
		FontRes.loadFont(getEngine(), "font/wr_30.fnt", "wr_30");
		FontRes.loadFont(getEngine(), "font/hp_40.fnt", "hp_40");
		FontRes.loadFont(getEngine(), "font/wr_24_2.fnt", "wr_24_2");
		FontRes.loadFont(getEngine(), "font/wr_25.fnt", "wr_18");
		FontRes.loadFont(getEngine(), "font/wr_36.fnt", "wr_36");
		FontRes.loadFont(getEngine(), "font/wr_36_1.fnt", "wr_36_1");


		// Copies the saved values into the static GameConfig fields before the first scene is
		// started.
		GameConfig.highScore = UserData.getHighScore();
		GameConfig.sound = UserData.isSoundEnabled();

		GameConfig.isContinue = UserData.isContinue();
		GameConfig.item_count_boom = UserData.getBoomCount();
		GameConfig.item_count_discolor = UserData.getDisColorCount();
		GameConfig.item_count_reload = UserData.getReloadCount();
		GameConfig.curLevelScoreOrigin = UserData.getOriginScore();

		GameConfig.isShowLibao = UserData.isShowLiBao();
		GameConfig.isPayTurntable = UserData.isPayTurntable();
		GameConfig.turntableCount = UserData.getTurntableCount();

		GameConfig.isShowNewLibao = UserData.isShowNewLiBao();
		GameConfig.dbCount = UserData.getDBCount();

		// Builds today's date in GMT+8. Time.month is zero-based, hence the +1. The string has no
		// zero padding, so month index 8 with day 7 gives year/9/7.
		Time time = new Time("GMT+8");
		time.setToNow();
		int year = time.year;
		int month = time.month + 1;
		int day = time.monthDay;

		GameConfig.date = year + "/" + month + "/" + day;

		// When the saved date differs from today, dbCount drops by 9 only if it is at least 9: 12
		// becomes 3, while 5 stays 5. Nothing in this method stores the new date.
		if (!GameConfig.date.equals(UserData.getDate())) {
			if (GameConfig.dbCount >= 9)
				GameConfig.dbCount -= 9;
		}
		SoundManager.load();
	}

	@Override
	protected void onLoadComplete() {

		// Music starts first, then SceneMenu opens as the first scene.
		SoundManager.playBGM();

		startScene(SceneMenu.class);
	}
}
