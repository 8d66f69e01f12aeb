/*
 * Stand-in for AndEngine's org.andengine.entity.particle.emitter.PointParticleEmitter (engine not
 * rebuilt): where particles start; particles are not placed, so the point is not kept; nothing is
 * drawn.
 */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
	}
}
