package org.cocos2d.particlesystem;

// kind of road under the player: flat low, middle and top roads, the two halves of each slope, and the gap
public enum RoadStatus {
	HORIZONTAL_LOW, HORIZONTAL_MIDDLE, HORIZONTAL_TOP,
	UPWARD11, UPWARD12, DOWNWARD11, DOWNWARD12, DOWNWARD21, DOWNWARD22,
	REALSPACE
}
