/*
 * Stand-in for AndEngine's org.andengine.entity.particle.emitter.PointParticleEmitter (engine not
 * rebuilt): every particle starts at one point; nothing is drawn.
 */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {

	private final float mCenterX;
	private final float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	@Override
	public float[] getPositionOffset() {
		return new float[] { mCenterX, mCenterY };
	}
}
