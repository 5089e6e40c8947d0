/* Stand-in for the game engine (not the real engine): no GL and no drawing. The activity builds
 * the Device and the Engine, runs a tick every 1/60 s on the main looper while resumed, and hands
 * touches (in camera units) and keys to the current scene. */
package com.orange.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.orange.audio.music.MusicManager;
import com.orange.audio.sound.SoundRecorder;
import com.orange.engine.Engine;
import com.orange.engine.camera.ZoomCamera;
import com.orange.engine.device.Device;
import com.orange.engine.options.PixelPerfectEngineOptions;
import com.orange.engine.options.ScreenOrientation;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.texture.bitmap.AndroidBitmapTextureFactory;
import com.orange.ui.launcher.GameLauncher;
import com.orange.util.exception.AndEngineRuntimeException;

/**
 * Wires the Device's file, texture, sound and music services and a full-screen view that scales
 * each touch by mTouchScale, then lets the launcher call createEngine, which sets that scale and
 * the camera. TICK_MILLIS comes out at 16 ms by integer division, and each tick passes the real
 * gap since the last one to the engine. For example, a desired size of 480 on a 1080×1920 display
 * gives a camera height of about 853.3 and a touch scale of about 0.444.
 */
public abstract class GameActivity extends Activity {
	private static final long TICK_MILLIS = 1000 / 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Engine mEngine;
	private float mTouchScale = 1;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public abstract GameLauncher CreateGameLauncher();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		Device device = new Device();
		device.setFileManage(pFileName -> getAssets().open(pFileName));
		device.setBitmapTextureFactory(new AndroidBitmapTextureFactory());
		device.setSoundManager(new SoundRecorder());
		device.setMusicManager(new MusicManager());

		View view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent pEvent) {
				int action;
				switch (pEvent.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					action = TouchEvent.ACTION_DOWN;
					break;
				case MotionEvent.ACTION_UP:
					action = TouchEvent.ACTION_UP;
					break;
				case MotionEvent.ACTION_MOVE:
					action = TouchEvent.ACTION_MOVE;
					break;
				default:
					action = TouchEvent.ACTION_CANCEL;
					break;
				}
				mEngine.onTouch(new TouchEvent(action, pEvent.getX() * mTouchScale, pEvent.getY() * mTouchScale));
				return true;
			}
		};
		setContentView(view);
		mEngine = CreateGameLauncher().launch(this);
	}

	/** Builds the engine: the camera keeps the desired width and takes its height from the display. */
	public Engine createEngine(PixelPerfectEngineOptions pOptions) {
		setRequestedOrientation(pOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float width = pOptions.getDesiredSize();
		float height = width * metrics.heightPixels / metrics.widthPixels;
		mTouchScale = width / metrics.widthPixels;
		ZoomCamera camera;
		try {
			camera = (ZoomCamera) pOptions.getCameraClass()
					.getConstructor(float.class, float.class, float.class, float.class)
					.newInstance(0f, 0f, width, height);
		} catch (ReflectiveOperationException e) {
			throw new AndEngineRuntimeException("Couldn't build the camera", e);
		}
		return new Engine(this, camera);
	}

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		onPauseGame();
		super.onPause();
	}

	public synchronized void onResumeGame() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public synchronized void onPauseGame() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return mEngine.onKeyDown(pKeyCode) || super.onKeyDown(pKeyCode, pEvent);
	}
}
