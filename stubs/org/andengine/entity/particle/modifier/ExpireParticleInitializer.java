/*
 * Stand-in for AndEngine's org.andengine.entity.particle.modifier.ExpireParticleInitializer (engine
 * not rebuilt): gives each particle its lifetime, after which the system drops it; nothing is drawn.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(mLifeTime);
	}
}
