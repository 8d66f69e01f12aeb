/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.AccelerationParticleInitializer (engine
 * not rebuilt): the acceleration range is only kept (particles do not move); nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinX;
	protected final float mMaxX;
	protected final float mMinY;
	protected final float mMaxY;

	public AccelerationParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}
}
