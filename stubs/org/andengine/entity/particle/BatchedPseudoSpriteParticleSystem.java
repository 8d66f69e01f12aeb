/*
 * Stand-in for AndEngine's org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem (engine
 * not rebuilt): an entity that, while spawning is enabled, spawns particles at its rate (up to its
 * maximum alive), runs its initializers on each and drops them when they expire; particles are not
 * placed or moved and nothing is drawn.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedPseudoSpriteParticleSystem extends Entity {

	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ArrayList<IParticleInitializer<Entity>> mParticleInitializers = new ArrayList<IParticleInitializer<Entity>>();
	private final ArrayList<Particle<Entity>> mParticles = new ArrayList<Particle<Entity>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mSpawnBacklog;

	public BatchedPseudoSpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	/**
	 * Nothing is drawn, so no blend function is kept.
	 */
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer<Entity> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	/**
	 * After the entity's own update: ages the particles and drops the expired, then spawns those
	 * due at the rate.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<Entity> particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				mParticles.remove(i);
			}
		}
		if (mParticlesSpawnEnabled) {
			final float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
			mSpawnBacklog += rate * pSecondsElapsed;
			final int due = (int) mSpawnBacklog;
			mSpawnBacklog -= due;
			for (int i = 0; i < due && mParticles.size() < mParticlesMaximum; i++) {
				final Particle<Entity> particle = new Particle<Entity>();
				for (final IParticleInitializer<Entity> initializer : mParticleInitializers) {
					initializer.onInitializeParticle(particle);
				}
				mParticles.add(particle);
			}
		}
	}
}
