/*
 * Builds one of three popup panels on a MatchLayer over a SceneBase, chosen by the constructor
 * tag: a daily reward bag, a five-row leaderboard, or a rank panel comparing the player's high
 * score with a previous score. Each builder attaches its sprites, texts and buttons once, at
 * construction. Its buttons return control through pScene.onResume or pScene.backToMenu. The daily
 * bag reads and updates the static GameConfig reward counters and persists them with
 * UserData.saveData. The rank views derive a rank from a score through the level table in
 * Res.LEVEL_SCORE, both inside createRank and in getRank.
 */
package com.zalvolio.popstar.layer;

import com.zalvolio.factory.ActionFactory;
import com.zalvolio.popstar.entity.ScaleButton;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.Res;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.scene.SceneBase;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.entity.layer.MatchLayer;
import com.orange.entity.scene.Scene;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.entity.text.Text;

public class LayerAdition extends MatchLayer {
	/**
	 * Owning scene, cast from the constructor argument; every close or claim button calls back
	 * into it, so passing a Scene that is not a SceneBase makes the constructor throw
	 * ClassCastException.
	 */
	final SceneBase pScene;
	
	public LayerAdition(Scene pScene, int tag) {
		super(pScene);
		this.pScene = (SceneBase) pScene;
		// Tag 1 builds the daily bag. Tags 2 and 3 build the same leaderboard and differ only in
		// whether closing resumes the scene or returns to the menu. Tag 4 builds the rank-up
		// panel, and any other tag leaves the layer empty.
		if (tag == 1) {
			createDailyBag();
		}else if (tag == 2) {  //排行榜
			createRank(1);
		}else if (tag == 3) {
			createRank(2);
		}else if (tag == 4) { //排行榜
			createUpRank();
		}
	}
	
	public void createDailyBag() {
		AnimatedSprite bg = new AnimatedSprite(0, 0, "addition/10.png", getVertexBufferObjectManager());
		bg.setCentrePosition(320, 568);
		attachChild(bg);
		
		ScaleButton close = new ScaleButton(0, 0, "addition/02.png", getVertexBufferObjectManager());
		// Placed relative to the background's right-hand point, so it moves with the panel.
		close.setCentrePosition(bg.getRightX() - 15, bg.getRightY() + 30);
		attachChild(close);
		close.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				SoundManager.playSound("select.mp3");
				pScene.onResume();
			}
		});
		
		ButtonSprite lingqu;
		// A matching stored date means today's reward is already taken, so the plain ButtonSprite
		// with image 16 is shown; otherwise the pressable ScaleButton with image 12 is used.
		if (GameConfig.date.equals(UserData.getDate())) {
			lingqu = new ButtonSprite(0, 0, "addition/16.png", getVertexBufferObjectManager());
		}else {
			
			lingqu = new ScaleButton(0, 0, "addition/12.png", getVertexBufferObjectManager());
		}
		lingqu.setCentrePosition(320, bg.getBottomY() - 20);
		attachChild(lingqu);
		lingqu.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The date is checked again on click, so taps on the already-claimed button do
				// nothing.
				if (!GameConfig.date.equals(UserData.getDate())) {
					SoundManager.playSound("select.mp3");
					// Taking the count modulo 9 before incrementing makes it cycle through the
					// nine rewards. For example, 8 becomes 9, and 9 becomes 1.
					GameConfig.dbCount %= 9;
					GameConfig.dbCount++;
					int times = 1;
					// Slots 5 to 9 give double rewards, matching the "*2" labels drawn for grid
					// indices 4 to 8.
					if (GameConfig.dbCount >= 5) {
						times = 2;
					}
					// Slot number dbCount matches the image at reword index dbCount - 1; slots 4
					// and 9 are the package that adds all three items, so slot 9 adds 2 of each.
					if (GameConfig.dbCount == 1 || GameConfig.dbCount == 5) {
						GameConfig.item_count_discolor += 1 * times;
					}else if (GameConfig.dbCount == 2 || GameConfig.dbCount == 7 || GameConfig.dbCount == 8) {
						GameConfig.item_count_boom += 1 * times;
					}else if (GameConfig.dbCount == 3 || GameConfig.dbCount == 6) {
						GameConfig.item_count_reload += 1 * times;
					}else if (GameConfig.dbCount == 4 || GameConfig.dbCount == 9) {
						GameConfig.item_count_boom += 1 * times;
						GameConfig.item_count_discolor += 1 * times;
						GameConfig.item_count_reload += 1 * times;
					}
					
					// Persists the updated counters before the scene resumes; the second argument
					// is true on every claim.
					UserData.saveData(GameConfig.isContinue, true);
					pScene.onResume();
				}
			}
		});
		
		// Nine reward images in claim order: index i shows the reward for dbCount i + 1, so this
		// list must stay in step with the branches in the click handler.
		String[] reword = {"sta_discoloration", "sta_boom", "sta_reload",
						   "sta_package", "sta_discoloration", "sta_reload",
						   "sta_boom", "sta_boom", "sta_package"};
		for (int i = 0; i < reword.length; i++) {
			String str = reword[i];
			AnimatedSprite as = new AnimatedSprite(0, 0, str, getVertexBufferObjectManager());
			// Lays the slots out as a 3 by 3 grid with 160 px columns and 145 px rows; for example
			// i = 5 is column 2, row 1, centred at (482, 575).
			as.setCentrePosition(i%3 * 160 + 162, i/3 *145 + 430);
			// The two package images are drawn at 80 percent scale.
			if (i == 3 || i == 8) {
				as.setScale(0.8f);
			}
			attachChild(as);
			
			String count = "*1";
			if (i >= 4) {
				count = "*2";
			}
			Text t = new Text(0, 0, FontRes.getFont("wr_36"), 
					count, getVertexBufferObjectManager());
			t.setCentrePosition(i%3 * 160 + 142 + 68, i/3 *145 + 430 + 20);
			attachChild(t);
			// Overlays image 11 on every slot already claimed in the current cycle: with dbCount
			// 3, slots 0 to 2 are marked; a stored 9 marks all nine until the next claim wraps it
			// to 1.
			if (i < GameConfig.dbCount) {
				AnimatedSprite as2 = new AnimatedSprite(0, 0, "addition/11.png", getVertexBufferObjectManager());
				as2.setCentrePosition(i%3 * 160 + 142 + 40, i/3 *145 + 430 + 20);
				attachChild(as2);
			}
		}
	}

	/**
	 * Draws a fixed five-row leaderboard of four preset entries plus the player. tag only selects
	 * the close action: 1 resumes the scene, anything else returns to the menu.
	 */
	public void createRank(int tag) {
		AnimatedSprite bg = new AnimatedSprite(0, 0, "addition/01.png", getVertexBufferObjectManager());
		bg.setCentrePosition(320, 568);
		attachChild(bg);
		
		ScaleButton close = new ScaleButton(0, 0, "addition/02.png", getVertexBufferObjectManager());
		close.setCentrePosition(bg.getRightX() - 15, bg.getRightY() + 30);
		attachChild(close);
		close.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				SoundManager.playSound("select.mp3");
				if (tag == 1) {
					pScene.onResume();
				}else {
					pScene.backToMenu();
				}
			}
		});
		
		String[] rankIcons = {"addition/04.png", "addition/05.png", "addition/06.png", "addition/07.png", "addition/07.png"};
		String[] rowIcons = {"addition/03.png", "addition/03.png", "addition/03.png", "addition/03.png", "addition/03.png"};
		String[] rankNames = {">兜兜有糖<",  '单'+"纯#"+'爱'+"情",  "嘴咬兔兔+", "棒棒糖"+ '小'+"子", "你"};
		
		// Maps each displayed row to an entry in rankNames and scores, where entry 4 is the
		// player. Element 0 keeps its default 0 until a branch below sets it.
		int[] nameIndex = new int[5];
		nameIndex[1] = 1;
		nameIndex[2] = 2;
		nameIndex[3] = 3;
		nameIndex[4] = 4;
		
		int[] scores = {89000, 85000, 81000, 77000, GameConfig.highScore};
		
		int level = 1;
		int rank;
		// level ends as i + 2 for the last index whose threshold the high score reaches, or stays
		// 1 if none is reached.
		for (int i = 0; i < Res.LEVEL_SCORE.length; i++) {
			if (GameConfig.highScore>= Res.LEVEL_SCORE[i]) {
				level = i + 2;
			}
		}
		
		// Levels 27 to 30 and above put the player in rows 4 to 1 and shift the preset entries
		// down; level 28 gives rank 3 and row order 0, 1, player, 2, 3. Lower levels keep the
		// player fifth with a computed rank: level 1 gives 29 * 100 + 44 + 1 = 2945 and level 26
		// gives 470, so this branch never yields a rank under 470. getRank repeats this mapping,
		// so the two must change together.
		if (level >= 30) {
			rank = 1;
			nameIndex[0] = 4;
			nameIndex[1] = 0;
			nameIndex[2] = 1;
			nameIndex[3] = 2;
			nameIndex[4] = 3;
		}else if (level == 29) {
			rank = 2;
			nameIndex[0] = 0;
			nameIndex[1] = 4;
			nameIndex[2] = 1;
			nameIndex[3] = 2;
			nameIndex[4] = 3;
		}else if (level == 28) {
			rank = 3;
			nameIndex[0] = 0;
			nameIndex[1] = 1;
			nameIndex[2] = 4;
			nameIndex[3] = 2;
			nameIndex[4] = 3;
		}else if (level == 27) {
			rank = 4;
			nameIndex[0] = 0;
			nameIndex[1] = 1;
			nameIndex[2] = 2;
			nameIndex[3] = 4;
			nameIndex[4] = 3;
		}else {
			rank = (30 - level) * 100 + 44 + level;
			nameIndex[0] = 0;
			nameIndex[1] = 1;
			nameIndex[2] = 2;
			nameIndex[3] = 3;
			nameIndex[4] = 4;
		}
		
		// The player's row gets highlight image 08: its own row when ranked 1 to 4, otherwise the
		// fifth row.
		if (rank <= 4) {
			rowIcons[rank - 1] = "addition/08.png";
		}else {
			rowIcons[4] = "addition/08.png";
		}
		
		for (int i=0; i<5; i++) {
			AnimatedSprite rowSprite = new AnimatedSprite(0, 0, rowIcons[i], getVertexBufferObjectManager());
			// Rows are 130 px apart when the player is in the top rows and 120 px when the fifth
			// row is pushed down to leave room for the dots.
			int offsetY = 120;
			if (rank <= 5) {
				offsetY = 130;
			}
			if (i<4) {
				rowSprite.setCentrePosition(320, i * offsetY + 250 + 30);
				attachChild(rowSprite);
			}else {
				rowSprite.setCentrePosition(320, i * offsetY + 350 + 30);
				attachChild(rowSprite);
				
				// For a distant rank the fifth row sits 100 px lower, with three dot images 80,
				// 110 and 140 px above it. With rank 470, rows 0 to 3 are at y 280 to 640, the
				// player is at 860 and the dots are at 780, 750 and 720. Otherwise the row moves
				// back into line at 4 * 130 + 280 = 800.
				if (rank > 5) {
					for (int j=0; j<3; j++) {
						AnimatedSprite point = new AnimatedSprite(0, 0, "addition/09.png", getVertexBufferObjectManager());
						point.setCentrePosition(rowSprite.getCentreX(), rowSprite.getCentreY() - 50 - 30 - j*30);
						attachChild(point);
					}
				}else {
					rowSprite.setCentrePosition(320, i * offsetY + 250 + 30);
				}
			}
			
			AnimatedSprite iconSprite = new AnimatedSprite(0, 0, rankIcons[i], getVertexBufferObjectManager());
			iconSprite.setCentrePosition(148, rowSprite.getCentreY());
			attachChild(iconSprite);
			
			// Rows 3 and 4 share the plain image 07, so their rank numbers are printed on top; the
			// first three rows use their own images.
			if (i == 3) {
				Text rankText = new Text(0, 0, FontRes.getFont("wr_36"), "4", 
					getVertexBufferObjectManager());
				rankText.setCentrePosition(148, rowSprite.getCentreY() + 30);
				rankText.setScale(1.2f);
				attachChild(rankText);
			}
			
			if (i == 4) {
				String rankString = rank + "";
				// When the player is in the top four, the fifth row holds a preset entry and is
				// labelled 5 instead.
				if (rank < 5) {
					rankString = "5";
				}
				Text rankText = new Text(0, 0, FontRes.getFont("wr_36"), rankString, 
						getVertexBufferObjectManager());
				rankText.setCentrePosition(148, rowSprite.getCentreY() + 30);
				rankText.setScale(1.2f);
				attachChild(rankText);
			}
			
			// Name and score both go through nameIndex, so the row order chosen above decides
			// which entry each row shows.
			Text scoreText = new Text(0, 0, FontRes.getFont("wr_36"), scores[nameIndex[i]] +"分", 
					getVertexBufferObjectManager());
			scoreText.setCentrePosition(rowSprite.getCentreX() + 30, rowSprite.getCentreY() + 24);
			scoreText.setScale(1.1f);
			attachChild(scoreText);
			
			Text nameText = new Text(0, 0, FontRes.getFont("wr_36"), rankNames[nameIndex[i]], 
					getVertexBufferObjectManager());
			nameText.setCentrePosition(rowSprite.getCentreX() + 30, rowSprite.getCentreY() - 24);
			nameText.setScale(1.1f);
			attachChild(nameText);
		}
	}
	
	/**
	 * Shows the rank icon for the high score, a pulsing highlighted row for that score, then an
	 * arrow and a plain row for UserData.getPreScore, each ranked by getRank. Closing always
	 * returns to the menu.
	 */
	public void createUpRank() {
		AnimatedSprite bg = new AnimatedSprite(0, 0, "addition/01.png", getVertexBufferObjectManager());
		bg.setCentrePosition(320, 568);
		attachChild(bg);
		
		ScaleButton close = new ScaleButton(0, 0, "addition/02.png", getVertexBufferObjectManager());
		close.setCentrePosition(bg.getRightX() - 15, bg.getRightY() + 30);
		attachChild(close);
		close.setOnClickListener(new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				SoundManager.playSound("select.mp3");
				pScene.backToMenu();
			}
		});
		
		String[] rankIcons = {"addition/04.png", "addition/05.png", "addition/06.png", "addition/07.png"};
		AnimatedSprite myRankIcon;
		int rank = getRank(GameConfig.highScore);
		// getRank returns 1 to 4 or at least 470, so ranks 1 to 3 use their own images, and any
		// rank from 4 up uses image 07 with the number printed over it.
		if (rank>= 4) {
			myRankIcon = new AnimatedSprite(0, 0, rankIcons[3], getVertexBufferObjectManager());
		}else {
			myRankIcon = new AnimatedSprite(0, 0, rankIcons[rank - 1], getVertexBufferObjectManager());
		}
		myRankIcon.setCentrePosition(bg.getCentreX() + 90, bg.getCentreY() - 250);
		attachChild(myRankIcon);
		
		if (rank>= 4) {
			Text rankText = new Text(0, 0, FontRes.getFont("wr_36"), rank +"", 
					getVertexBufferObjectManager());
			rankText.setCentrePosition(bg.getCentreX() + 90, myRankIcon.getCentreY() + 30);
			rankText.setScale(1.2f);
			attachChild(rankText);
		}
		
		AnimatedSprite top = new AnimatedSprite(0, 0, "addition/17.png", getVertexBufferObjectManager());
		top.setCentrePosition(bg.getCentreX(), bg.getCentreY() - 150);
		attachChild(top);
		
		AnimatedSprite title = new AnimatedSprite(0, 0, "addition/18.png", getVertexBufferObjectManager());
		title.setCentrePosition(bg.getCentreX() - 50, bg.getCentreY() - 250);
		attachChild(title);
		
		// The highlighted row is built in its own nested layer so the looping scale action below
		// pulses its background, icon and texts together.
		MatchLayer selfLayer = new MatchLayer(pScene);
		attachChild(selfLayer);
		
		AnimatedSprite selfBg = new AnimatedSprite(0, 0, "addition/08.png", getVertexBufferObjectManager());
		selfBg.setCentrePosition(selfLayer.getCentreX(), selfLayer.getCentreY());
		selfLayer.attachChild(selfBg);
		
		AnimatedSprite rowSprite;
		if (rank >= 4) {
			rowSprite = new AnimatedSprite(0, 0, rankIcons[3], getVertexBufferObjectManager());
		}else {
			rowSprite = new AnimatedSprite(0, 0, rankIcons[rank - 1], getVertexBufferObjectManager());
		}
		
		rowSprite.setCentrePosition(148, selfBg.getCentreY());
		selfLayer.attachChild(rowSprite);
		
		if (rank >= 4) {
			Text rankText = new Text(0, 0, FontRes.getFont("wr_36"), rank + "", 
					getVertexBufferObjectManager());
			rankText.setCentrePosition(148, selfBg.getCentreY() + 30);
			rankText.setScale(1.2f);
			selfLayer.attachChild(rankText);
		}
		
		Text nameText = new Text(0, 0, FontRes.getFont("wr_36"), "你", 
				getVertexBufferObjectManager());
		nameText.setCentrePosition(selfBg.getCentreX() + 30, selfBg.getCentreY() - 24);
		nameText.setScale(1.1f);
		selfLayer.attachChild(nameText);
		
		Text scoreText = new Text(0, 0, FontRes.getFont("wr_36"), GameConfig.highScore +"分", 
				getVertexBufferObjectManager());
		scoreText.setCentrePosition(selfBg.getCentreX() + 30, selfBg.getCentreY() + 24);
		scoreText.setScale(1.1f);
		selfLayer.attachChild(scoreText);
		ActionFactory.addLoopScaleAction(selfLayer, 0.9f, 0.9f, 1.1f, 1.1f);
		
		AnimatedSprite arrow = new AnimatedSprite(0, 0, "addition/19.png", getVertexBufferObjectManager());
		arrow.setCentrePosition(320, 708);
		attachChild(arrow);
		
		AnimatedSprite preBg = new AnimatedSprite(0, 0, "addition/03.png", getVertexBufferObjectManager());
		preBg.setCentrePosition(getCentreX(), getCentreY() + 270);
		attachChild(preBg);
		
		// rank and rowSprite are reused for the previous score; the sprites already attached stay
		// in place, because reassigning a local does not detach them.
		rank = getRank(UserData.getPreScore());
		if (rank >= 4) {
			rowSprite = new AnimatedSprite(0, 0, rankIcons[3], getVertexBufferObjectManager());
		}else {
			rowSprite = new AnimatedSprite(0, 0, rankIcons[rank - 1], getVertexBufferObjectManager());
		}
		rowSprite.setCentrePosition(148, preBg.getCentreY());
		attachChild(rowSprite);
		
		if (rank >= 4) {
			Text rankText = new Text(0, 0, FontRes.getFont("wr_36"), rank + "", 
					getVertexBufferObjectManager());
			rankText.setCentrePosition(148, preBg.getCentreY() + 30);
			rankText.setScale(1.2f);
			attachChild(rankText);
		}
		
		Text nameText2 = new Text(0, 0, FontRes.getFont("wr_36"), "你", 
				getVertexBufferObjectManager());
		nameText2.setCentrePosition(preBg.getCentreX() + 30, preBg.getCentreY() - 24);
		nameText2.setScale(1.1f);
		attachChild(nameText2);
		
		Text sc = new Text(0, 0, FontRes.getFont("wr_36"), UserData.getPreScore() + "分", 
				getVertexBufferObjectManager());
		sc.setCentrePosition(preBg.getCentreX() + 30, preBg.getCentreY()+ 24);
		sc.setScale(1.1f);
		attachChild(sc);
	}
	
	/**
	 * Maps a score to a leaderboard rank the same way createRank does: levels 30 and above, 29, 28
	 * and 27 give ranks 1 to 4, and lower levels give (30 - level) * 100 + 44 + level, so level 10
	 * gives 2054.
	 */
	private int getRank(int score) {
		int level = 1;
		int rank;
		for (int i = 0; i < Res.LEVEL_SCORE.length; i++) {
			if (score>= Res.LEVEL_SCORE[i]) {
				level = i + 2;
			}
		}
		
		if (level >= 30) {
			rank = 1;
		}else if (level == 29) {
			rank = 2;
		}else if (level == 28) {
			rank = 3;
		}else if (level == 27) {
			rank = 4;
		}else {
			rank = (30 - level) * 100 + 44 + level;
		}
		return rank;
	}
}
