/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.IParticleInitializer (engine
 * not rebuilt): called once on each new particle. Particles are not placed, moved, turned or scaled,
 * so by default there is nothing to do; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {

	default void onInitializeParticle(final Particle<T> pParticle) {
	}
}
