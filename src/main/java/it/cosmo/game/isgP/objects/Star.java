/*
 * Builds blue, green or red animated star sprites, scaled from a 1024x768 layout to the current
 * window, and keeps flags for whether the player has eaten a star and whether it moves.
 * initWithShipImage stores the type before startAnimation1 because that method reads it to pick
 * the frame set; restartAnimation1 then reuses the helper created there.
 */
package it.cosmo.game.isgP.objects;

import it.cosmo.game.isgP.animation.CCAnimationHelper;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class Star extends CCSprite{

	CCAnimationHelper animationHelper;
	CCAnimation animation;
	CCAnimate animateAction;
	CCRepeatForever repeatAction;
	boolean playereat;
    boolean move;
    int mystarType;

    public Star(String filename) {
		
        super(filename);
        
    }
    
    public static Star Star_Fun(int starType) {
    	
        return initWithShipImage(starType);
    }

    public static Star initWithShipImage(int starType) {
    	
	    CGSize winSize = CCDirector.sharedDirector().winSize();
	    // On a 1024x768 window both factors are 1; on 800x480 they are 0.78125 and 0.625.
	    float scaleX = winSize.width / 1024.0f;
        float scaleY = winSize.height / 768.0f;
    	
    	Star star = null;
	    
        // Types 1, 2 and 3 map to bluestar1.png, greenstar1.png and redstar1.png, whose prefixes
        // match the frame sets chosen in startAnimation1.
        if(starType==1) {
        	
               star = new Star("bluestar1.png");
               star.mystarType=starType;
               star.startAnimation1();
               
        }
        if(starType==2) {
        	
               star = new Star("greenstar1.png");
               star.mystarType=starType;
               star.startAnimation1();
               
        }
        if(starType==3) {
        	
               star = new Star("redstar1.png");
               star.mystarType=starType;
               star.startAnimation1();
               
        }
        star.setScaleX(scaleX);
        star.setScaleY(scaleY);
        
        return star;
        
    }


    public void startAnimation1() {
        
    	            // init animationHelper
    	              animationHelper = new CCAnimationHelper();
    	            
    	              // All three colours pass 13 to the helper and differ only in prefix and in
    	              // the last argument, 0.07f, 0.04f or 0.02f.
    	              if(this.mystarType==1){
    	            
    	                  animation = animationHelper.animationWithFile("bluestar",13,0.07f);
    	              }
    	              if(this.mystarType==2){
    	            	    
    	                  animation = animationHelper.animationWithFile("greenstar",13,0.04f);
    	              } 
    	              if(this.mystarType==3){
    	            	    
    	                  animation = animationHelper.animationWithFile("redstar",13,0.02f);
    	              } 
    	              // init animation;
    	              animateAction = CCAnimate.action(animation);
    	              // repeat animation forever
    	              repeatAction = CCRepeatForever.action(animateAction);
    	            
    	              this.runAction(repeatAction);

    }

    /**
     * Valid only after startAnimation1, which assigns the helper used here.
     */
    public void restartAnimation1() {
        
    	            // create animation
    	            animation = animationHelper.animation();
    	            // init animation;
    	            animateAction = CCAnimate.action(animation);
    	            // repeat animation forever
    	            repeatAction = CCRepeatForever.action(animateAction);
    	            
    	            this.runAction(repeatAction);
    	          
   }
       
    public void stopAnimation1() {
    	
        // stop all actions
        stopAllActions();

    }
    
    /**
     * The eaten and move flags are only stored and returned here; nothing in this class reads
     * them.
     */
    public boolean get_playereat(){
    	return this.playereat;
    }
    
    public void set_playereat(boolean eat){
    	this.playereat=eat;
    }
    
    public boolean get_move(){
    	return this.move;
    }
    
    public void set_move(boolean flag){
    	this.move=flag;
    }
}
