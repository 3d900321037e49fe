/*
 * Shows the credits screen: full-window artwork scaled from 1024x768, a back button that bounces
 * into place, and a fixed text label. The back button plays a click when sound is enabled, then
 * fades to SettingScene.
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
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CreditsScene extends CCLayer{
	
	SoundManager soundManager = SoundManager.sharedSoundResourceManager();
	
	CCSprite subbackground;
	CCSprite background;
	CCMenu button1;
	
	CCLabel content;
	
	public CreditsScene(){
		CGSize s = CCDirector.sharedDirector().winSize();
		// Get the full size of the screen
		float screenSizeX = s.width;
		float screenSizeY = s.height;
		// Make local vars to store width and height of image
		float spriteWidth = 1024;
		float spriteHeight = 768;
		// Figure out how much we need to resize the image, if at all
		float scaleX = screenSizeX/spriteWidth;
		float scaleY = screenSizeY/spriteHeight;
		
		background = CCSprite.sprite("credits.png");
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(screenSizeX/2, screenSizeY/2));
		addChild(background);
		
		CCMenuItemImage bb1 = CCMenuItemImage.item("set 2-n.png", "set 2-d.png", this, "button1_action");
		bb1.setScaleX(scaleX);
		bb1.setScaleY(scaleY);
		button1 = CCMenu.menu(bb1);
		button1.setPosition(CGPoint.ccp(screenSizeX*(1f/10f), screenSizeY*(8.5f/10f)));
		addChild(button1);
		
		// The item is shifted 50 points down, then a 3-second bounce-eased CCMoveBy of +50 lifts
		// it back to its menu position.
		bb1.setPosition(CGPoint.ccp(bb1.getPosition().x, bb1.getPosition().y-50));
        CCMoveBy dropTitle = CCMoveBy.action(3, CGPoint.ccp(0, 50));
        CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
        bb1.runAction(easeDrop);
		
		
		// The label's 300x80 box and size-12 font are not multiplied by scaleX or scaleY, so the
		// text keeps the same size whatever the window. It is placed at 0.575 of the width and at
		// mid-height.
		content = CCLabel.makeLabel("Published by : Sample Publisher.\n\nDeveloped in Partnership with \nSAMPLE STUDIO", CGSize.make(300, 80), CCLabel.TextAlignment.LEFT, "Imagica.ttf", 12);
		content.setPosition(CGPoint.ccp(screenSizeX*1.15f/2, screenSizeY*1.0f/2));
		addChild(content);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new CreditsScene();
		scene.addChild(layer);
		return scene;
	}
	
	public void button1_action(Object sender)
	{
		// The click sound depends on the shared soundplay setting; the scene change happens either
		// way.
		if(DrivingStoryGameActivity.app.soundplay){
			soundManager.ePlayButtonClickSound();
	    }
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, SettingScene.scene()));
	}

}
