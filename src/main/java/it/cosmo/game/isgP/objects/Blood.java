/*
 * Plays a looping blood animation on a sprite that starts from blood1.png. Blood_Fun builds the
 * sprite and starts the loop at once; startAnimation1 keeps the CCAnimationHelper in a field so
 * restartAnimation1 can rebuild the loop from it after stopAnimation1 has cleared every action.
 */
package it.cosmo.game.isgP.objects;

import it.cosmo.game.isgP.animation.CCAnimationHelper;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

//血液
public class Blood extends CCSprite{
	
	CCAnimationHelper animationHelper;
	CCAnimation animation;
	CCAnimate animateAction;
	CCRepeatForever repeatAction;

    public Blood(String filename) {
    	
        super(filename);
        
    }
    
    private static Blood initWithShipImage() {
    	
        Blood bld = new Blood("blood1.png");      
        bld.startAnimation1();
        
        return bld;
        
    }
    
    public static Blood Blood_Fun() {
    	
        return initWithShipImage();
        
    }
    
    public void startAnimation1() { 
    	
    	            // init animationHelper
    	            animationHelper = new CCAnimationHelper();     
    	            
    	            // The "blood" prefix matches the blood1.png image the factory passes to the
    	            // constructor.
    	            animation = animationHelper.animationWithFile("blood",6,0.1f);
    	            // init animation;
    	            animateAction = CCAnimate.action(animation);
    	            // repeat animation forever
    	            repeatAction = CCRepeatForever.action(animateAction);
    	            
    	            this.runAction(repeatAction);

    }

    /**
     * Must follow startAnimation1, which creates the helper used on the first line. Runs the loop
     * and a separate delayed recentre side by side on this sprite.
     */
    public void restartAnimation1() {
    	
    	            // create animation
    	            animation = animationHelper.animation();
    	            // init animation;
    	            animateAction = CCAnimate.action(animation);
    	            
    	            // repeat animation forever
    	            repeatAction = CCRepeatForever.action(animateAction);
    	            
    	            this.runAction(repeatAction);
    	            
    	            // after 1.2 seconds, move back to the screen centre
    	            CCDelayTime delay1 = CCDelayTime.action(1.2f);
    	            
    	            // CCCallFunc looks set_pos up by this name string, so renaming that method
    	            // breaks the callback.
    	            CCCallFunc setpos = CCCallFunc.action(this, "set_pos");
    	            
    	            CCSequence animateSeq = CCSequence.actions(delay1,setpos);
    	            
    	            this.runAction(animateSeq);
    	            
   }
       
    public void stopAnimation1() {
    	
        // stop all actions
        stopAllActions();

    }
    
    public void set_pos(){
		// Centres on the window: an 800x480 window gives position (400, 240).
		CGSize size = CCDirector.sharedDirector().winSize();
		this.setPosition(CGPoint.ccp((size.width/2), (size.height/2)));
    }
}
