// Stand-in for the cocos2d-android engine (not served by any registry): a particle system of a number of particles;
// nothing is emitted or drawn.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
	protected final int totalParticles;

	protected CCParticleSystem(int numberOfParticles) {
		totalParticles = numberOfParticles;
	}
}
