/*
 * Builds the settings layer: a back button, a credits button and two toggle buttons. Each toggle
 * is overlaid by a pair of sprites at the same point, and only one sprite of the pair is visible.
 * The toggle callbacks flip flags on the activity's shared app object and swap which sprite of the
 * pair shows, so the flag and the visible sprite must change together. Before drawing, the
 * constructor reads saved scores to fill location_level_status. The back and credits buttons fade
 * to the main menu and credits scenes.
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

public class SettingScene extends CCLayer {

	SoundManager sM = SoundManager.sharedSoundResourceManager();
	CCSprite background;
	CCMenu backbutton;
	CCMenu button1;
	CCMenu button2;
	CCMenu button3;
	CCMenu button4;
	CCMenu button5;
	CCMenu button6;
	CCMenu button7;
	CCMenu button8;
	CCMenu button9;
	CCMenu button10;
	CCMenu button11;
	CCMenu button12;
	CCSprite sound_on;
	CCSprite sound_off;
	
	CCSprite player_on;
	CCSprite player_off;
	
	CCSprite control_on;
	CCSprite control_off;
	CCSprite title;
	/**
	 * Indexed 1 to 4 by level, and slot 0 is never written here. A 1 marks a level that has a
	 * saved score or is the next one to unlock.
	 */
	int[] location_level_status = new int[5];
	
	public SettingScene(){
		CGSize size;		
		size = CCDirector.sharedDirector().winSize();
		float scaleX = size.width/1024.0f;
		float scaleY = size.height/768.0f;
		
		 // determining the location_level_unlocking_status
		location_level_status_check();
		
		// background
		background = CCSprite.sprite("setbg.png");
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(size.width/2, size.height/2));
		this.addChild(background);
		
		// back button
		CCMenuItemImage backbuttonitem = CCMenuItemImage.item("set 2-n.png", "set 2-d.png", this, "backbutton_action");
		backbuttonitem.setScaleX(scaleX);
		backbuttonitem.setScaleY(scaleY);
		backbutton = CCMenu.menu(backbuttonitem);
		backbutton.setPosition(CGPoint.ccp(size.width*1.5f/14, size.height*8.5f/10));
		this.addChild(backbutton);
		
		// Buttons drop in from 50 points above their menu origin, the back button over 3 s and the
		// credits button over 4 s.
		backbuttonitem.setPosition(CGPoint.ccp(backbuttonitem.getPosition().x, backbuttonitem.getPosition().y+50));
		CCMoveBy dropTitle = CCMoveBy.action(3.0f, CGPoint.ccp(0,-50));
		CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
		backbuttonitem.runAction(easeDrop);

		
		// credits
		CCMenuItemImage button1item = CCMenuItemImage.item("set 3-n.png", "set 3-d.png", this, "button1_action");
		button1item.setScaleX(scaleX);
		button1item.setScaleY(scaleY);
		button1 = CCMenu.menu(button1item);
		button1.setPosition(CGPoint.ccp(size.width*12.3f/14, size.height*8.4f/10));
		this.addChild(button1);
		
		button1item.setPosition(CGPoint.ccp(button1item.getPosition().x, button1item.getPosition().y+50));
		easeDrop = CCEaseBounceOut.action(CCMoveBy.action(4.0f, CGPoint.ccp(0,-50)));
		button1item.runAction(easeDrop);
		
		
		// Sound ON/OFF 
		CCMenuItemImage button2item = CCMenuItemImage.item("on1.png", "on1.png", this, "button2_action");
		button2item.setScaleX(scaleX);
		button2item.setScaleY(scaleY);
		button2 = CCMenu.menu(button2item);
		
		// These sprites are drawn over button2 at the same point, and sound_on (loaded from
		// off1.png) is the one shown while soundplay is true.
		sound_on = CCSprite.sprite("off1.png");
		sound_on.setScaleX(scaleX);
		sound_on.setScaleY(scaleY);
		sound_off = CCSprite.sprite("on1.png");
		sound_off.setScaleX(scaleX);
		sound_off.setScaleY(scaleY);
		
		
		button2.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*1.02f/2));
		sound_on.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*1.02f/2));
		sound_off.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*1.02f/2));
		this.addChild(button2);
		this.addChild(sound_on);
		this.addChild(sound_off);
		
		// Initial visibility mirrors the current flag, so reopening settings shows the choice
		// already in effect.
		if(DrivingStoryGameActivity.app.soundplay){
			sound_on.setVisible(true);
			sound_off.setVisible(false);
		}
		else{
			sound_on.setVisible(false);
			sound_off.setVisible(true);
		}
	
		// player sound ON/OFF 
		CCMenuItemImage button3item = CCMenuItemImage.item("on1.png", "on1.png", this, "button3_action");
		button3item.setScaleX(scaleX);
		button3item.setScaleY(scaleY);
		button3 = CCMenu.menu(button3item);
		
		// Player sound uses the same pairing, with player_on shown while playersound is true.
		player_on = CCSprite.sprite("off1.png");
		player_on.setScaleX(scaleX);
		player_on.setScaleY(scaleY);
		player_off = CCSprite.sprite("on1.png");
		player_off.setScaleX(scaleX);
		player_off.setScaleY(scaleY);
		
		
		button3.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*0.7f/2));
		player_on.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*0.7f/2));
		player_off.setPosition(CGPoint.ccp(size.width*4.8f/7, size.height*0.7f/2));
		this.addChild(button3);
		this.addChild(player_on);
		this.addChild(player_off);
		
		if(DrivingStoryGameActivity.app.playersound){
			player_on.setVisible(true);
			player_off.setVisible(false);
		}
		else{
			player_on.setVisible(false);
			player_off.setVisible(true);
		}
	
	}
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		SettingScene layer = new SettingScene();
		scene.addChild(layer);
		return scene;
	}
	
	
	public void backbutton_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
			sM.ePlayButtonClickSound();
		CCScene scene =LoadmenuScene.scene();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,scene));
	}
	public void button1_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
			sM.ePlayButtonClickSound();
		CCScene scene =CreditsScene.scene();
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,scene));
	}
	/**
	 * When turning sound off, the click plays first while soundplay is still true. When turning it
	 * on, no click plays and only the menu sound starts.
	 */
	public void button2_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
		{	sM.ePlayButtonClickSound();
			sM.bStopMenuSound();
			DrivingStoryGameActivity.app.soundplay = false;
			sound_on.setVisible(false);
			sound_off.setVisible(true);
		}
		else
		{
			sM.bPlayMenuSound();
			DrivingStoryGameActivity.app.soundplay = true;
			sound_on.setVisible(true);
			sound_off.setVisible(false);
		}
		
	}
	public void button3_action(Object sender){
		// Both branches toggle playersound the same way; soundplay only decides whether the click
		// sound plays.
		if(DrivingStoryGameActivity.app.soundplay)
		{	sM.ePlayButtonClickSound();
			if(DrivingStoryGameActivity.app.playersound)
			{	
				DrivingStoryGameActivity.app.playersound = false;
				player_on.setVisible(false);
				player_off.setVisible(true);
			}
			else{
				DrivingStoryGameActivity.app.playersound = true;
				player_on.setVisible(true);
				player_off.setVisible(false);
			}
		}
		else{
			if(DrivingStoryGameActivity.app.playersound)
			{
				DrivingStoryGameActivity.app.playersound = false;
				player_on.setVisible(false);
				player_off.setVisible(true);
			}
			else{
				DrivingStoryGameActivity.app.playersound = true;
				player_on.setVisible(true);
				player_off.setVisible(false);
			}
		}
		
	}
	/**
	 * Toggles controlShow with the same pattern as button3_action, swapping the visibility of
	 * control_on and control_off.
	 */
	public void button4_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay)
		{	sM.ePlayButtonClickSound();
			if(DrivingStoryGameActivity.app.controlShow)
			{	
				DrivingStoryGameActivity.app.controlShow = false;
				control_on.setVisible(false);
				control_off.setVisible(true);
			}
			else
			{
				DrivingStoryGameActivity.app.controlShow = true;
				control_on.setVisible(true);
				control_off.setVisible(false);
			}
		}
		else{
			if(DrivingStoryGameActivity.app.controlShow)
			{
				DrivingStoryGameActivity.app.controlShow = false;
				control_on.setVisible(false);
				control_off.setVisible(true);
			}
			else{
				DrivingStoryGameActivity.app.controlShow = true;
				control_on.setVisible(true);
				control_off.setVisible(false);
			}
		}
		
	}
	/**
	 * Reads score files for the current location, for example score23.ini for location 2 and level
	 * 3. It marks each level with a nonzero score, then marks the level after the highest scored
	 * one. Scores on levels 1 and 2 give j = 2 and mark level 3. No scores at all give j = 0 and
	 * mark level 1. A score on level 4 marks nothing more.
	 */
	public void location_level_status_check() {
		// Locationlevel status check
		int i;
		for(i=1;i<5; i++)
		{
			location_level_status[i] = 0;
		}
		for(i = 1; i < 5; i++)
		{
			String intString = String.format("score%d%d.ini",DrivingStoryGameActivity.app.location,i);
			// Zeroing score before each load keeps the previous level's value from being read as
			// this level's score; it is zeroed again after the check.
			DrivingStoryGameActivity.app.score = 0;
			DrivingStoryGameActivity.app.loadScore(intString);
			
			if( DrivingStoryGameActivity.app.score==0)
			{
				
				location_level_status[i] = 0;
			}
			else
			{
				location_level_status[i] = 1;
			}
			
			// resetting
			DrivingStoryGameActivity.app.score = 0;
		}
		int j = 0;
		// j ends as the highest marked level rather than a count, so with a gap (levels 1 and 3
		// scored) level 4 is still marked.
		for(i=1; i<5; i++)
		{
			if(location_level_status[i] == 1)
				j = i;
		}
		if(j<4)
		{
			location_level_status[j+1] = 1;	
		}
	}
}
