/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.ScaleParticleInitializer
 * (engine not rebuilt): gives each particle's entity a scale in the range; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinScale;
	protected final float mMaxScale;

	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setScale(mMinScale + (float) Math.random() * (mMaxScale - mMinScale));
	}
}
