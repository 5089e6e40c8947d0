/*
 * Runs the board. A tap finds a star and then, according to curModel, clears its same-coloured
 * group, blows up the 3x3 around it or opens a colour picker. Clearing hides the stars, scores
 * them and calls collapse, which rewrites GameConfig.stars and each star's index and target at
 * once. The update handler then moves the sprites there, and once nothing moves and checkEnd is
 * set, checkLevelEnd chooses between the next level and game over. Taps are refused while anything
 * moves, so a tap is read only when every sprite sits at its cell.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.popstar.entity.Star;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.scene.SceneFight;
import com.zalvolio.popstar.utils.ParticleManager;
import com.zalvolio.popstar.utils.ScoreManager;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.engine.handler.IUpdateHandler;
import com.orange.entity.layer.Layer;
import com.orange.entity.layer.MatchLayer;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 星星层
 * The 10x10 board. GameConfig.stars holds the 100 cells row by row from the top left, index =
 * row * 10 + column; a cleared cell keeps its Star, invisible, so a save writes -1 for it.
 */
public class LayerStar extends MatchLayer {

	// 星星模式: 普通, 炸弹, 变色
	public enum ItemModel {
		NORMAL,
		BOOM,
		DISCOLOR
	}

	public static final int COLUMNS = 10;
	public static final int ROWS = 10;
	// 星星大小
	public static final int STAR_SIZE = 64;
	// 第一行星星的y坐标
	public static final float BOARD_TOP = 380;
	// 星星颜色个数
	public static final int COLOR_COUNT = 5;
	// 下落和左移速度(每秒像素)
	private static final float MOVE_SPEED = 1200;
	// 达到此连消个数时显示评语
	private static final int ART_COUNT = 8;

	// 是否可以点击星星
	public boolean touchEnabled = false;
	// 当前道具模式
	public ItemModel curModel = ItemModel.NORMAL;

	private final SceneFight pScene;
	private final Random random = new Random();
	// 星星移动结束后检查是否还有可消除的星星
	private boolean checkEnd = false;

	// 变色选择层
	private Layer paintLayer = null;
	/**
	 * The star the picker recolours; set by openPaint and cleared by closePaint.
	 */
	private Star paintStar = null;
	/**
	 * The picker's colour sprites in colour order, so a sprite's list index is the colour type it
	 * sets.
	 */
	private final List<AnimatedSprite> paintColors = new ArrayList<AnimatedSprite>();

	private final IUpdateHandler moveHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// The speed scales with frame time: at 60 frames a second each star moves up to 1200 /
			// 60 = 20 px per frame.
			moveStars(pSecondsElapsed * MOVE_SPEED);
			// The end check waits until the last star stops, so it sees the board as it is shown.
			if (checkEnd && !isMoving()) {
				checkEnd = false;
				checkLevelEnd();
			}
		}

		@Override
		public void reset() {
		}
	};

	public LayerStar(Scene scene) {
		super(scene);
		pScene = (SceneFight) scene;
		// One Star per cell, created once; later boards reuse them through placeStar.
		for (int i = 0; i < GameConfig.stars.length; i++) {
			Star star = new Star(0, 0, "star", getVertexBufferObjectManager());
			GameConfig.stars[i] = star;
			attachChild(star);
		}
		if (GameConfig.continueGame) {
			// 继续游戏: 恢复保存的星星, -1为空
			int[] saved = UserData.getStarsData();
			for (int i = 0; i < saved.length; i++) {
				// Each saved entry is a colour type or -1 for an empty cell, so the stars come
				// back at their cells with nothing to move.
				placeStar(GameConfig.stars[i], i, saved[i]);
			}
			// A restored board counts as a game in progress, just as a new one does in resetStars.
			GameConfig.isContinue = true;
		} else {
			resetStars();
		}
		registerUpdateHandler(moveHandler);
	}

	/**
	 * A new full board of random colours.
	 */
	public void resetStars() {
		closePaint();
		for (int i = 0; i < GameConfig.stars.length; i++) {
			placeStar(GameConfig.stars[i], i, random.nextInt(COLOR_COUNT));
		}
		// 游戏进行中, 可以保存进度
		GameConfig.isContinue = true;
	}

	/**
	 * Puts the star in cell index with the colour type; a type of -1 leaves the cell empty.
	 */
	private void placeStar(Star star, int index, int type) {
		// Position and target are both the cell itself, so the star is at rest and isMoving finds
		// nothing to do.
		star.setIndex(index);
		star.setPosition(cellX(index), cellY(index));
		star.setTargetY(cellY(index));
		star.setVisible(type >= 0);
		if (type >= 0) {
			setColor(star, type);
		}
	}

	private void setColor(Star star, int type) {
		star.setType(type);
		// The colour type doubles as the sprite's tile index.
		star.setCurrentTileIndex(type);
	}

	private static float cellX(int index) {
		// Index 23 is column 3, so x = 3 * 64 = 192; the row does not affect x.
		return index % COLUMNS * STAR_SIZE;
	}

	private static float cellY(int index) {
		// Integer division gives the row: index 23 is row 2, so y = 380 + 2 * 64 = 508.
		return BOARD_TOP + index / COLUMNS * STAR_SIZE;
	}

	/**
	 * After the level banner: taps reach the stars.
	 */
	public void gameStart() {
		// Taps stay off until this runs, and checkLevelEnd turns them off again.
		touchEnabled = true;
		// 恢复的星星可能已经没有可消除的
		checkEnd = true;
	}

	/**
	 * Every star left gets a new random colour; the reload count is spent by LayerFightUI.
	 */
	public void reloadStars() {
		for (Star star : GameConfig.stars) {
			if (star.isVisible()) {
				setColor(star, random.nextInt(COLOR_COUNT));
			}
		}
		// The new colours may leave no pair, in which case the level ends at the next check.
		checkEnd = true;
	}

	public void unregisterHandler() {
		// Stops both movement and the end check; stars in mid-move stay where they are.
		unregisterUpdateHandler(moveHandler);
	}

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the press counts, and nothing while stars move, so findStar and findGroup read
		// cells that match the sprites.
		if (isIgnoreTouch() || !touchEnabled || pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN
				|| isMoving()) {
			return false;
		}
		// While the picker is open every tap goes to it, even one on a star, and is consumed.
		if (paintLayer != null) {
			choosePaint(pTouchAreaLocalX, pTouchAreaLocalY);
			return true;
		}
		Star star = findStar(pTouchAreaLocalX, pTouchAreaLocalY);
		if (star == null) {
			return false;
		}
		// BOOM and DISCOLOR act on any single star; only NORMAL needs a group of two.
		switch (curModel) {
		case BOOM:
			boom(star);
			break;
		case DISCOLOR:
			openPaint(star);
			break;
		default:
			List<Star> group = findGroup(star);
			// 单个星星不能消除
			if (group.size() >= 2) {
				dispel(group);
				pScene.layerFightUI.changeAnimate(2);
				if (group.size() >= ART_COUNT) {
					pScene.layerFightUI.showArts();
				}
			}
			break;
		}
		return true;
	}

	private Star findStar(float x, float y) {
		for (Star star : GameConfig.stars) {
			// Hidden stars stay attached, so the visibility test stops taps on empty cells from
			// hitting them.
			if (star.isVisible() && star.contains(x, y)) {
				return star;
			}
		}
		return null;
	}

	/**
	 * The star and every star of its colour joined to it side by side.
	 */
	private List<Star> findGroup(Star first) {
		List<Star> group = new ArrayList<Star>();
		// Indexed by cell, it keeps a star from joining the group twice.
		boolean[] seen = new boolean[GameConfig.stars.length];
		seen[first.getIndex()] = true;
		group.add(first);
		// The list is also the queue: it grows while being walked, and the loop ends when no new
		// neighbour joins.
		for (int i = 0; i < group.size(); i++) {
			int index = group.get(i).getIndex();
			int column = index % COLUMNS;
			// Left and right are dropped at a row's ends, or else index 9 + 1 = 10 would wrap to
			// column 0 of row 1; up and down need no such test, because the bounds check below
			// drops indexes under 0 and past the last cell.
			int[] neighbours = { column > 0 ? index - 1 : -1, column < COLUMNS - 1 ? index + 1 : -1,
					index - COLUMNS, index + COLUMNS };
			for (int next : neighbours) {
				if (next >= 0 && next < GameConfig.stars.length && !seen[next]) {
					Star star = GameConfig.stars[next];
					if (sameColor(first, star)) {
						seen[next] = true;
						group.add(star);
					}
				}
			}
		}
		return group;
	}

	private static boolean sameColor(Star star, Star other) {
		return other.isVisible() && other.getType() == star.getType();
	}

	/**
	 * Whether two visible stars of one colour touch side by side anywhere.
	 */
	private boolean hasGroup() {
		Star[] stars = GameConfig.stars;
		for (int i = 0; i < stars.length; i++) {
			// Only the right and lower neighbours are tested, since every touching pair is found
			// from its left or upper star; the column test stops wrapping at row ends.
			if (stars[i].isVisible() && (i % COLUMNS < COLUMNS - 1 && sameColor(stars[i], stars[i + 1])
					|| i + COLUMNS < stars.length && sameColor(stars[i], stars[i + COLUMNS]))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears the stars, scores them and lets the rest fall and close to the left.
	 */
	private void dispel(List<Star> stars) {
		// The points depend on the group size alone and are worked out before the stars are
		// hidden.
		int points = ScoreManager.dispelScore(stars.size());
		for (Star star : stars) {
			star.setVisible(false);
			ParticleManager.getInstance().createBurst(pScene.layerParticle, star.getCentreX(),
					star.getCentreY(), star.getType(), getVertexBufferObjectManager());
		}
		SoundManager.playSound("pop.mp3");
		addScore(points);
		pScene.layerFightUI.changeDispelText(stars.size(), points);
		// collapse runs after the hiding, because it moves exactly the stars still visible.
		collapse();
		checkEnd = true;
	}

	/**
	 * Adds the points to the score; the high score follows when passed.
	 */
	public void addScore(int points) {
		GameConfig.score += points;
		ScoreManager.updataScore(pScene.layerFightUI.score);
		// Strictly greater, so tying the high score changes nothing.
		if (GameConfig.score > GameConfig.highScore) {
			GameConfig.highScore = GameConfig.score;
			pScene.layerFightUI.hightScore.setText(String.valueOf(GameConfig.highScore));
		}
	}

	/**
	 * Moves the cells: in each column the stars drop over the empty cells below them, then the
	 * columns left without stars close to the left. GameConfig.stars follows at once; the stars
	 * reach their new cells on the update handler.
	 */
	private void collapse() {
		// cells is the new board being built; empty collects the hidden stars, which fill every
		// cell no visible star reached.
		Star[] cells = new Star[GameConfig.stars.length];
		List<Star> empty = new ArrayList<Star>();
		int newColumn = 0;
		for (int column = 0; column < COLUMNS; column++) {
			// Rows are read bottom-up and refilled from the last row upward, so stars keep their
			// order as they fall; a column with stars in rows 9 and 5 sends them to rows 9 and 8.
			int newRow = ROWS - 1;
			for (int row = ROWS - 1; row >= 0; row--) {
				Star star = GameConfig.stars[row * COLUMNS + column];
				if (!star.isVisible()) {
					empty.add(star);
					continue;
				}
				int index = newRow * COLUMNS + newColumn;
				star.setIndex(index);
				star.setTargetY(cellY(index));
				cells[index] = star;
				newRow--;
			}
			// newRow has moved only if the column had a star; an all-empty column leaves newColumn
			// as it is, so the next column's stars shift one column left.
			if (newRow < ROWS - 1) {
				newColumn++;
			}
		}
		for (int index = 0; index < cells.length; index++) {
			if (cells[index] == null) {
				// One is always there: every star goes either into cells or into empty, so the
				// number of empties equals the number of unfilled cells.
				Star star = empty.remove(empty.size() - 1);
				// Placed straight at the empty cell and hidden, so only visible stars are
				// animated.
				placeStar(star, index, -1);
				cells[index] = star;
			}
		}
		// The shared array's order matches each star's new index at once, while the sprites still
		// sit at their old places.
		System.arraycopy(cells, 0, GameConfig.stars, 0, cells.length);
	}

	/**
	 * Moves the stars by up to step pixels, first down to their row, then left to their column.
	 */
	private void moveStars(float step) {
		for (Star star : GameConfig.stars) {
			// After collapse, stars only move down or left; the else-if makes a star finish
			// falling before it slides.
			if (star.getY() < star.getTargetY()) {
				star.setY(Math.min(star.getTargetY(), star.getY() + step));
			} else if (star.getX() > cellX(star.getIndex())) {
				star.setX(Math.max(cellX(star.getIndex()), star.getX() - step));
			}
		}
	}

	private boolean isMoving() {
		for (Star star : GameConfig.stars) {
			// Exact comparison works because moveStars clamps with min and max and so lands on the
			// target value itself.
			if (star.getY() != star.getTargetY() || star.getX() != cellX(star.getIndex())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * With no group of two left the level ends: the stars left earn the bonus, then the next level
	 * at or above the target, else game over.
	 */
	private void checkLevelEnd() {
		if (hasGroup()) {
			return;
		}
		// Taps stay off until gameStart runs again.
		touchEnabled = false;
		int count = 0;
		for (Star star : GameConfig.stars) {
			if (star.isVisible()) {
				count++;
			}
		}
		// The bonus is based on the stars left and is added before the target test, so it can lift
		// the score past the target.
		addScore(ScoreManager.rewardsScore(count));
		if (GameConfig.score >= GameConfig.targetScore) {
			pScene.nextLevel(count, false);
		} else {
			pScene.gameOver();
		}
	}

	/**
	 * 炸弹: clears the star and its neighbours in the 3x3 around it.
	 */
	private void boom(Star center) {
		int row = center.getIndex() / COLUMNS;
		int column = center.getIndex() % COLUMNS;
		List<Star> stars = new ArrayList<Star>();
		// Rows and columns are clipped at the edges: a star at index 0 covers rows 0 to 1 and
		// columns 0 to 1, four cells at most.
		for (int r = Math.max(row - 1, 0); r <= Math.min(row + 1, ROWS - 1); r++) {
			for (int c = Math.max(column - 1, 0); c <= Math.min(column + 1, COLUMNS - 1); c++) {
				Star star = GameConfig.stars[r * COLUMNS + c];
				// Only visible stars in the square are cleared, and the tapped star is always
				// among them because findStar returns only visible ones.
				if (star.isVisible()) {
					stars.add(star);
				}
			}
		}
		dispel(stars);
		LayerFightUI ui = pScene.layerFightUI;
		// Spends one bomb (the first position) and returns the board to normal taps.
		ui.addItem(-1);
		ui.resetSta(ui.btn_sta_layer, ui.tip_boom, ui.tip_boom_text);
		curModel = ItemModel.NORMAL;
	}

	/**
	 * 变色: the colour picker by the star, one choice per colour.
	 */
	private void openPaint(Star star) {
		paintStar = star;
		AnimatedSprite bg = new AnimatedSprite(0, 0, Res.PAINT_BG, getVertexBufferObjectManager());
		paintLayer = new Layer(bg.getWidth(), bg.getHeight(), getScene());
		paintLayer.attachChild(bg);
		AnimatedSprite arrow = new AnimatedSprite(0, 0, Res.PAINT_ARROW, getVertexBufferObjectManager());
		// 放在星星上方, 最上面一行放在下方
		boolean above = star.getY() - bg.getHeight() - arrow.getHeight() >= 0;
		// x is clamped so the picker stays inside the layer's width, even for a star in the first
		// or last column.
		float x = Math.max(0, Math.min(getWidth() - bg.getWidth(), star.getCentreX() - bg.getWidthHalf()));
		float y = above ? star.getY() - bg.getHeight() - arrow.getHeight()
				: star.getY() + STAR_SIZE + arrow.getHeight();
		paintLayer.setPosition(x, y);
		// The arrow's x is the star's centre in the picker's own coordinates, so it still points
		// at the star after x was clamped; it sits just below the background when the picker is
		// above the star, and just above it otherwise.
		arrow.setCentrePosition(star.getCentreX() - x,
				above ? bg.getHeight() + arrow.getHeightHalf() : -arrow.getHeightHalf());
		paintLayer.attachChild(arrow);
		// The five 64 px colours take 320 px, and the rest of the background's width is split into
		// six equal gaps, one at each end and four between.
		float gap = (bg.getWidth() - COLOR_COUNT * STAR_SIZE) / (COLOR_COUNT + 1);
		for (int type = 0; type < COLOR_COUNT; type++) {
			AnimatedSprite color = new AnimatedSprite(0, 0, "star", getVertexBufferObjectManager());
			color.setCurrentTileIndex(type);
			// Colour type t sits at gap + t * (64 + gap), centred vertically in the background.
			color.setPosition(gap + type * (STAR_SIZE + gap), (bg.getHeight() - STAR_SIZE) / 2);
			paintLayer.attachChild(color);
			paintColors.add(color);
		}
		// Attached last, so the picker is drawn over the stars.
		attachChild(paintLayer);
	}

	/**
	 * A tap on a colour recolours the star and spends a brush; any other tap closes the picker.
	 */
	private void choosePaint(float x, float y) {
		for (int type = 0; type < paintColors.size(); type++) {
			if (paintColors.get(type).contains(x, y)) {
				setColor(paintStar, type);
				LayerFightUI ui = pScene.layerFightUI;
				ui.addItem(0, -1);
				ui.resetSta(ui.btn_sta_layer, ui.tip_discoloration, ui.tip_discoloration_text);
				// Only a chosen colour spends the brush and leaves DISCOLOR; a tap elsewhere
				// closes the picker but keeps DISCOLOR, so the next star tapped opens it again.
				curModel = ItemModel.NORMAL;
				// Recolouring can make or break pairs, so the end check runs once nothing moves.
				checkEnd = true;
				break;
			}
		}
		closePaint();
	}

	private void closePaint() {
		// Also works with no picker open, which resetStars relies on.
		if (paintLayer != null) {
			paintLayer.detachSelf();
			paintLayer = null;
		}
		paintStar = null;
		paintColors.clear();
	}
}
