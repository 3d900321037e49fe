/*
 * Builds a level-selection screen: three level buttons sit on a scrolling RBackground strip that
 * the player swipes one page at a time, with a row of indicator dots along the bottom. button_pos
 * holds the current page and links the touch handlers with the location actions, so a level starts
 * only when its own page is showing. ccTouchesBegan records where a swipe starts, and
 * ccTouchesEnded compares that with the end point to slide the strip and move the highlighted dot.
 * Choosing a level writes location and location_level into the shared DrivingStoryGameActivity.app
 * before fading to Game. The back button fades to LoadmenuScene.
 */
package it.cosmo.game.isgP.scenes;

import android.view.MotionEvent;

import it.cosmo.game.isgP.DrivingStoryGameActivity;
import it.cosmo.game.isgP.manager.SoundManager;
import it.cosmo.game.isgP.objects.RBackground;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ChooseLocationScene extends CCLayer{
	
	SoundManager soundManager = SoundManager.sharedSoundResourceManager();
	
	/**
	 * Each flag gates its location action: a disabled level plays the no-click sound (when sound
	 * is on) and returns before any scene change. Level 4 starts disabled.
	 */
	boolean enable_location1;
	boolean enable_location2;
	boolean enable_location3;
	boolean enable_location4;

	CCSprite background;
	RBackground m_background;
	
	CCMenu location1;
	CCMenu location2;
	CCMenu location3;
	CCMenu location4;
	CCMenu backbutton;
	CCMenu button1;
	CCSprite white_button1;
	CCMenu button2;
	CCSprite white_button2;
	CCMenu button3;
	CCSprite white_button3;
	CCMenu button4;
	CCSprite white_button4;
	
	
	int location_status[] = new int [4];
	
	/**
	 * Current page, from 1 to 3. The swipe handler only steps it by one and never goes below 1 or
	 * above 3.
	 */
	int button_pos;
	
	CGPoint m_touch_first_pos; // swipe start and end positions
	CGPoint m_touch_second_pos;
	
	public ChooseLocationScene(){
		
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
		
		setIsTouchEnabled( true );
		
		enable_location1 = true;
		enable_location2 = true;
		enable_location3 = true;
		enable_location4 = false;
		
		location_status_check();
		
		background = CCSprite.sprite("main_back.png");
		background.setScaleX(scaleX);
		background.setScaleY(scaleY);
		background.setPosition(CGPoint.ccp(screenSizeX/2, screenSizeY/2));
		addChild(background);
		
		// The three level menus are added to this strip rather than to the layer, so moving the
		// strip's x moves them all together while the dots and back button stay fixed.
		m_background = RBackground.RBackgroundObject(1);
		m_background.setPosition(CGPoint.ccp(0, 0));
		addChild(m_background);
		
		CCMenuItemImage lo1 = CCMenuItemImage.item("level 1-n.png", "level 1-d.png",
				this, "location1_action");
		lo1.setScaleX(scaleX);
		lo1.setScaleY(scaleY);
		location1 = CCMenu.menu(lo1);
		// Level buttons sit at 0.5, 1.2 and 1.9 screen widths, 0.7 widths apart. Moving the strip
		// to -0.7w or -1.4w therefore brings level 2 or level 3 to the centre, because 1.2 - 0.7 =
		// 0.5 and 1.9 - 1.4 = 0.5.
		location1.setPosition(CGPoint.ccp(screenSizeX*(1f/2f), screenSizeY*(9f/10f)/2));
		m_background.addChild(location1);

		
		CCMenuItemImage lo2;
		if(enable_location2)
		{
			lo2 = CCMenuItemImage.item("level 2-n.png", "level 2-d.png",
				this, "location2_action");
		}
		else
		{
			lo2 = CCMenuItemImage.item("level 2-n.png", "level 2-d.png",
					this, "location2_action");
		}
		lo2.setScaleX(scaleX);
		lo2.setScaleY(scaleY);
		location2 = CCMenu.menu(lo2);
		location2.setPosition(CGPoint.ccp(screenSizeX*(6f/5f), screenSizeY*(9f/10f)/2));
		m_background.addChild(location2);
			
		CCMenuItemImage lo3;
		if(enable_location3)
		{
			lo3 = CCMenuItemImage.item("level 3-n.png", "level 3-d.png",
				this, "location3_action");
		}
		else
		{
			lo3 = CCMenuItemImage.item("level 3-n.png", "level 3-d.png",
					this, "location3_action");
		}
		lo3.setScaleX(scaleX);
		lo3.setScaleY(scaleY);
		location3 = CCMenu.menu(lo3);
		location3.setPosition(CGPoint.ccp(screenSizeX*(19f/10f), screenSizeY*(9f/10f)/2));
		m_background.addChild(location3);
			
		CCMenuItemImage lo4;
		if(enable_location4)
		{
			lo4 = CCMenuItemImage.item("level 3-n.png", "level 3-d.png",
				this, "location4_action");
		}
		else
		{
			lo4 = CCMenuItemImage.item("level 3-n.png", "level 3-d.png",
					this, "location4_action");
		}
	    lo4.setScaleX(scaleX);
		lo4.setScaleY(scaleY);
			
		// Unlike the others, this menu is attached to the layer itself and hidden, so it never
		// scrolls with the strip.
		location4 = CCMenu.menu(lo4);
		location4.setPosition(CGPoint.ccp(screenSizeX/2, screenSizeY/2));
		addChild(location4);
		location4.setVisible(false);
		
		CCMenuItemImage backbuttonimage = CCMenuItemImage.item("set 2-n.png", "set 2-d.png", this, "backbutton_action");
		backbuttonimage.setScaleX(scaleX);
		backbuttonimage.setScaleY(scaleY);
		backbutton = CCMenu.menu(backbuttonimage);
		backbutton.setPosition(CGPoint.ccp(screenSizeX*(1.2f/14f), screenSizeY*(8.8f/10f)));
		addChild(backbutton);
		
		final ccColor3B kGreen = ccColor3B.ccGREEN;
		backbutton.setColor(kGreen);
		// The item starts 100 points left of its slot; the 3-second CCMoveBy of +100 with bounce
		// easing brings it back into place.
		backbuttonimage.setPosition(CGPoint.ccp(backbuttonimage.getPosition().x - 100, backbuttonimage.getPosition().y));
        CCMoveBy dropTitle = CCMoveBy.action(3, CGPoint.ccp(100, 0));
        CCEaseBounceOut easeDrop = CCEaseBounceOut.action(dropTitle);
        backbuttonimage.runAction(easeDrop);
		
        // Each dot is a black menu item with a white point sprite at the same spot on top. Only
        // the white sprite for the current page is visible, at 1/4, 2/4 and 3/4 of the width. The
        // fourth dot sits at 4/5 and stays hidden.
        CCMenuItemImage bb1 = CCMenuItemImage.item("blackpoint.png", "blackpoint.png", this, "button1_action");
        bb1.setScaleX(scaleX);
		bb1.setScaleY(scaleY);
		button1 = CCMenu.menu(bb1);
		button1.setPosition(CGPoint.ccp(screenSizeX*(1f/4), screenSizeY*(1f/10f)));
		addChild(button1);
		
		white_button1 = CCSprite.sprite("point.png");
		white_button1.setScaleX(scaleX);
		white_button1.setScaleY(scaleY);
		white_button1.setPosition(CGPoint.ccp(screenSizeX*(1f/4), screenSizeY*(1f/10f)));
		addChild(white_button1);
		
		CCMenuItemImage bb2 = CCMenuItemImage.item("blackpoint.png", "blackpoint.png", this, "button2_action");
		bb2.setScaleX(scaleX);
		bb2.setScaleY(scaleY);
		button2 = CCMenu.menu(bb2);
		button2.setPosition(CGPoint.ccp(screenSizeX*(2f/4), screenSizeY*(1f/10f)));
		addChild(button2);
		
		white_button2 = CCSprite.sprite("point.png");
		white_button2.setScaleX(scaleX);
		white_button2.setScaleY(scaleY);
		white_button2.setPosition(CGPoint.ccp(screenSizeX*(2f/4), screenSizeY*(1f/10f)));
		addChild(white_button2);
		// Only white_button1 stays visible, matching the starting button_pos of 1.
		white_button2.setVisible(false);
		
		CCMenuItemImage bb3 = CCMenuItemImage.item("blackpoint.png", "blackpoint.png", this, "button3_action");
		bb3.setScaleX(scaleX);
		bb3.setScaleY(scaleY);
		button3 = CCMenu.menu(bb3);
		button3.setPosition(CGPoint.ccp(screenSizeX*(3f/4), screenSizeY*(1f/10f)));
		addChild(button3);
		
		white_button3 = CCSprite.sprite("point.png");
		white_button3.setScaleX(scaleX);
		white_button3.setScaleY(scaleY);
		white_button3.setPosition(CGPoint.ccp(screenSizeX*(3f/4), screenSizeY*(1f/10f)));
		addChild(white_button3);
		white_button3.setVisible(false);
		
		CCMenuItemImage bb4 = CCMenuItemImage.item("blackpoint.png", "blackpoint.png", this, "button4_action");
		bb4.setScaleX(scaleX);
		bb4.setScaleY(scaleY);
		button4 = CCMenu.menu(bb4);
		button4.setPosition(CGPoint.ccp(screenSizeX*(4f/5), screenSizeY*(1f/10f)));
		addChild(button4);
		
		white_button4 = CCSprite.sprite("point.png");
		white_button4.setScaleX(scaleX);
		white_button4.setScaleY(scaleY);
		white_button4.setPosition(CGPoint.ccp(screenSizeX*(4f/5), screenSizeY*(1f/10f)));
		addChild(white_button4);
		white_button4.setVisible(false);
		button4.setVisible(false);
		
		button_pos = 1;
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new ChooseLocationScene();
		scene.addChild(layer);
		return scene;
	}
	
	/**
	 * The dot actions have empty bodies, so tapping a dot changes nothing; pages change only by
	 * swiping.
	 */
	public void button1_action(Object sender) {
		
	}
	
	public void button2_action(Object sender) {
		
	}
	
	public void button3_action(Object sender) {
		
	}
	
	public void button4_action(Object sender) {
		
	}
	
	public void location1_action(Object sender) {
		// When sound is off, the same enable check still runs but no sound plays.
		if(DrivingStoryGameActivity.app.soundplay){
			if(!enable_location1)
			{
				soundManager.eplayNoClickSound();
				return;
			}
			else
			{
				soundManager.ePlayButtonClickSound();
			}
		}
		else
		{
			if(!enable_location1)
			{
				return;
			}
		}
		// Tapping a level whose page is not centred plays the click but starts nothing. For
		// example, touching level 2's edge while page 1 shows leaves the scene as it is.
		if(button_pos == 1)
		{
			DrivingStoryGameActivity.app.location = 1;
			DrivingStoryGameActivity.app.location_level = 1;
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(0.7f, Game.scene()));
		}
	}
	
	public void location2_action(Object sender) {
		if(DrivingStoryGameActivity.app.soundplay){
			if(!enable_location2)
			{
				soundManager.eplayNoClickSound();
				return;
			}
			else
			{
				soundManager.ePlayButtonClickSound();
			}
		}
		else
		{
			if(!enable_location2)
			{
				return;
			}
		}
		if(button_pos == 2)
		{
			// location is 1 for every level here; only location_level tells them apart.
			DrivingStoryGameActivity.app.location = 1;
			DrivingStoryGameActivity.app.location_level = 2;
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(0.7f, Game.scene()));
		}
	}
	
	public void location3_action(Object sender) {
		if(DrivingStoryGameActivity.app.soundplay){
			if(!enable_location3)
			{
				soundManager.eplayNoClickSound();
				return;
			}
			else
			{
				soundManager.ePlayButtonClickSound();
			}
		}
		else
		{
			if(!enable_location3)
			{
				return;
			}
		}
		if(button_pos == 3)
		{
			DrivingStoryGameActivity.app.location = 1;
			DrivingStoryGameActivity.app.location_level = 3;
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(0.7f, Game.scene()));
		}
		
	}
	
	public void location4_action(Object sender) {
		
	}
	
	public void backbutton_action(Object sender)
	{
		if(DrivingStoryGameActivity.app.soundplay){
			soundManager.ePlayButtonClickSound();
	    }
		// Unlike the level actions, going back has no enable check.
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, LoadmenuScene.scene()));
	}
	
	//ccTouched - Touch Screen
			  @Override public boolean ccTouchesBegan(MotionEvent event) {
			   // Stored in node space so ccTouchesEnded can compare it with the release point.
			   CGPoint pos = convertTouchToNodeSpace(event);
			   m_touch_first_pos = pos;
			   return super.ccTouchesBegan(event);
			  }
			  
			  @Override public boolean ccTouchesMoved(MotionEvent event) {
			   // The converted point is discarded; move events only go on to the superclass.
			   convertTouchToNodeSpace(event);
			   return super.ccTouchesMoved(event);
			  }
			  
			  @Override public boolean ccTouchesEnded(MotionEvent event) {
				   CGPoint pos = convertTouchToNodeSpace(event);
				   CGSize s = CCDirector.sharedDirector().winSize();
				   	// Get the full size of the screen
				   
				   m_touch_second_pos = pos;
				   // A release to the left of the start is a swipe toward the next page. There is
				   // no minimum distance, so even a one-pixel drift counts. Equal x, or a swipe
				   // past the first or last page, falls through to the superclass.
				   if(m_touch_first_pos.x > m_touch_second_pos.x)
				   {
					   if(button_pos == 1)
					  {
						   // CCMoveTo keeps the strip's current y and changes only x, taking one
						   // second.
						   CCMoveTo action = CCMoveTo.action(1.0f, CGPoint.ccp(-s.width * 0.7f, m_background.getPosition().y));
						   m_background.runAction(action);
						   button_pos = 2;
						   white_button1.setVisible(false);
						   white_button2.setVisible(true);
						   white_button3.setVisible(false);
						   return true;
				     }
					  
					   else if(button_pos == 2)
					   {
						   CCMoveTo action = CCMoveTo.action(1.0f, CGPoint.ccp(-s.width * 1.4f, m_background.getPosition().y));
						   m_background.runAction(action);
						   button_pos = 3;
						   white_button1.setVisible(false);
						   white_button2.setVisible(false);
						   white_button3.setVisible(true);
						   return true;
				     } 
				  }
				else if(m_touch_first_pos.x < m_touch_second_pos.x)
				{
					if(button_pos == 3)
					{
						   // Swiping right from page 3 returns to the same -0.7w offset used for
						   // page 2.
						   CCMoveTo action = CCMoveTo.action(1.0f, CGPoint.ccp(-s.width * 0.7f, m_background.getPosition().y));
						   m_background.runAction(action);
						   button_pos = 2;
						   white_button1.setVisible(false);
						   white_button2.setVisible(true);
						   white_button3.setVisible(false);
						   return true;
			         }
					  
					  else if(button_pos == 2)
					  {
						 // Page 1 is the strip's starting x of 0.
						 CCMoveTo action = CCMoveTo.action(1.0f, CGPoint.ccp(0, m_background.getPosition().y));
						   m_background.runAction(action);
						   button_pos = 1;
						   white_button1.setVisible(true);
						   white_button2.setVisible(false);
						   white_button3.setVisible(false);
						   return true;
					     } 
				   }

				   // Reached only when no page change happened, so the touch is handled as usual.
				   return super.ccTouchesEnded(event);
				  }
			  
			  public void location_status_check()
			  {
				  
			  }
}
