/*
 * Stand-in for AndEngine's org.andengine.entity.particle.ParticleSystem (engine not rebuilt): an
 * entity that, while spawning is enabled, spawns particles at its rate (up to its maximum alive),
 * runs its initializers on each and drops them when they expire; particles do not move and nothing
 * is drawn.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ParticleSystem<T extends IEntity> extends Entity {

	protected final IParticleEmitter mParticleEmitter;
	protected final float mRateMinimum;
	protected final float mRateMaximum;
	protected final int mParticlesMaximum;
	private final Supplier<T> mEntityFactory;
	private final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	private final ArrayList<Particle<T>> mParticles = new ArrayList<Particle<T>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;

	protected ParticleSystem(final Supplier<T> pEntityFactory, final IParticleEmitter pParticleEmitter,
			final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		mEntityFactory = pEntityFactory;
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	public void addParticleInitializer(final IParticleInitializer<T> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	/**
	 * The particles alive now.
	 */
	public int getParticleCount() {
		return mParticles.size();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			final Particle<T> particle = mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				mParticles.remove(i);
			}
		}
		if (mParticlesSpawnEnabled) {
			final float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
			mParticlesDueToSpawn += rate * pSecondsElapsed;
			final int due = (int) Math.floor(mParticlesDueToSpawn);
			mParticlesDueToSpawn -= due;
			for (int i = 0; i < due && mParticles.size() < mParticlesMaximum; i++) {
				spawnParticle();
			}
		}
	}

	private void spawnParticle() {
		final Particle<T> particle = new Particle<T>(mEntityFactory.get());
		final float[] position = mParticleEmitter.getPositionOffset();
		particle.getEntity().setPosition(position[0], position[1]);
		for (final IParticleInitializer<T> initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
