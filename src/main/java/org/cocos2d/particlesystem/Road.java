package org.cocos2d.particlesystem;

// the road pieces a level's table is made of
public enum Road {
	LOW1_LOW2, LOW1_LOW3, UP_MIDDLE_DOWNWARD, UP_MIDDLE_DOWNWARD1, TOP, SPACE
}
