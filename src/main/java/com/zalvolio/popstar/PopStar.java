/*
 * Android activity that prepares user data, holds a full wake lock while the game runs and returns
 * PopStarLuncher to start the game. On pause it saves progress, pauses music and releases the
 * lock; on resume it takes the lock again and restarts music.
 */
package com.zalvolio.popstar;

import android.content.Context;
import android.os.PowerManager;

import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.ui.activity.GameActivity;
import com.orange.ui.launcher.GameLauncher;
import com.zhuqueok.Utils.Zhuqueok;

public class PopStar extends GameActivity {

	private PowerManager.WakeLock mWakeLock = null;
	@Override
	public GameLauncher CreateGameLauncher() {

		new UserData(this);

		PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "mPowerManager");
		mWakeLock.acquire();
		Zhuqueok.init(this);
		return new PopStarLuncher();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Zhuqueok.destroy();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// The isHeld checks keep acquire and release paired across repeated resume and pause
		// calls.
		if (mWakeLock != null && !mWakeLock.isHeld())
			mWakeLock.acquire();

		SoundManager.playBGM();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		UserData.saveData(GameConfig.isContinue, false);
		SoundManager.pauseBGM();
		if (mWakeLock != null && mWakeLock.isHeld())
			mWakeLock.release();
	}
}
