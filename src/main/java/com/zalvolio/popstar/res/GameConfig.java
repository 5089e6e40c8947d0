package com.zalvolio.popstar.res;

import com.zalvolio.popstar.entity.Star;

/**
 * 游戏配置类
 * 
 */
public class GameConfig {

	// 测试模式
	public static boolean isTest = false;

	// 是否继续游戏
	public static boolean continueGame = false;

	// 判断是否可以保存数据
	public static boolean isContinue = false;

	// 音乐状态
	public static boolean sound = true;
	// 游戏内使用的所有星星数组
	public static Star[] stars = new Star[10 * 10];
	// 最高分数
	public static int highScore;

	//上次分数
	public static int preHighScore = 0;
	// 当前分数
	public static int score;
	// 游戏目标分数
	public static int targetScore;
	// 关卡
	public static int level = 1;
	// 炸弹个数
	public static int item_count_boom = 1;
	// 变色个数
	public static int item_count_discolor = 1;
	// 重装个数
	public static int item_count_reload = 1;
	// 某次关卡原始分数
	public static int curLevelScoreOrigin = 0;

	//转盘记录
	public static int turntableCount = 0;

	//转盘是否使用第二次机会了
	public static boolean isPayTurntable = false;

	//是否显示集星礼包
	public static boolean isShowLibao = true;

	//是否显示新手礼包
	public static boolean isShowNewLibao = true;

	// 连续登陆次数
	public static int dbCount = 0;

	// 连续登陆时间
	public static String date = "";

	//是否显示连续登陆过
	public static boolean isShowDB = true;

}
