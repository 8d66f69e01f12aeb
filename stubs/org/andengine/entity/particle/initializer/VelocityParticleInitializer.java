/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.VelocityParticleInitializer (engine
 * not rebuilt): the velocity range is only kept (particles do not move); nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	protected final float mMinX;
	protected final float mMaxX;
	protected final float mMinY;
	protected final float mMaxY;

	public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		mMinX = pMinX;
		mMaxX = pMaxX;
		mMinY = pMinY;
		mMaxY = pMaxY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}
}
