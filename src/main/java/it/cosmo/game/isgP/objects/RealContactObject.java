/*
 * Builds animated obstacle sprites scaled from a 1024x768 layout to the current window. The
 * factory picks the image by type, stores the type, then calls startAnimation1, which reads that
 * stored type to choose the frame set, so the type must be set before the call. restartAnimation1
 * reuses the helper kept from that first call, and the move flag is plain state for callers.
 */
package it.cosmo.game.isgP.objects;

import it.cosmo.game.isgP.animation.CCAnimationHelper;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class RealContactObject extends CCSprite{

	CCAnimationHelper animationHelper;
	CCAnimation animation;
	CCAnimate animateAction;
	CCRepeatForever repeatAction;
	boolean move;
	int real_objectType;

    public RealContactObject(String filename) {
		
        super(filename);
        
    }
    
    public static RealContactObject RealContactObject_Fun(int objectType) {
    	
        return initWithShipImage(objectType);
    }

    private static RealContactObject initWithShipImage(int robject) {
    	
	    CGSize winSize = CCDirector.sharedDirector().winSize();
	    // Scale factors stretch art drawn for 1024x768: on an 800x480 window they are 0.78125 and
	    // 0.625, so the sprite's aspect ratio may change.
	    float scaleX = winSize.width / 1024.0f;
        float scaleY = winSize.height / 768.0f;

    	RealContactObject rco = null;
	    
        // Type 1 is the chang sprite and type 2 the car sprite.
        if(robject==1) {
        	
               rco = new RealContactObject("chang1.png");
               
               if(rco!=null){
            	   
            	   rco.real_objectType=robject;
                   rco.startAnimation1();
                   
               }
        }
        
        if(robject==2) {
        	
               rco = new RealContactObject("car1.png");
               
               if(rco!=null){
            	   
            	   rco.real_objectType=robject;
                   rco.startAnimation1();
                   
               }
        }      
       
        rco.setScaleX(scaleX);
        rco.setScaleY(scaleY); 
        
        return rco;
        
    }


    public void startAnimation1() {
        
    	            // init animationHelper
    	
    	            if(this.real_objectType==1){
    	            
    	              animationHelper = new CCAnimationHelper();
    	            
    	              animation = animationHelper.animationWithFile("chang",9,0.1f);
    	              // init animation;
    	              animateAction = CCAnimate.action(animation);
    	              // repeat animation forever
    	              repeatAction = CCRepeatForever.action(animateAction);
    	            
    	              this.runAction(repeatAction);
    	              
    	            }
    	            
    	            if(this.real_objectType==2){
        	            
      	              animationHelper = new CCAnimationHelper();
      	            
      	              animation = animationHelper.animationWithFile("car",1,0.04f);
      	              // init animation;
      	              animateAction = CCAnimate.action(animation);
      	              // repeat animation forever
      	              repeatAction = CCRepeatForever.action(animateAction);
      	            
      	              this.runAction(repeatAction);
      	              
      	            }

    }

    /**
     * Needs a prior startAnimation1 that assigned the helper it calls.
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
     * Keeps no eat state: always returns false, and set_playereat ignores its argument.
     */
    public boolean get_playereat(){
    	return false;
    }
    
    public void set_playereat(boolean eat){
    }
    
    public boolean get_move(){
    	return this.move;
    }
    
    public void set_move(boolean flag){
    	this.move=flag;
    }
}
