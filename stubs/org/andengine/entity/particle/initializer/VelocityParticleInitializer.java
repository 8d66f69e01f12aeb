/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.VelocityParticleInitializer (engine
 * not rebuilt): particles do not move, so the range is not kept; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
	}
}
