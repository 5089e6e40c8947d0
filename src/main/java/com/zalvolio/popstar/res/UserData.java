/*
 * Saves the game state held in GameConfig to one private SharedPreferences file and reads it back.
 * Every static method uses the handle that the constructor sets, so a UserData must be built
 * before any of them is called. saveData writes the fields of GameConfig in a single commit. Each
 * getter reads one key, and its default matches the initial value in GameConfig (level 1, one of
 * each item, sound on, both gift packs shown), so a fresh install loads the same state as a new
 * game.
 */
package com.zalvolio.popstar.res;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据类
 *
 */
public class UserData {

	// 保存文件句柄
	public static SharedPreferences mSharedPreferences = null;

	// 保存文件名称
	private final String SAVE_FILE_NAME = "levelmealone";

	// 保存星星数据Key
	public static final String KEY_STARS = "key_stars";
	// 保存是否可以保存数据
	public static final String KEY_IS_CONTINUE = "key_continue";
	// 保存音乐状态
	public static final String KEY_SOUND = "key_sound";
	// 保存关卡
	public static final String KEY_LEVEL = "key_level";
	// 保存分数
	public static final String KEY_SCORE = "key_score";
	// 保存炸弹个数
	public static final String KEY_BOOM_COUNT = "key_boom_count";
	// 保存变色个数
	public static final String KEY_DISCOLOR_COUNT = "key_discolor_count";
	// 保存重装个数
	public static final String KEY_RELOAD_COUNT = "key_reload_count";
	// 保存最好分数
	public static final String KEY_HIGHSCORE = "key_highscore";
	// 保存某个关卡初始分数
	public static final String KEY_CURLEVELSCOREORIGIN = "curLevelScoreOrigin";
	//显示集星礼包
	public static final String KEY_IS_SHOW_LIBAO = "isshowlibao";
	//显示新手礼包
	public static final String KEY_IS_SHOW_NEW_PACK = "ishownewpack";
	//转盘
	public static final String KEY_TURNTABLE_PAY = "turntablepay";
	//转盘
	public static final String KEY_TURNTABLE_COUNT = "turntablecount";
	// 登陆时间
	public static final String KEY_DATE = "DATE";
	public static final String KEY_DB_COUNT = "DBCOUNT";

	//上次分数
	public static final String KEY_PREHIGHSCORE = "key_prehgsc";

	/**
	 * 构造
	 *
	 * @param aParent
	 */
	public UserData(Context aParent) {
		// Each new UserData replaces the shared static handle. MODE_PRIVATE limits the file to
		// this app.
		mSharedPreferences = aParent.getSharedPreferences(SAVE_FILE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * 保存游戏数据
	 */
	public static void saveData(boolean... flags) {
		// flags[0] is saved as the continue state and flags[1] decides whether the date is
		// written. Both are read without a length check, so callers must pass at least two values
		// or an ArrayIndexOutOfBoundsException is thrown.
		boolean aState = flags[0];
		boolean isSaveDate = flags[1];
		// The third flag is optional and counts as false when it is left out.
		boolean isSavePrescore = false;

		if (flags.length >= 3) {
			isSavePrescore = flags[2];
		}

		// Every put goes into this one editor, and nothing reaches storage until commit at the
		// end.
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(KEY_SOUND, GameConfig.sound);
		editor.putInt(KEY_LEVEL, GameConfig.level);
		editor.putInt(KEY_SCORE, GameConfig.score);

		editor.putInt(KEY_HIGHSCORE, GameConfig.highScore);
		editor.putInt(KEY_BOOM_COUNT, GameConfig.item_count_boom);
		editor.putInt(KEY_DISCOLOR_COUNT, GameConfig.item_count_discolor);
		editor.putInt(KEY_RELOAD_COUNT, GameConfig.item_count_reload);
		editor.putBoolean(KEY_IS_CONTINUE, aState);
		editor.putInt(KEY_CURLEVELSCOREORIGIN, GameConfig.curLevelScoreOrigin);

		editor.putBoolean(KEY_IS_SHOW_LIBAO, GameConfig.isShowLibao);
		editor.putBoolean(KEY_TURNTABLE_PAY, GameConfig.isPayTurntable);
		editor.putInt(KEY_TURNTABLE_COUNT, GameConfig.turntableCount);
		editor.putBoolean(KEY_IS_SHOW_NEW_PACK, GameConfig.isShowNewLibao);

		// This stores highScore, not preHighScore, under KEY_PREHIGHSCORE, so getPreScore later
		// returns the high score as it stood at that save.
		if (isSavePrescore) {
			editor.putInt(KEY_PREHIGHSCORE, GameConfig.highScore);
		}

		//登陆次数
		editor.putInt(KEY_DB_COUNT, GameConfig.dbCount);

		// When the flag is false, the date stored earlier is kept unchanged.
		if (isSaveDate) {
			editor.putString(KEY_DATE, GameConfig.date);
		}

		// 保存星星信息
		if (GameConfig.stars[1] != null) {
			// Each of the 100 cells becomes its type, or -1 when it is not visible, followed by a
			// comma; for example, a visible type 2 and then a hidden star give "2,-1,". The loop
			// calls isVisible on every entry, so it relies on the whole array being filled
			// whenever stars[1] is set. If stars[1] is null, KEY_STARS keeps its earlier value.
			StringBuilder aStringBuilder = new StringBuilder();
			for (int i = 0; i < GameConfig.stars.length; i++) {
				if (GameConfig.stars[i].isVisible()) {
					aStringBuilder.append(GameConfig.stars[i].getType()).append(
							",");
				} else {
					aStringBuilder.append("-1,");
				}
			}
			// 吧星星信息添加进去
			editor.putString(KEY_STARS, aStringBuilder.toString());
		}

		// commit writes all the values together before returning.
		editor.commit();
	}

	/**
	 * 获取星星数据
	 */
	public static int[] getStarsData() {
		// String.split drops the trailing empty piece left by the final comma, so 100 saved cells
		// give exactly 100 parts. This method needs a saved string with at least 100 numeric
		// entries. With fewer entries it throws ArrayIndexOutOfBoundsException, and with a
		// non-number it throws NumberFormatException.
		String aString = mSharedPreferences.getString(KEY_STARS, "");
		String[] aSplit = aString.split(",");
		int aStars[] = new int[10 * 10];
		for (int i = 0; i < aStars.length; i++) {
			aStars[i] = Integer.valueOf(aSplit[i]);
		}

		return aStars;
	}

	/**
	 * 判断是否继续游戏
	 *
	 * @return
	 */
	public static boolean isContinue() {
		// The default of false means a fresh install has no saved game to continue.
		return mSharedPreferences.getBoolean(KEY_IS_CONTINUE, false);
	}

	/**
	 * 获取音效开关状态
	 *
	 * @return
	 */
	public static boolean isSoundEnabled() {
		return mSharedPreferences.getBoolean(KEY_SOUND, true);
	}

	/**
	 * 获取关卡
	 *
	 * @return
	 */
	public static int getLevel() {
		return mSharedPreferences.getInt(KEY_LEVEL, 1);
	}

	/**
	 * 获取上局分数
	 *
	 * @return
	 */
	public static int getScore() {
		return mSharedPreferences.getInt(KEY_SCORE, 0);
	}

	/**
	 * 获取最高分数
	 *
	 * @return
	 */
	public static int getHighScore() {
		return mSharedPreferences.getInt(KEY_HIGHSCORE, 0);
	}

	/**
	 * 获取炸弹个数
	 *
	 * @return
	 */
	public static int getBoomCount() {
		// The default of 1 matches the starting item count in GameConfig. The same holds for the
		// discolor and reload counts.
		return mSharedPreferences.getInt(KEY_BOOM_COUNT, 1);
	}

	/**
	 * 获取变色个数
	 *
	 * @return
	 */
	public static int getDisColorCount() {
		return mSharedPreferences.getInt(KEY_DISCOLOR_COUNT, 1);
	}

	/**
	 * 获取重装个数
	 *
	 * @return
	 */
	public static int getReloadCount() {
		return mSharedPreferences.getInt(KEY_RELOAD_COUNT, 1);
	}

	/**
	 * 获取某关初始分数
	 *
	 * @return
	 */
	public static int getOriginScore() {
		return mSharedPreferences.getInt(KEY_CURLEVELSCOREORIGIN, 0);
	}

	public static boolean isShowLiBao() {
		return mSharedPreferences.getBoolean(KEY_IS_SHOW_LIBAO, true);
	}

	public static boolean isPayTurntable() {
		return mSharedPreferences.getBoolean(KEY_TURNTABLE_PAY, false);
	}

	public static int getTurntableCount() {
		return mSharedPreferences.getInt(KEY_TURNTABLE_COUNT, 0);
	}

	public static boolean isShowNewLiBao() {
		return mSharedPreferences.getBoolean(KEY_IS_SHOW_NEW_PACK, true);
	}

	public static int getDBCount() {
		return mSharedPreferences.getInt(KEY_DB_COUNT, 0);
	}

	/**
	 * The date is only written when the second flag of saveData is true, so this can be older than
	 * the other saved values.
	 */
	public static String getDate() {
		return mSharedPreferences.getString(KEY_DATE, "");
	}

	/**
	 * Returns the high score recorded at the last save made with the third flag set, or 0 if no
	 * such save has happened.
	 */
	public static int getPreScore() {
		return mSharedPreferences.getInt(KEY_PREHIGHSCORE, 0);
	}
}
