/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.IParticleInitializer (engine
 * not rebuilt): called once on each new particle; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {

	void onInitializeParticle(Particle<T> pParticle);
}
