/*
 * Stand-in for AndEngine's org.andengine.entity.particle.emitter.IParticleEmitter (engine not
 * rebuilt): where particles start; nothing is drawn.
 */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {

	/**
	 * The start point of a new particle, in the particle system's coordinates.
	 */
	float[] getPositionOffset();
}
