/*
 * Builds the main menu: one layer holds the background, particles, logo and buttons, and scales
 * from 0.01 to full size when the scene is created. The start button, or the continue sprite,
 * calls goToFight, which shrinks the layer and then switches to the fight scene. Every other
 * button calls onPause with tags, which slides a LayerMenuPause popup up from the bottom and
 * blocks input; onResume slides it back down and removes it. curState records whether a popup is
 * settled, animating or absent, and the back key acts on that state.
 */
package com.zalvolio.popstar.scene;

import android.view.KeyEvent;

import com.zalvolio.factory.ActionFactory;
import com.zalvolio.popstar.entity.ScaleButton;
import com.zalvolio.popstar.layer.LayerMenuPause;
import com.zalvolio.popstar.res.GameConfig;
import com.zalvolio.popstar.res.UserData;
import com.zalvolio.popstar.utils.ParticleManager;
import com.zalvolio.popstar.utils.SoundManager;
import com.orange.content.SceneBundle;
import com.orange.entity.IEntity;
import com.orange.entity.layer.Layer;
import com.orange.entity.modifier.IEntityModifier;
import com.orange.entity.modifier.MoveYModifier;
import com.orange.entity.modifier.ScaleModifier;
import com.orange.entity.sprite.AnimatedSprite;
import com.orange.entity.sprite.ButtonSprite;
import com.orange.input.touch.TouchEvent;
import com.orange.opengl.vbo.VertexBufferObjectManager;
import com.orange.res.RegionRes;
import com.orange.util.modifier.IModifier;
import com.orange.util.modifier.ease.EaseBackIn;
import com.orange.util.modifier.ease.EaseBackInOut;

/**
 * 游戏主菜单
 *
 */

public class SceneMenu extends SceneBase implements ButtonSprite.OnClickListener {

	/**
	 * Parent of every menu entity and of the popup, and the entity that the intro and exit scale
	 * animations run on.
	 */
	private Layer menuLayer = null;
	private VertexBufferObjectManager pVO = null;
	private ButtonSprite btnStart = null;
	private AnimatedSprite logo = null;
	public ScaleButton libao = null;
	public ScaleButton newLibao = null;
	public AnimatedSprite share = null;
	private ButtonSprite close = null;
	private ButtonSprite help = null;
	private ButtonSprite sound_on = null;
	private ButtonSprite sound_off = null;
	private ScaleButton meirilibao = null;
	private ScaleButton rank = null;
	/**
	 * Stays null unless a saved game exists; onTouch checks for null before hit-testing it.
	 */
	private AnimatedSprite resume_animate = null;

	/**
	 * 游戏状态
	 *
	 */
	LayerMenuPause layerPause = null;
	/**
	 * NORMAL when no popup is shown, PAUSE once a popup has finished sliding in, and NULL while a
	 * popup is animating or is one that back must not close; onKeyDown reads this.
	 */
	public sceneState curState = sceneState.NORMAL;

	public enum sceneState {
		NORMAL, // 正常
		PAUSE, // 暂停
		LIBAO, // 礼包
		NULL
	}

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);
		// 游戏主菜单分层
		menuLayer = new Layer(getWidth(), getHeight(), this);
		pVO = getVertexBufferObjectManager();
		// 用AnimatedSprite做背景
		AnimatedSprite bg_menu = new AnimatedSprite(0, 0,
				RegionRes.getRegion("bg_game_start.jpg"), pVO);

		// 开始游戏
		btnStart = new ButtonSprite(0, 0, "btn_game_start", pVO);
		btnStart.setCentrePosition(getCentreX(), getCentreY());

		btnStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				SoundManager.playSound("select.mp3");
				// 初始化一个新的游戏
				GameConfig.continueGame = false;

				// With a saved game, the start button opens popup tags (1, 2) instead of starting;
				// otherwise level and score reset to 1 and 0 and are saved before the switch.
				if (!GameConfig.isContinue) {
					GameConfig.level = 1;
					GameConfig.score = 0;
					UserData.saveData(GameConfig.isContinue, false, true);
					// 这里是跳转场景
					goToFight();
				} else if (GameConfig.isContinue) {
					onPause(1, 2);
				}
			}
		});
		
		// 开始按钮的循环缩放
		
		ActionFactory.addLoopScaleAction(btnStart, 1, 1, 0.8f, 0.8f);

		// Logo
		logo = new AnimatedSprite(0, 0, "game_logo.png", pVO);
		logo.setCentrePosition(getCentreX(), getCentreY() - 200);

		// 礼包
		libao = new ScaleButton(0, 0, "sta_package", pVO);
		libao.setBottomPosition(getBottomX() - 60, getBottomY() - 60);

		// 关闭
		close = new ButtonSprite(0, 0, "btn_close", pVO);
		close.setRightPosition(getRightX() - 10, 10);

		// 帮助
		help = new ButtonSprite(0, 0, "btn_help", pVO);
		help.setLeftPosition(getLeftX() + 120, getLeftY() - 50);

		// 新手礼包
		newLibao = new ScaleButton(0, 0, "ico_libao_xinshou.png", pVO);
		newLibao.setBottomPosition(getBottomX() - 50, getBottomY() - 430);

		// 声音控制按钮
		sound_on = new ButtonSprite(0, 0, "btn_sound_on", pVO);
		sound_off = new ButtonSprite(0, 0, "btn_sound_off", pVO);
		// Both sound buttons sit at the same spot, and exactly one is visible, matching
		// GameConfig.sound; onClick swaps them.
		sound_on.setPosition(help.getX() - 100, help.getY());
		sound_off.setPosition(sound_on.getX(), sound_on.getY());
		sound_on.setVisible(GameConfig.sound);
		sound_off.setVisible(!GameConfig.sound);

		meirilibao = new ScaleButton(0, 0, "addition/qiandao.png", pVO);
		meirilibao.setCentrePosition(540, 600);
		
		rank = new ScaleButton(0, 0, "addition/13.png", pVO);
		rank.setCentrePosition(540, 750);
		
		// 添加按钮的监听事件
		close.setOnClickListener(this);
		help.setOnClickListener(this);
		sound_on.setOnClickListener(this);
		sound_off.setOnClickListener(this);
		meirilibao.setOnClickListener(this);
		rank.setOnClickListener(this);
		// 将menuLayer父容器设置为当前scene的子容器
		attachChild(menuLayer);
		// 将游戏主菜单种类依次添加到menuLayer中
		menuLayer.attachChild(bg_menu);

		// 设置游戏星星闪耀的个数
		for (int i = 0; i < 5; i++) {
			// Creates five menu particles, attached after the background so they are added on top
			// of it.
			ParticleManager.getInstance().createMenuParticle(menuLayer, 1, pVO);
		}

		menuLayer.attachChild(btnStart, 2);
		menuLayer.attachChild(logo, 2);
		menuLayer.attachChild(close, 2);
		menuLayer.attachChild(help, 2);
		menuLayer.attachChild(sound_on, 2);
		menuLayer.attachChild(sound_off, 2);

		// 判断是否显示礼包
		if (GameConfig.isShowLibao) {
			menuLayer.attachChild(libao, 2);
			libao.setOnClickListener(this);
		}
		// 判断是否显示新手礼包
		if (GameConfig.isShowNewLibao) {
			menuLayer.attachChild(newLibao, 2);
			newLibao.setOnClickListener(this);

			// share is created only on this branch, so it stays null when the starter gift is
			// hidden.
			share = new AnimatedSprite(0, 0, "icon_starshare", pVO);
			ActionFactory.addLoopJump(share, newLibao.getX() + 20,
					newLibao.getY() + 30);
			menuLayer.attachChild(share);
		}
		
		menuLayer.attachChild(meirilibao);
		menuLayer.attachChild(rank);

		// 设置menuLayer的缩放倍数为0.01
		menuLayer.setScale(0.01f);
		// 设置缩放修饰符的具体数值
		ScaleModifier sm = new ScaleModifier(0.2f, 0.01f, 1.0f,
				new IEntityModifier.IEntityModifierListener() {
					// 缩放修饰符开始修饰时，调用&缩放修饰符结束修饰时，调用
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					// When the intro scale ends, the check-in popup (tag 5) opens if the saved
					// date differs from GameConfig.date; clearing isShowDB stops it from opening
					// again on later menu visits in the same run.
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// 日期与保存的不同时，显示签到界面
						if (!GameConfig.date.equals(UserData.getDate())
								&& GameConfig.isShowDB) {
							onPause(5);
							GameConfig.isShowDB = false;
						}
					}
				});
		// 对menuLayer注册缩放修饰符
		menuLayer.registerEntityModifier(sm);

		// 设置是否忽略场景的点击事件
		setIgnoreTouch(false);
		// 判断是否有继续游戏
		if (GameConfig.isContinue) {
			createContinueAnimated();
		}
		// The jump action is applied to libao even when it was not attached.
		ActionFactory.addLoopJumpJitterAction(libao, menuLayer);
		ActionFactory.addLoopScaleAction(newLibao, 1, 1, 0.8f, 0.8f);
	}

	@Override
	public boolean onTouch(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// While a popup is open, touch is ignored, so the continue sprite cannot be tapped through
		// the popup.
		if (isIgnoreTouch()) {
			return super.onTouch(pSceneTouchEvent, pTouchAreaLocalX,
					pTouchAreaLocalY);
		}

		// 判断是否点击了“继续游戏”
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
				&& resume_animate != null) {
			// A press that lands on the continue sprite loads the saved level and score and sets
			// continueGame before leaving for the fight.
			if (resume_animate.contains(pTouchAreaLocalX, pTouchAreaLocalY)) {
				SoundManager.playSound("select.mp3");
				// 继续游戏
				GameConfig.continueGame = true;

				// 读取保存的数据
				GameConfig.level = UserData.getLevel();
				GameConfig.score = UserData.getScore();
				// 游戏场景切换
				goToFight();
			}
		}

		return super.onTouch(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

	public void createContinueAnimated() {
		// Placed at x 0, y 650 and animated at 120 ms per frame.
		resume_animate = new AnimatedSprite(0, 650, "continue", pVO);
		resume_animate.animate(120);
		menuLayer.attachChild(resume_animate);
	}

	public void goToFight() {
		// The menu shrinks from 1.0 to 0.01 over 0.2 s before switching. The next scene starts
		// before this one is disposed and finished. Clearing first makes a second tap during the
		// shrink restart it instead of starting the fight twice.
		menuLayer.clearEntityModifiers();
		ScaleModifier scm = new ScaleModifier(0.2f, 1.0f, 0.01f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						startScene(SceneFight.class);
						dispose();
						finish();
					}
				});
		menuLayer.registerEntityModifier(scm);
	}

	// 游戏场景的监听事件
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		SoundManager.playSound("select.mp3");
		// Buttons are matched against the fields, so only the branch for the tapped button runs.
		if (pButtonSprite.equals(sound_on)) {
			// 开
			GameConfig.sound = false;
			SoundManager.pauseBGM();
			sound_on.setVisible(false);
			sound_off.setVisible(true);

		} else if (pButtonSprite.equals(sound_off)) {
			// 关
			GameConfig.sound = true;
			SoundManager.playBGM();
			sound_on.setVisible(true);
			sound_off.setVisible(false);
		} else if (pButtonSprite.equals(libao)) {
			// 每日礼包
			onPause(2, 1);
		} else if (pButtonSprite.equals(close)) {
			// 游戏退出
			onPause(1, 1);
		} else if (pButtonSprite.equals(help)) {
			// 帮助界面
			onPause(3);
		} else if (pButtonSprite.equals(newLibao)) {
			// 新手礼包
			onPause(4);
		} else if (pButtonSprite.equals(meirilibao)) {
			// 签到
			onPause(5);
		} else if (pButtonSprite.equals(rank)) {
			// 排行
			onPause(6);
		}
	}

	// 场景暂停
	public void onPause(final int... tags // 标签
	) {
		// 设置按钮是否是忽略点击事件的
		setButtonTouchable(false);
		// 场景状态改为null
		curState = sceneState.NULL;
		// layerPause 为弹出的暂停界面
		layerPause = new LayerMenuPause(this, tags);
		// 设置 layerPause的初始位置为bottomY, 下面会移动到0
		layerPause.setY(getBottomY());
		menuLayer.attachChild(layerPause);
		// 基于moify修饰符 进行界面修饰
		MoveYModifier mym = new MoveYModifier(0.5f, getBottomY(), 0.0f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// 将场景的状态设为暂停
						curState = sceneState.PAUSE;

						// Tags 1 and 2 (exit and gift popups) leave the state NULL, so back does
						// nothing for them. For example, close calls onPause(1, 1) and ends in
						// NULL, while help calls onPause(3) and ends in PAUSE, so back then calls
						// onResume.
						if (tags[0] == 2
								|| tags[0] == 1) {
							curState = sceneState.NULL;
						}
					}
				}, EaseBackInOut.getInstance());
		layerPause.registerEntityModifier(mym);
	}

	@Override
	public void onResume() {
		// 设置按钮是否是忽略点击事件
		setButtonTouchable(true);

		// Needs a popup opened by onPause, since layerPause is used directly. The state is NULL
		// during the 0.5 s slide-out so that back presses are ignored, then the listener detaches
		// the popup, clears the field and restores NORMAL.
		curState = sceneState.NULL;
		MoveYModifier mym = new MoveYModifier(0.5f, 0.0f, getBottomY(),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						layerPause.detachSelf();
						layerPause = null;
						curState = sceneState.NORMAL;
					}
				}, EaseBackIn.getInstance());
		layerPause.registerEntityModifier(mym);
	}

	// 设置按钮是否忽略监听事件
	public void setButtonTouchable(boolean bool) {
		// Copies one flag to the scene and to every button, so a popup blocks them all and
		// onResume re-enables them all.
		setIgnoreTouch(!bool);
		sound_on.setIgnoreTouch(!bool);
		sound_off.setIgnoreTouch(!bool);
		close.setIgnoreTouch(!bool);
		libao.setIgnoreTouch(!bool);
		btnStart.setIgnoreTouch(!bool);
		help.setIgnoreTouch(!bool);
		newLibao.setIgnoreTouch(!bool);
		meirilibao.setIgnoreTouch(!bool);
		rank.setIgnoreTouch(!bool);
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// The back key is always consumed, even when curState is NULL and nothing happens; only
		// other keys are passed to the superclass.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (curState != sceneState.NULL) {
				if (curState == sceneState.PAUSE) {
					// 恢复
					onResume();
				} else if (curState == sceneState.NORMAL) {
					// 退出
					onPause(1, 1);
				}
			}
			break;

		default:
			result = super.onKeyDown(keyCode);
			break;
		}
		return result;
	}
}
