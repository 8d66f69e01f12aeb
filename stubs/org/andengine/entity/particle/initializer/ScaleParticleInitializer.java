/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.ScaleParticleInitializer
 * (engine not rebuilt): particles are not scaled, so the range is not kept; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
	}
}
