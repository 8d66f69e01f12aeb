/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.AccelerationParticleInitializer (engine
 * not rebuilt): particles do not move, so the range is not kept; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public AccelerationParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
