package com.quavolia.common;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An overlay that, once started, pulses its alpha from 0 up to MAX_ALPHA and back in a loop, to
 * draw the eye to whatever lies under it. Stopped, it is transparent.
 */
public class FlashingSprite extends Sprite {

	/**
	 * Highest alpha of a pulse, low enough for the label underneath to stay readable.
	 */
	private static final float MAX_ALPHA = 0.5f;

	/**
	 * Seconds for a whole pulse, up and down.
	 */
	private static final float PERIOD = 1f;

	private boolean mStarted;
	private float mTime;

	public FlashingSprite(float x, float y, float width, float height,
			ITextureRegion t, VertexBufferObjectManager v) {
		super(x, y, width, height, t, v);
		setAlpha(0);

		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float secondsElapsed) {
				if (mStarted) {
					mTime = (mTime + secondsElapsed) % PERIOD;
					// Up during the first half of the period, down during the second.
					float half = PERIOD / 2;
					setAlpha(MAX_ALPHA * (mTime < half ? mTime / half : (PERIOD - mTime) / half));
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * Starts the pulse from transparent, or stops it and leaves the sprite transparent.
	 */
	public void setStarted(boolean started) {
		mStarted = started;
		mTime = 0;
		setAlpha(0);
	}
}
