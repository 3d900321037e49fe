/*
 * Builds the end-of-level screen shown after a level is cleared. It scales a background and three
 * menu buttons to the window, turns the three stage times held on the shared
 * DrivingStoryGameActivity.app object into time bonuses, shows times, bonuses and the total, then
 * submits the total and may save it as the level's best. All of this runs once in the constructor,
 * so every call to scene() repeats the scoring, the submit and any save. The button handlers later
 * read and write the same shared app fields: soundplay for the music, and location_level for which
 * level Game.scene() starts next.
 */
package it.cosmo.game.isgP.scenes;

import it.cosmo.game.isgP.DrivingStoryGameActivity;
import it.cosmo.game.isgP.manager.SoundManager;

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
import org.cocos2d.types.ccColor3B;

public class GameClearScene extends CCLayer {
	
	
	/***********************************
	 *  control manager
	 ***********************************/
	CCMenu                button4;
	CCMenu                m_carmera;
	/**
	 * Taken from SoundManager.sharedSoundResourceManager() when the layer is built; the handlers
	 * use it for the click effect and to start or stop the menu music.
	 */
	SoundManager          sM = SoundManager.sharedSoundResourceManager();
	
	
	/***********************************
	 *  score
	 ***********************************/
	CCLabel                m_firsttime;
	CCLabel                m_firstbonus;
	CCLabel                m_secondtime;
	CCLabel                m_secondbonus;
	CCLabel                m_thirdtime;
	CCLabel                m_thirdbonus;
	CCLabel                m_score;
	
	
	/***********************************
	 *  sprite
	 ***********************************/
	CCSprite           background;
	CCMenu             button1;
	CCMenu             button2;
	CCSprite           Sound;
	CCMenu             button3;
	


	public GameClearScene() {
		// Every size and position below is derived from this window size, so the layout follows
		// the device resolution.
		CGSize wins = CCDirector.sharedDirector().winSize();
		/*********************************
		 *   scale factors 
		 *********************************/
	 
		float baseX       = wins.width /1024.0f;
		float baseY       = wins.height /768.0f;
		// Font scale for the labels: at width 1024 it is 2.1333334, so 12*rbase gives a size of
		// about 25.6 and 16*rbase about 34.1.
		float rbase       = 2.1333334f*baseX;
		float caseY       = 2.4f*(wins.height /768.0f);
		
		 /*********************************
		 *   load Background 
		 *********************************/
		
		background = CCSprite.sprite("gameclear.png");
		// X and y are scaled separately, so the background fills windows whose aspect ratio
		// differs from 4:3.
		background.setScaleX(baseX);
		background.setScaleY(baseY);
		background.setPosition(CGPoint.ccp(wins.width / 2 , wins.height / 2));
	   	addChild(background);
	   	
	   	
	   	/*********************************
		 *   button 
		 *********************************/
		
	   	
	   	CCMenuItemImage item1 = CCMenuItemImage.item("levelselect-n.png", "levelselect-d.png", this, "button1_action");
	   	item1.setScaleX(baseX);
	   	item1.setScaleY(baseY);
	   	button1 = CCMenu.menu(item1);
	   	// The three buttons sit in one row at 12% of the height, at one sixth, one half and five
	   	// sixths of the width (0.5/3, 1/2 and 2.5/3).
	   	button1.setPosition(CGPoint.ccp(0.5f*wins.width/3.0f,1.2f*wins.height/10.0f));
	   	addChild(button1);
	   	
	   	CCMenuItemImage item2 = CCMenuItemImage.item("nosound-n.png", "nosound-d.png", this, "button2_action");
	   	item2.setScaleX(baseX);
	   	item2.setScaleY(baseY);
	   	button2 = CCMenu.menu(item2);
	   	button2.setPosition(CGPoint.ccp(wins.width/2.0f,1.2f*wins.height/10.0f));
	   	addChild(button2);
	   	
	   	
	   	// The sound sprite is placed at the same point as button2 and added after it, so it is
	   	// drawn over the button; its visibility mirrors soundplay, showing only while sound is on.
	   	Sound =  CCSprite.sprite("sound.png");
	   	Sound.setScaleX(1.1f*baseX);
	   	Sound.setScaleY(baseY);
	   	Sound.setPosition(CGPoint.ccp(wins.width / 2 ,1.2f* wins.height / 10));
	   	addChild(Sound);
	    if(DrivingStoryGameActivity.app.soundplay == false)
	  		   Sound.setVisible(false);
	   	
	   	CCMenuItemImage item3 = CCMenuItemImage.item("next-n.png", "next-d.png", this, "button3_action");
	   	item3.setScaleX(baseX);
	   	item3.setScaleY(baseY);
	   	
	   	button3 = CCMenu.menu(item3);
	   	button3.setPosition(CGPoint.ccp(2.5f*wins.width/3.0f,1.2f*wins.height/10.0f));
	   	addChild(button3);
	   	
	   
		/*********************************
		 *  set bonus
		 *********************************/
		int  total_score;
		// The total starts from app.score, and the three stage bonuses are added to it after they
		// are worked out.
		total_score = DrivingStoryGameActivity.app.score;
		 // Each stage bonus is (100 - time)/5 with integer division, and 0 for a time above 100 or
		 // exactly 0: a time of 37 gives 63/5 = 12, a time of 100 gives 0. The bonus is written
		 // back to the shared app field, so other code reading it sees this value.
		 if( DrivingStoryGameActivity.app.m_first_time > 100)
		 {
			 DrivingStoryGameActivity.app.m_first_bonus = 0;
		 }
		 					
		 else
		 {
			 DrivingStoryGameActivity.app.m_first_bonus = (100-  DrivingStoryGameActivity.app.m_first_time)/5;
			 // Without this line a time of 0 would give the largest bonus, 100/5 = 20; it is
			 // forced to 0 instead.
			 if(DrivingStoryGameActivity.app.m_first_time == 0)  DrivingStoryGameActivity.app.m_first_bonus = 0;
		 }

		 if( DrivingStoryGameActivity.app.m_second_time > 100)
		 {
			 DrivingStoryGameActivity.app.m_second_bonus = 0;
		 }
	   
		 else
		 {
			 DrivingStoryGameActivity.app.m_second_bonus = (100-  DrivingStoryGameActivity.app.m_second_time)/5;
			 if(DrivingStoryGameActivity.app.m_second_time == 0)  DrivingStoryGameActivity.app.m_second_bonus = 0;
		 }
	   
		 if( DrivingStoryGameActivity.app.m_third_time > 100)
		 {
			 DrivingStoryGameActivity.app.m_third_bonus = 0;
		 }
	   
		 else
		 {
			 DrivingStoryGameActivity.app.m_third_bonus = (100- DrivingStoryGameActivity.app.m_third_time)/5;
			 if(DrivingStoryGameActivity.app.m_third_time == 0)  DrivingStoryGameActivity.app.m_third_bonus = 0;
		 }
	   
		
		 // Example: a score of 500 with bonuses 12, 8 and 0 gives a total of 520.
		 total_score =DrivingStoryGameActivity.app.m_first_bonus +total_score +DrivingStoryGameActivity.app.m_second_bonus+
		  DrivingStoryGameActivity.app.m_third_bonus;
		 
		 /*********************************
		 *  score labels
		 *********************************/
		 m_firsttime = CCLabel.makeLabel(String.format("%d", DrivingStoryGameActivity.app.m_first_time), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_firsttime.setPosition(CGPoint.ccp(0.78f*wins.width,0.56f*wins.height));
		 
		 m_firstbonus = CCLabel.makeLabel(String.format("%d", DrivingStoryGameActivity.app.m_first_bonus), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_firstbonus.setPosition(CGPoint.ccp(0.89f*wins.width,0.56f*wins.height));
		 
		 m_secondtime = CCLabel.makeLabel(String.format("%d",DrivingStoryGameActivity.app.m_second_time), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_secondtime.setPosition(CGPoint.ccp(0.78f*wins.width,0.48f*wins.height));
		 
		 m_secondbonus = CCLabel.makeLabel(String.format("%d", DrivingStoryGameActivity.app.m_second_bonus), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_secondbonus.setPosition(CGPoint.ccp(0.89f*wins.width,0.48f*wins.height));
		 
		 m_thirdtime = CCLabel.makeLabel(String.format("%d", DrivingStoryGameActivity.app.m_third_time), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_thirdtime.setPosition(CGPoint.ccp(0.78f*wins.width,0.4f*wins.height));
		 
		 m_thirdbonus = CCLabel.makeLabel(String.format("%d", DrivingStoryGameActivity.app.m_third_bonus), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 12*rbase);
		 m_thirdbonus.setPosition(CGPoint.ccp(0.89f*wins.width,0.4f*wins.height));
		 
		 // The total uses the larger 16*rbase font and red text, placed below and left of the two
		 // columns.
		 m_score = CCLabel.makeLabel(String.format("%d", total_score), CGSize.make(60, 60), CCLabel.TextAlignment.CENTER, "Imagica.ttf", 16*rbase);
		 m_score.setPosition(CGPoint.ccp(0.68f*wins.width,0.225f*wins.height));
		 m_score.setColor(ccColor3B.ccRED);
		 
		 addChild(m_firsttime);
		 addChild(m_firstbonus);
		 addChild(m_secondtime);
		 addChild(m_secondbonus);
		 addChild(m_thirdtime);
		 addChild(m_thirdbonus);
		 addChild(m_score);
		 
		 
		 
		 // location_level picks both the number stored in app.level and the key, "score1" to
		 // "score3", passed to loadScore; any other value leaves level unchanged and loads
		 // nothing. The load runs before the comparison with m_real_score below.
		 if( DrivingStoryGameActivity.app.location_level == 1)
	  	      {
	  			DrivingStoryGameActivity.app.level = 1;
	  			DrivingStoryGameActivity.app.loadScore("score1");
	  	      }	
	  	    
		 if( DrivingStoryGameActivity.app.location_level == 2)
  	      {
  			DrivingStoryGameActivity.app.level = 2;
  			DrivingStoryGameActivity.app.loadScore("score2");
  	      }	
		
		 if( DrivingStoryGameActivity.app.location_level == 3)
	  	      {
	  			DrivingStoryGameActivity.app.level = 3;
	  			DrivingStoryGameActivity.app.loadScore("score3");
	  	      }    
	  	
	  	    // The total is submitted on every build of this screen, whether or not it beats the
	  	    // stored best.
	  	    DrivingStoryGameActivity.app.submitScore(total_score);
	  	    // Only a strictly higher total replaces m_real_score, and it is written with saveScore
	  	    // under the matching key only when location is 1; for any other location the higher
	  	    // value stays in memory only.
	  	    if( DrivingStoryGameActivity.app.m_real_score < total_score){
	  	    	DrivingStoryGameActivity.app.m_real_score = total_score;
	  	    	if( DrivingStoryGameActivity.app.location == 1)
	  	    	 {
	  	    		if( DrivingStoryGameActivity.app.location_level == 1)
	  	    		{
	  	    		DrivingStoryGameActivity.app.saveScore("score1");
	  	    		}
	  	    		if( DrivingStoryGameActivity.app.location_level == 2)
	  	    		{
	  	    		DrivingStoryGameActivity.app.saveScore("score2");
	  	    		}
	  	    		if( DrivingStoryGameActivity.app.location_level == 3)
		  	    	{
		  	    	DrivingStoryGameActivity.app.saveScore("score3");
		  	    	}
	  	    	 }
	  	    }
	  	    
	  	    
	}

	public static CCScene scene(){
		CCScene scene = CCScene.node();
		GameClearScene    layer = new  GameClearScene();
		scene.addChild(layer);
		return scene;

		}
	
	/**
	 * Plays the click first if sound is on, then fades over 0.7 seconds to a newly built location
	 * chooser.
	 */
	public void button1_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay == true)
			sM.ePlayButtonClickSound();
	 	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,ChooseLocationScene.scene()));
	}
	
	
	/**
	 * The click is played before the toggle, so turning sound off still clicks while turning it on
	 * is silent. It then flips soundplay, starts or stops the menu music and shows or hides the
	 * sound sprite to match.
	 */
	public void button2_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay == true)
	 sM.ePlayButtonClickSound();
		if(DrivingStoryGameActivity.app.soundplay == true){
		DrivingStoryGameActivity.app.soundplay = false;	
		sM.bStopMenuSound();
		this.Sound.setVisible(false);
	}
	else
	{
		DrivingStoryGameActivity.app.soundplay = true;	
		sM.bPlayMenuSound();
		this.Sound.setVisible(true);
	}
	}
	
	/**
	 * location_level advances by one up to 3; at 3 it stays put, so this button after the third
	 * level starts the third level again. Game.scene() is built after the change, so it sees the
	 * new value.
	 */
	public void button3_action(Object sender){
		if(DrivingStoryGameActivity.app.soundplay == true)
			sM.ePlayButtonClickSound();
		/*********************************
		   *   check level  
		   *********************************/
	
	     if(DrivingStoryGameActivity.app.location_level<3)
	    	 DrivingStoryGameActivity.app.location_level++; 
	   
	 	CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f,Game.scene()));
	}
	
	
	public void button4_action(Object sender){
	
	}
	
	

	public void carmera_action(Object sender){
	
	}
}
