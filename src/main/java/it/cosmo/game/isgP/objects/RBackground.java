/*
 * Creates an empty node keeping a number offset by ten, and can stop all its actions.
 */
package it.cosmo.game.isgP.objects;

import org.cocos2d.nodes.CCNode;

public class RBackground extends CCNode{

	int val; 
	private static RBackground initWithWorld(int number) {
		
		RBackground rb = new RBackground();
		rb.val=number;
		// Example: 5 gives val 15.
		rb.val=rb.val+10;
	
	
		return rb;
	}
	public static RBackground RBackgroundObject(int number){
	
		return initWithWorld(number);
	}
	public void RstopAllAction(){
	
	        // stop all actions
	        stopAllActions();
	
	}

}
