/*
 * Stand-in for AndEngine's org.andengine.entity.particle.modifier.ExpireParticleInitializer (engine
 * not rebuilt): gives each particle its lifetime, after which the system drops it; nothing is drawn.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinLifeTime;
	protected final float mMaxLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(mMinLifeTime + (float) Math.random() * (mMaxLifeTime - mMinLifeTime));
	}
}
