/*
 * Builds the main menu layer: a background and three image buttons, each scaled from a 1024x768
 * layout to the current window and slid in from the right with a bounce. The buttons call back
 * into this layer by method name. Two of them fade to another scene, and the third hands off to
 * the activity's abrirLDB. Menu music and click sounds play only while the activity's soundplay
 * flag is set.
 */
package it.cosmo.game.isgP.scenes;

import it.cosmo.game.isgP.DrivingStoryGameActivity;
import it.cosmo.game.isgP.manager.SoundManager;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class LoadmenuScene extends CCLayer {
	SoundManager sM = SoundManager.sharedSoundResourceManager();

	CCSprite background;	
	CCMenu start;
	CCMenu setting;
	CCMenu leaderboard;
	
	
	public LoadmenuScene(){
		// Stopping before playing restarts the menu sound each time this layer is built; nothing
		// plays when soundplay is off.
		if(DrivingStoryGameActivity.app.soundplay)
		{
		sM.bStopMenuSound();
		sM.bPlayMenuSound();
		}
		CGSize size;		
		size = CCDirector.sharedDirector().winSize();
		// Art is laid out for 1024x768, so on an 800x480 window scaleX is 0.78125 and scaleY is
		// 0.625, and both are applied to the background and each item.
		float scaleX = size.width/1024.0f;
		float scaleY = size.height/768.0f;
		background = CCSprite.sprite("mm-st.png");	
		background.setPosition(CGPoint.ccp(size.width/2, size.height/2));
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		this.addChild(background);
		
		//menus
		CCMenuItemImage startitem = CCMenuItemImage.item("mm-b1-n.png", "mm-b1-d.png", this, "startGame");
		startitem.setScaleX(scaleX);
		startitem.setScaleY(scaleY);
		start = CCMenu.menu(startitem);
		// Menu positions are fractions of the window size, so on 1024x768 this puts the start menu
		// at (307.2, 409.6).
		start.setPosition(CGPoint.ccp(size.width*0.9f/3, size.height*1.6f/3));
		this.addChild(start);
		
		// The item is pushed 100 points right of its menu origin, and the bounced 1.5 s move of
		// -100 brings it back, so the offset and the move must stay equal.
		startitem.setPosition(CGPoint.ccp(startitem.getPosition().x+100, startitem.getPosition().y));
		CCMoveBy dropTitle = CCMoveBy.action(1.5f, CGPoint.ccp(-100,0));
		CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
		startitem.runAction(easeDrop);
		
		// setting
		CCMenuItemImage settingitem = CCMenuItemImage.item("setting-n.png", "setting-d.png", this, "setting_action");
		settingitem.setScaleX(scaleX);
		settingitem.setScaleY(scaleY);
		setting = CCMenu.menu(settingitem);
		setting.setPosition(CGPoint.ccp(size.width*1.5f/3, size.height*1.09f/3));
		this.addChild(setting);
		
		settingitem.setPosition(CGPoint.ccp(settingitem.getPosition().x+120, settingitem.getPosition().y));
		// This is the same slide-in as the start button with a longer distance and duration (120
		// over 2 s here, 140 over 2.5 s for leaderboard), so the buttons land at different times.
		easeDrop = CCEaseBounceOut.action(CCMoveBy.action(2.0f, CGPoint.ccp(-120,0)));
		settingitem.runAction(easeDrop);
		
		//leaderboard
		
		CCMenuItemImage leaderboarditem = CCMenuItemImage.item("leaderboard-n.png", "leaderboard-d.png", this, "leaderboard_action");
		leaderboarditem.setScaleX(scaleX);
		leaderboarditem.setScaleY(scaleY);
		leaderboard = CCMenu.menu(leaderboarditem);
		leaderboard.setPosition(CGPoint.ccp(size.width*2.1f/3, size.height*0.55f/3));
		this.addChild(leaderboard);
		leaderboarditem.setPosition(CGPoint.ccp(leaderboarditem.getPosition().x+140, leaderboarditem.getPosition().y));
		easeDrop = CCEaseBounceOut.action(CCMoveBy.action(2.5f, CGPoint.ccp(-140,0)));
		leaderboarditem.runAction(easeDrop);
		}
	
	
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		LoadmenuScene layer = new LoadmenuScene();
		scene.addChild(layer);
		return scene;
	}
	/**
	 * The selector strings passed to CCMenuItemImage.item name these callbacks, so each must stay
	 * public, take one Object and keep its exact name.
	 */
	public void startGame(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
			sM.ePlayButtonClickSound();
		CCScene scene = ChooseLocationScene.scene();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,scene));
	}
	public void setting_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
			sM.ePlayButtonClickSound();
		CCScene scene = SettingScene.scene();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,scene));
	}
	public void leaderboard_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
			sM.ePlayButtonClickSound();
		DrivingStoryGameActivity.app.abrirLDB();
	}
}
