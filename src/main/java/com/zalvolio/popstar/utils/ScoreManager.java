/*
 * Turns level numbers and star counts into scores: the target a level must reach, the bonus for
 * stars left over, the points for one cleared group, and the display of the running
 * GameConfig.score.
 */
package com.zalvolio.popstar.utils;

import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.orange.entity.text.Text;

/**
 * 分数管理
 */
public class ScoreManager {

	// 剩余星星少于此数时才有奖励
	private static final int REWARD_LIMIT = 10;

	/**
	 * Target score of a level: Res.LEVEL_SCORE for levels 1 to 30, after that the table's last
	 * step again for each level. Also sets GameConfig.targetScore.
	 */
	public static int calculateTargetScore(int level) {
		// Levels at or below the table length read the table directly, and level 0 or below is
		// clamped to the first entry. Past the end, the target grows by the gap between the last
		// two entries, so the table needs at least two. FightTest expects 89000 at level 30 and
		// 93000 at level 31, a step of 4000.
		int last = Res.LEVEL_SCORE.length;
		int target;
		if (level <= last) {
			target = Res.LEVEL_SCORE[Math.max(level, 1) - 1];
		} else {
			int step = Res.LEVEL_SCORE[last - 1] - Res.LEVEL_SCORE[last - 2];
			target = Res.LEVEL_SCORE[last - 1] + (level - last) * step;
		}
		GameConfig.targetScore = target;
		return target;
	}

	/**
	 * Bonus for the stars left at the end of a level: 2000 - 20 x count x count below 10, else 0.
	 */
	public static int rewardsScore(int count) {
		// With 9 stars left the bonus is 2000 - 20 x 81 = 380, and with 8 it is 720. At 10 the
		// formula itself gives 0, so this cut keeps larger counts from going negative.
		if (count >= REWARD_LIMIT) {
			return 0;
		}
		return 2000 - 20 * count * count;
	}

	/**
	 * Points of a group of count stars cleared at once: 5 x count x count.
	 */
	public static int dispelScore(int count) {
		// A group of three gives 5 x 9 = 45.
		return 5 * count * count;
	}

	/**
	 * Reads GameConfig.score only, so the caller must update that first.
	 */
	public static void updataScore(Text score) {
		score.setText(String.valueOf(GameConfig.score));
	}
}
