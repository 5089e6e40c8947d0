/*
 * Gives scenes pause, resume and back-to-menu hooks that do nothing until a subclass overrides
 * them.
 */
package com.zalvolio.popstar.scene;

import com.orange.entity.scene.MatchScene;

public class SceneBase extends MatchScene{
	
	public SceneBase(){
	}
	
	public void onPause() {
		
	}

	public void onResume() {
		
	}
	
	public void backToMenu() {
		
	}
	
}
