/*
 * Makes a particle system holding the given number of particles, through node(p).
 */
package org.cocos2d.particlesystem;

// rain over the level
public class ParticleRain extends CCParticleSystem {

	protected ParticleRain(int p) {
		super(p);
	}

	public static ParticleRain node(int p) {
		return new ParticleRain(p);
	}
}
