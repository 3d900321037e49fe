package org.cocos2d.particlesystem;

// the player drives on the road, flies up after a jump, or drops down
public enum PlayerStatus {
	/**
	 * A jump sets UPFLY, and the player is back on NORMALGO within about 2 s.
	 */
	NORMALGO, UPFLY, DOWNDROP
}
