/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.RotationParticleInitializer
 * (engine not rebuilt): gives each particle's entity a rotation in the range; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinRotation;
	protected final float mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setRotation(mMinRotation + (float) Math.random() * (mMaxRotation - mMinRotation));
	}
}
