/*
 * Stand-in for AndEngine's org.andengine.entity.particle.Particle (engine not rebuilt): a spawned
 * particle's entity, age and expiry time; it does not move and nothing is drawn.
 */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {

	private final T mEntity;
	private float mLifeTime;
	private float mExpireTime = -1;

	public Particle(final T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public float getExpireTime() {
		return mExpireTime;
	}

	/**
	 * A negative expiry time (the default) means the particle never expires.
	 */
	public void setExpireTime(final float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime >= mExpireTime;
	}

	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
	}
}
