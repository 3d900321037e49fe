/*
 * Lists the particle effects; rain is the only kind.
 */
package org.cocos2d.particlesystem;

public enum ParticleTypes {
	ParticleTypeRain
}
