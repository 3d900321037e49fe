/*
 * Shows a logo background scaled to the window, then waits two seconds after its entry transition
 * ends and fades into the main menu scene.
 */
package it.cosmo.game.isgP.scenes;

import it.cosmo.game.isgP.manager.SoundManager;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class LogoScene extends CCLayer {
	SoundManager soundManager = SoundManager.sharedSoundResourceManager();
	
	CCSprite background;
	CCSprite sub1,sub2,sub3;
	CCMenu start;
	CCMenu setting;
	CCMenu leaderboard;
	
	public LogoScene(){
		CGSize size;		
		size = CCDirector.sharedDirector().winSize();
		float scaleX = size.width/1024.0f;
		float scaleY = size.height/768.0f;
		ccMacros.CCLOG("4$$$$$$","SCALEE:*************"+size.width);
		ccMacros.CCLOG("4$$$$$$","SCALEE:*************"+size.height);
		
		background = CCSprite.sprite("logo-bac.png");		
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(size.width/2, size.height/2));
		this.addChild(background);
	}
		
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		LogoScene layer = new LogoScene();
		scene.addChild(layer);
		return scene;
	}
	
	@Override
	public void onEnterTransitionDidFinish() {
		// Scheduling here rather than in the constructor starts the two-second wait only after the
		// incoming transition has finished.
		schedule("loadmenu", 2.0f);
	}
	public void loadmenu(float dt) {
		// Unscheduling first makes this timer fire once; otherwise it would repeat every two
		// seconds and keep replacing the scene.
		unschedule("loadmenu");
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.2f, LoadmenuScene.scene()));
	}
	
}
