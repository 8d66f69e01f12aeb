/*
 * Stand-in for AndEngine's org.andengine.entity.particle.BlendFunctionParticleSystem (engine not
 * rebuilt): a particle system that keeps a blend function; nothing is drawn.
 */
package org.andengine.entity.particle;

import java.util.function.Supplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;

public class BlendFunctionParticleSystem<T extends IEntity> extends ParticleSystem<T> {

	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;

	protected BlendFunctionParticleSystem(final Supplier<T> pEntityFactory, final IParticleEmitter pParticleEmitter,
			final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		super(pEntityFactory, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
