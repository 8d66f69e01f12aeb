/*
 * Stand-in for AndEngine's org.andengine.entity.particle.Particle (engine not rebuilt): a spawned
 * particle's age and expiry time; it is not placed and nothing is drawn.
 */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {

	private float mLifeTime;
	private float mExpireTime = -1;

	/**
	 * A negative expiry time (the default) means the particle never expires.
	 */
	public void setExpireTime(final float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime >= mExpireTime;
	}

	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
	}
}
