/*
 * Stand-in for the 2D engine's particle system drawn as quads (see ParticleSystem).
 */
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int particleCount) {
		super(particleCount);
	}
}
