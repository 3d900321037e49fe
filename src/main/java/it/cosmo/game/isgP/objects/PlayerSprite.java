/*
 * Creates the player's sprite from playernormal1.png with a looping "playernormal" animation and
 * keeps its PlayerStatus and a base position for others to read. PlayerSprite_Fun is the entry
 * point; startAnimation1 stores the helper that restartAnimation1 later reuses, so a stop followed
 * by a restart brings the same loop back.
 */
package it.cosmo.game.isgP.objects;

import it.cosmo.game.isgP.animation.CCAnimationHelper;
import it.cosmo.game.isgP.exception.MyIOException;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.PlayerStatus;
import org.cocos2d.types.CGPoint;

public class PlayerSprite extends CCSprite{

	PlayerStatus m_playerstatus;
	CGPoint m_player_min_pos;//为了方面地图移动的计算设置一个player原始位置下搜到
	
	CCAnimationHelper animationHelper;
	CCAnimation animation;
	CCAnimate animateAction;
	CCRepeatForever repeatAction;
	
	/**
	 * Any exception raised while drawing is caught and passed to MyIOException's showException, so
	 * it does not escape the render call.
	 */
	@Override
	public void draw(GL10 gl) {

		try {

			super.draw(gl);

		} catch (Exception e) {

			new MyIOException(e.getMessage()).showException();

		}
	}
	//create player
    public PlayerSprite(String filename) {
		
        super(filename);
        
    }
    
    public static PlayerSprite PlayerSprite_Fun() {
    	
        return initWithShipImage();
    }

    private static PlayerSprite initWithShipImage() {
    	
        PlayerSprite ps = new PlayerSprite("playernormal1.png");
        
    	ps.startAnimation1();
    	
    	return ps;
    }


    public void startAnimation1() {
        
    	            // init animationHelper
    	            animationHelper = new CCAnimationHelper();
    	            
    	            // Passes 2 here where Blood passes 6; the prefix again matches the
    	            // constructor's first image.
    	            animation = animationHelper.animationWithFile("playernormal",2,0.1f);
    	            // init animation;
    	            animateAction = CCAnimate.action(animation);
    	            // repeat animation forever
    	            repeatAction = CCRepeatForever.action(animateAction);
    	            
    	            this.runAction(repeatAction);

    }

    /**
     * Depends on startAnimation1 having run, since the helper field is only assigned there.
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
   
   public void set_pos(){

   }

   public void set_m_playerstatus(PlayerStatus status){
	   this.m_playerstatus=status;
   }
   
   public PlayerStatus get_m_playerstatus(){
	   return this.m_playerstatus;
   }
   
   /**
    * Stores the reference itself, so later edits to pos are seen through get_player_min_pos.
    */
   public void set_player_min_pos(CGPoint pos){
	   this.m_player_min_pos=pos;
   }
   
   public CGPoint get_player_min_pos(){
	   return this.m_player_min_pos;
   }

}
