/*
 * Runs the in-game scene: it grows the play layer into view, announces each level with a sliding
 * banner, and then starts the star layer through showLevel. Pausing, game over and the
 * between-level reward all go through onPause, which dims the scene, blocks touch on the star and
 * UI layers and slides a LayerFightPause up; onResume slides it back down and clears the dimming.
 * Progress lives in the shared GameConfig fields. The scene tracks its state in curState, and
 * onKeyDown and onResume read it to decide what to do next.
 */
package com.zalvolio.popstar.scene;

import android.view.KeyEvent;

import com.zalvolio.popstar.layer.LayerFightPause;
import com.zalvolio.popstar.layer.LayerFightUI;
import com.zalvolio.popstar.layer.LayerStar;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.utils.FontRes;
import com.zalvolio.popstar.utils.ParticleManager;
import com.zalvolio.popstar.utils.ScoreManager;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.content.SceneBundle;
import com.orange.entity.IEntity;
import com.orange.entity.layer.MatchLayer;
import com.orange.entity.modifier.DelayModifier;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveByModifier;
import com.orange.entity.modifier.MoveXModifier;
import com.orange.entity.modifier.MoveYModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.modifier.SequenceEntityModifier;
import com.orange.entity.primitive.Rectangle;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.text.Text;
import com.orange.res.RegionRes;
import com.orange.util.color.Color;
import com.orange.util.modifier.IModifier;
import com.orange.util.modifier.ease.EaseBackIn;
import com.orange.util.modifier.ease.EaseBackInOut;
import com.orange.util.modifier.ease.EaseQuadIn;

public class SceneFight extends SceneBase{

	public MatchLayer fightLayer = null;		// 游戏层
	public LayerStar layerStar = null;	// 星星层
	public LayerFightUI layerFightUI = null;		// 游戏UI
	public LayerFightPause layerPause = null;		// 暂停层
	public LayerFightPause layerPause2 = null;		// 暂停层2
	public MatchLayer layerParticle = null;			// 粒子效果层

	public AnimatedSprite mc = null;
	Rectangle rect = null;
	
	/**
	 * NULL marks a popup that is still sliding in, so BACK is ignored until onPause's animation
	 * finishes and sets the real state.
	 */
	public sceneState curState = sceneState.NORMAL;	// 场景的当前状态
	public enum sceneState{
		NORMAL,
		PAUSE,
		LIBAO,
		NULL,
		GAMEOVER,
		TURNTABLE
	}

	@Override
    public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		
		// 游戏层
		fightLayer = new MatchLayer(this);
		// fightLayer holds the background, UI and star layers so that one scale modifier can zoom
		// all of them in or out together.
		attachChild(fightLayer);

		// 背景图
		AnimatedSprite bg_fight = new AnimatedSprite(0, 0, RegionRes.getRegion("bg_game_fight.jpg"),getVertexBufferObjectManager());
		fightLayer.attachChild(bg_fight);
		
		layerParticle = new MatchLayer(this);
		ParticleManager.getInstance().clear();
		attachChild(layerParticle);
		
		layerStar = new LayerStar(this);		// 星星层
		layerFightUI = new LayerFightUI(this);	// 游戏UI
		
		// 初始设置为可以触摸
		layerStar.setIgnoreTouch(false);
		layerFightUI.setIgnoreTouch(false);
		
		fightLayer.attachChild(layerFightUI);
		fightLayer.attachChild(layerStar);
		
        // 缩放动画
        fightLayer.setScale(0.01f);
        // Grows the play layer from 1% to full size over 0.2 s; the level banner and game start
        // only follow once this finishes.
        ScaleModifier scm = new ScaleModifier(0.2f,0.01f,1.0f,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				showLevel();
			}
		});
        fightLayer.registerEntityModifier(scm);
	}
	
	/**
	 * 进入下一关卡
	 * @param count		剩余星星个数
	 * @param isReset	是否重置游戏(true是，false否)
	 */
	public void nextLevel(int count,boolean isReset){
		
		// The score is reset before it is recorded below, so a restarted game's origin score is
		// whatever resetScore leaves.
		if (isReset) {
			layerFightUI.resetScore();
		}
		
		// 记录当前关卡分数
		GameConfig.curLevelScoreOrigin = GameConfig.score;
		
		// 更新关卡
		GameConfig.level++;
		
		// 更新目标分数
		layerFightUI.targetScore.setText(String.valueOf(ScoreManager.calculateTargetScore(GameConfig.level)));
		layerFightUI.level.setText(String.valueOf(GameConfig.level));
		layerStar.resetStars();
		
		// A reset goes straight to the level banner; otherwise the reward slide runs first and
		// leads to the turntable popup, whose close through onResume calls showLevel.
		if (isReset) {
			showLevel();
		}else{
			createRewords(count);	// 非重置时显示奖励
		}

	}
	
	/**
	 * 创建奖励界面
	 */
	public void createRewords(int count){
		// 奖励界面
		// ---- 剩余星星  奖励分数----
		Text rewords = new Text(0, getCentreY(), FontRes.getFont("hp_40"), "剩余"+count+"颗星星", getVertexBufferObjectManager());
		Text rewords2 = new Text(0, getCentreY(), FontRes.getFont("hp_40"), "奖励"+ScoreManager.rewardsScore(count)+"分", getVertexBufferObjectManager());
		MatchLayer layer = new MatchLayer(this);
		rewords.setCentrePosition(layer.getCentreX(), layer.getCentreY()-30);
		rewords2.setCentrePosition(layer.getCentreX(), layer.getCentreY()+30);
		// The layer starts one 640-wide screen to the right, slides to 0 in 0.5 s, rests for 0.8
		// s, then eases out to -640 in 0.4 s.
		layer.setPosition(640, 0);
		layer.attachChild(rewords);
		layer.attachChild(rewords2);
		attachChild(layer);
		
		MoveByModifier mbm = new MoveByModifier(0.5f,-640,0);
		MoveXModifier mxm = new MoveXModifier(0.4f,0,-640,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.detachSelf();
				// 显示转盘界面
				onPause(5);
			}
		},EaseQuadIn.getInstance());
		SequenceEntityModifier sem = new SequenceEntityModifier(mbm,new DelayModifier(0.8f),mxm);
		layer.registerEntityModifier(sem);
	}
	
	/**
	 * 游戏结束
	 */
	public void gameOver(){
		
		// 显示游戏暂停弹出
		onPause(4);
	}

	/**
	 * 显示关卡信息
	 */
	public void showLevel(){
		
		MatchLayer layer = new MatchLayer(this);
		// Each text's x is replaced just below so that it is centred within the layer; the layer
		// itself is then moved off the right edge.
		Text t = new Text(getRightX(), getCentreY()-30, FontRes.getFont("hp_40"), "关卡"+GameConfig.level, getVertexBufferObjectManager());
		Text t2 = new Text(getRightX(), getCentreY()+30, FontRes.getFont("hp_40"), "目标分数"+GameConfig.targetScore, getVertexBufferObjectManager());
		t.setPositionX(layer.getCentreX()-t.getWidthHalf());
		t2.setPositionX(layer.getCentreX()-t2.getWidthHalf());
		attachChild(layer);
		layer.attachChild(t);
		layer.attachChild(t2);
		layer.setPositionX(getRightX());

		// Same slide in, pause and slide out as the reward banner, but measured by the scene width
		// instead of a fixed 640.
		MoveByModifier mbm = new MoveByModifier(0.5f,-getWidth(),0);
		MoveXModifier mxm = new MoveXModifier(0.4f,0,-getWidth(),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.detachSelf();
				
				// 关卡显示完成后，转换场景状态和工具状态
				layerStar.gameStart();
				layerFightUI.changeAnimate(1);
			}
		},EaseQuadIn.getInstance());
		SequenceEntityModifier sem = new SequenceEntityModifier(mbm,new DelayModifier(0.8f),mxm);
		layer.registerEntityModifier(sem);
		
		// 播放开始音效
		SoundManager.playSound("readygo.mp3");
		
		// 第一关记录
		if (GameConfig.level == 1) {
			// The first level has no earlier score, so its origin score is set to 0.
			GameConfig.curLevelScoreOrigin = 0;
		}
	}
	
	/**
	 * 创建mc动画
	 */
	public void createMCAnimate(){
		// The sprite starts 280 to the left of x 0 and slides right by 280 in 0.2 s, so it comes
		// to rest at x 0.
		mc = new AnimatedSprite(-280, 250, "mc", getVertexBufferObjectManager());
		attachChild(mc);
				
		MoveByModifier mbm = new MoveByModifier(0.2f, 280, 0,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Uses a frame time of 100 and a loop count of 3; when the animation finishes the
				// sprite is sent away by removeMCAnimate.
				mc.animate(100, 3,new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}
					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}
					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
					}
					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						removeMCAnimate();
					}
				});
			}
		});
		
		mc.registerEntityModifier(mbm);
	}
	
	/**
	 * 移除mc动画
	 */
	public void removeMCAnimate(){
		if (mc != null) {
			// Slides the sprite 400 to the left over 0.3 s, taking it off screen from x 0, and
			// then detaches it; mc still refers to the sprite afterwards.
			MoveByModifier mbm = new MoveByModifier(0.3f,-400,0,new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					pItem.detachSelf();
				}
			});
			
			mc.registerEntityModifier(mbm);
		}
	}
	

	/**
	 * 暂停界面弹出
	 */
	public void onPause(final int...tags){
		
		// 屏蔽触摸
		rect = new Rectangle(0, 0, getWidth(), getHeight(), getVertexBufferObjectManager());
		rect.setColor(Color.BLACK);
		rect.setAlpha(0.7f);
		attachChild(rect);
		
		curState = sceneState.NULL;
		layerFightUI.setIgnoreTouch(true);
		layerStar.setIgnoreTouch(true);

		// The tags go to LayerFightPause, and callers must pass at least one, because the finish
		// callback reads tags[0].
		layerPause = new LayerFightPause(this,tags);
		layerPause.setPositionY(getBottomY());
		attachChild(layerPause);
		
        MoveYModifier mym = new MoveYModifier(0.5f,getBottomY(),0,new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				curState = sceneState.PAUSE;
				// Tags 1 to 4 end in LIBAO and tag 5 ends in TURNTABLE; any other tag ends in
				// PAUSE, the only state in which BACK calls onResume.
				if (tags[0] == 2 || tags[0] == 3 || tags[0] == 4 || tags[0] ==1) {
					curState = sceneState.LIBAO;
				}
				
				if (tags[0] == 5) {
					curState = sceneState.TURNTABLE;
				}
			}
		},EaseBackInOut.getInstance());
        layerPause.registerEntityModifier(mym);	
        
	}
	
	/**
	 * 暂停界面收回
	 */
	@Override
	public void onResume(){
		
		// Touch is allowed again right away, before the popup has finished sliding down.
		layerFightUI.setIgnoreTouch(false);
		layerStar.setIgnoreTouch(false);
		
        // Needs a layerPause from an earlier onPause, since the slide-out modifier is registered
        // on it.
        MoveYModifier mym = new MoveYModifier(0.5f,0,getBottomY(),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				if (rect != null) {
					rect.detachSelf();
				}
				
				if(layerPause != null){
					layerPause.detachSelf();
					layerPause = null;
				}
				
				// This check has to come before the state is set to NORMAL, because it is how the
				// turntable popup leads on to the next level.
				if (curState == sceneState.TURNTABLE) {
					showLevel();
				}
				
				// The state goes back to NORMAL only after the popup is gone, so BACK cannot open
				// a second popup while this one is leaving.
				curState = sceneState.NORMAL;
			}
		},EaseBackIn.getInstance());
        
        layerPause.registerEntityModifier(mym);
        
	}
	
	/**
	 * 返回菜单界面
	 */
	@Override
	public void backToMenu(){

		// 保存游戏数据
		UserData.saveData(GameConfig.isContinue, false);
		
		// 缩放动画
		ScaleModifier scm = new ScaleModifier(0.2f,1.0f,0.01f,new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				// The star layer's handler is removed before the scene is disposed and finished,
				// once the shrink has ended.
				layerStar.unregisterHandler();
				
				// 切换到菜单场景，并销毁当前场景
				startScene(SceneMenu.class);
				dispose();
				finish();
			}
		});
	    fightLayer.registerEntityModifier(scm);
	}
	
	@Override
	public boolean onKeyDown(int keyCode) {
		
		// BACK is always consumed, even when the state is neither NORMAL nor PAUSE and nothing
		// happens.
		boolean ret = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			if (curState == sceneState.NORMAL) {
				// 普通界面
				onPause(1);
			}else if(curState == sceneState.PAUSE){
				// 暂停界面
				onResume();
			}
			
			break;

		default:
			ret = super.onKeyDown(keyCode);
			break;
		}
		return ret;
	}

}
