/*
 * Holds fixed names and text for the game's art and menus: image and frame names, button and icon
 * names, font names, the scale of larger font sizes relative to 24 (30/24 gives 1.25, 72/24 gives
 * 3), help and tip text, dialog and reward messages, the XML resource config paths, and the
 * LEVEL_SCORE table of per-level target scores (1000 for the first level, 89000 for the
 * thirtieth). Everything is public static final, so every reader sees the same values. Some names
 * carry a file extension such as .png or .jpg and some do not, and a value has to keep the form
 * that its reader looks up.
 */
package com.zalvolio.popstar.res;

/**
 * 资源类
 *
 */
public class Res {

	// 主菜单背景
	public static final String BG_MENU = "bg_game_start.jpg";
	// 游戏过程背景
	public static final String BG_FIGHT = "bg_game_fight.jpg";
	// Logo图片
	public static final String GAME_LOGO = "game_logo.png";

	/**
	 * Button名称集合
	 */
	public static final String BTN = "btn";
	// 开始,继续游戏按钮
	public static final String BTN_GAME_START = "btn_game_start";
	// 暂停按钮
	public static final String BTN_GAME_STOP = "btn_game_stop";
	// 绿色按钮
	public static final String BTN_GREEN = "btn_green";
	// 黄色按钮
	public static final String BTN_YELLOW = "btn_yellow";
	// 关闭按钮
	public static final String BTN_CLOSE = "btn_close";
	// 音乐开启按钮
	public static final String BTN_SOUND_ON = "btn_sound_on";
	// 音乐静音按钮
	public static final String BTN_SOUND_OFF = "btn_sound_off";
	// 帮助按钮
	public static final String BTN_HELP = "btn_help";
	// 开星礼包确定按钮
	public static final String BTN_CLOSELB = "btn_closelb";

	// 边框
	public static final String FRAME1 = "frame1";
	/**
	 * FRAME1 and FRAME2 have no extension, while FRAME3 to FRAME5 end in .png, so the two groups
	 * are named in different forms.
	 */
	public static final String FRAME2 = "frame2";
	public static final String FRAME3 = "frame3.png";
	public static final String FRAME4 = "frame4.png";
	public static final String FRAME5 = "frame5.png";

	// 计时器
	public static final String HP_40 = "hp_40";
	// 图标-关数
	public static final String ICON_LEVEL = "icon_level";
	// 图标-分享
	public static final String ICON_STARSHARE = "icon_starshare";
	// 图标-目标
	public static final String ICON_TARGET = "icon_target";
	// 图标-排行榜
	public static final String ICON_TOP = "icon_top";

	// 画笔背景
	public static final String PAINT_BG = "paint_bg";
	// 画笔箭头
	public static final String PAINT_ARROW = "paint_arrow";

	// 30号字体
	public static final String IM_30 = "im_30";
	// 40号字体
	public static final String IM_40 = "im_40";

	// 24号字
	public static final String WR_24 = "wr_24";
	// 24号字
	public static final String WR_24_2 = "wr_24_2";
	// 30号字
	public static final String WR_30 = "wr_30";
	// 36号字
	public static final String WR_36 = "wr_36";
	// 36号字
	public static final String WR_36_1 = "wr_36_1";
	// 18号字
	public static final String WR_18 = "wr_18";

	// 30号字大小缩放大小
	public static final float SCALE_TEXT_30 = 30.0f / 24;
	// 36号字大小缩放大小
	public static final float SCALE_TEXT_36 = 36.0f / 24;
	// 48号字大小缩放大小
	public static final float SCALE_TEXT_48 = 48.0f / 24;
	// 72号字体大小缩放大小
	public static final float SCALE_TEXT_72 = 72.0f / 24;

	// 游戏logo长廊显示图片1
	public static final String PACKAGE_PICTURE = "package_picture";
	// 游戏logo长廊显示图片2
	public static final String PACKAGE_PICTURE2 = "package_picture2.png";
	// 帮助长廊显示图片1
	public static final String HELP_PICTURE = "help_picture1.jpg";
	// 帮助信息图片2
	public static final String HELP_PICTURE2 = "help_picture2.jpg";

	/**
	 * 场景动画
	 */
	public static final String ANIMATE_MC = "mc";

	/**
	 * The value "continue" differs from the constant's name, and only the value is ever looked up.
	 */
	public static final String ANIMATE_RESUME = "continue";

	public static final String ANIMATE_DW = "dw";

	// 说明文字
	public static final String TEXT_HELP_1 = "玩法:点击颜色连接在一起的星星消除,";
	/**
	 * TEXT_HELP_1 ends with a comma and this line finishes its sentence, so the two read as one
	 * statement when shown one after the other.
	 */
	public static final String TEXT_HELP_2 = "分数达到目标即可通关.";
	public static final String TEXT_HELP_3 = "消灭的星星越多得到的分数越高.";
	/**
	 * Heading for the three item lines that follow: bomb, brush and rotate.
	 */
	public static final String TEXT_HELP_4 = "道具:";
	/**
	 * The bomb clears the 9 stars around and including the chosen star.
	 */
	public static final String TEXT_HELP_5 = "炸弹:消除选中星星的周围9颗星星";
	public static final String TEXT_HELP_6 = "刷子:可随意改变选中星星的颜色";
	public static final String TEXT_HELP_7 = "旋转:使用后所有的星星颜色随机";

	// 提示text
	public static final String TIP_BOOM_TEXT = "炸弹:消除选中星星的周围9颗星星";
	/**
	 * The tip texts copy TEXT_HELP_5 to TEXT_HELP_7 word for word, so changing the wording of one
	 * item means changing both copies.
	 */
	public static final String TIP_RELOAD_TEXT = "旋转:使用后所有的星星颜色随机";
	public static final String TIP_DISCOLORATION_TEXT = "刷子:可随意改变选中星星的颜色";

	// 已经存在关卡信息
	public static final String TEXT_MENU_DIALOG[] = { "退出游戏?", "已存在关卡进度" };

	// 四字成语金币
	public static final String TEXT_GOOD = "text_good";
	public static final String TEXT_PERFECT = "text_perfect";
	public static final String TEXT_EXCELLENCE = "text_excellence";

	/**
	 * The order is excellence, good, perfect rather than the order of declaration, so index 0
	 * gives TEXT_EXCELLENCE and index 2 gives TEXT_PERFECT.
	 */
	public static final String[] TEXT_EFFECTS = new String[] { TEXT_EXCELLENCE,
			TEXT_GOOD, TEXT_PERFECT };

	//齐心成语
	public static final String TEXT_BANGZHU = "text_bangzhu";
	/**
	 * More text-effect names without an extension, in the same form as TEXT_BANGZHU.
	 */
	public static final String TEXT_XIANSHI = "text_xianshi";
	public static final String TEXT_ZHULI = "text_zhuli";
	public static final String TEXT_SONG = "text_song";
	public static final String TEXT_ZANTING = "text_zanting";
	public static final String TEXT_TISHI = "text_tishi";
	public static final String TEXT_TISHI2 = "text_tishi2";

	/**
	 * BTN_SHOP_BUY and BTN_JIHUO are also the last two entries of the ADD array, so changing
	 * either value here changes that array as well.
	 */
	public static final String BTN_SHOP_BUY = "btn_shop_buy.png";

	public static final String BTN_JIHUO = "btn_jihuo.png";

	//转盘
	public static final String TURNTABLE1 = "turntable1.png";
	/**
	 * Second turntable image, paired with TURNTABLE1.
	 */
	public static final String TURNTABLE2 = "turntable2.png";

	/**
	 * The STA_ names carry no extension, unlike the .png names around them.
	 */
	public static final String STA_BOOM = "sta_boom";

	public static final String STA_PACKAGE = "sta_package";

	public static final String STA_RELOAD = "sta_reload";

	public static final String STA_DISCOLORATION = "sta_discoloration";

	public static final String TEXT_XINSHOU = "text_xinshou.png";

	public static final String TEXT_FREE = "text_free.png";

	public static final String TEXT_ZHUAN = "text_zhuan.png";

	public static final String TEXT_PINGRENPIN = "text_pingrenpin.png";

	public static final String LIGHT = "light.png";

	// 附加图片
	public static final String ADD_1 = "addition/01.png";
	/**
	 * The ADD_n paths repeat the entries of the ADD array. Neither list has 14 or 15, so the
	 * numbers in the file names do not match array positions.
	 */
	public static final String ADD_2 = "addition/02.png";
	public static final String ADD_3 = "addition/03.png";
	public static final String ADD_4 = "addition/04.png";
	public static final String ADD_5 = "addition/05.png";
	public static final String ADD_6 = "addition/06.png";
	public static final String ADD_7 = "addition/07.png";
	public static final String ADD_8 = "addition/08.png";
	public static final String ADD_9 = "addition/09.png";
	public static final String ADD_10 = "addition/10.png";
	public static final String ADD_11 = "addition/11.png";
	public static final String ADD_12 = "addition/12.png";
	public static final String ADD_13 = "addition/13.png";
	public static final String ADD_16 = "addition/16.png";
	public static final String ADD_17 = "addition/17.png";
	public static final String ADD_18 = "addition/18.png";
	public static final String ADD_19 = "addition/19.png";

	/**
	 * In the ADD array this path sits at index 13, between 13.png and 16.png.
	 */
	public static final String ADD_QIANDAO = "addition/qiandao.png";

	public static final String ICO_LIBAO_XINSHOU = "ico_libao_xinshou.png";

	public static final String XINSHOU = "xinshou.png";

	/**
	 * Fee notice text. TEXT_MSG names 12 yuan, and the three numbered notices name 5, 10 and 5.
	 */
	public static final String TEXT_MSG = "需支付12元信息费";

	/**
	 * TEXT_MSG_1 and TEXT_MSG_3 have identical text.
	 */
	public static final String TEXT_MSG_1 = "需支付信息费5元";
	public static final String TEXT_MSG_2 = "需支付信息费10元";
	public static final String TEXT_MSG_3 = "需支付信息费5元";

	// 进阶设定得分
	public static final int LEVEL_SCORE[] = { 1000, 3000, 6000, 7000, 9000,
			11000, 13000, 15000, 17000, 19000, 22000, 25000, 28000, 31000,
			34000, 37000, 40000, 43000, 46000, 49000, 53000, 57000, 61000,
			65000, 69000, 73000, 77000, 81000, 85000, 89000 };

	// 对话框文字
	public static final String TEXT_RESUME = "继续游戏";
	/**
	 * Paired with TEXT_RESUME as the two dialog choices.
	 */
	public static final String TEXT_BACKTOMENU = "回到首页";
	// 奖励文字
	public static final String TEXT_REWORDS[] = {
			"逆天人品!炸弹,变色,刷新各1个", "耶!当前分数增加50分!", "当前分数增加100分!太棒了",
			"人品爆发!获得变色道具1个", "当前分数增加2000分,不可思议!", "哇!获得炸弹道具1个",
			"吊炸天!当前分数增加500分", "不错!获得刷新道具1个" };

	// 资源配置文件
	public static final String[] ALL_XML = { "gfx/res_frams.xml", "gfx/res.xml",
			"gfx/btn_game_start.xml" };

	// 开星礼包 + 金币加成
	public static final String[] ADD = { "addition/01.png", "addition/02.png",
			"addition/03.png", "addition/04.png", "addition/05.png",
			"addition/06.png", "addition/07.png", "addition/08.png",
			"addition/09.png", "addition/10.png", "addition/11.png",
			"addition/12.png", "addition/13.png", "addition/qiandao.png",
			"addition/16.png", "addition/17.png", "addition/18.png",
			"addition/19.png", BTN_SHOP_BUY, BTN_JIHUO };

	public static final String TEXT_LIJILINGQU = "text_lijilingqu.png";

	/**
	 * Ends with a comma, and TEXT_LIBAO_MSG2 finishes the sentence.
	 */
	public static final String TEXT_LIBAO_MSG1 = "道具不足,获得增加道具机会,";

	public static final String TEXT_LIBAO_MSG2 = "畅快通关旅程!";

}
