/*
 * Stand-in for AndEngine's org.andengine.entity.particle.initializer.RotationParticleInitializer
 * (engine not rebuilt): particles are not turned, so the range is not kept; nothing is drawn.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
