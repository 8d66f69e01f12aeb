package com.quavolia.racing.ui.home;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * An entity that, once started, grows and shrinks its scale in a loop to draw the eye, as the
 * arrows of a selector do. Stopped, it sits at scale 1.
 */
public class GrowingEntity extends Entity {

	/**
	 * How much bigger than scale 1 it grows at the top of a pulse.
	 */
	private static final float GROWTH = 0.15f;

	/**
	 * Seconds for a whole pulse, out and back.
	 */
	private static final float PERIOD = 1.2f;

	private boolean mGrowingStarted;
	private float mTime;

	public GrowingEntity() {
		super();

		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float secondsElapsed) {
				if (mGrowingStarted) {
					mTime = (mTime + secondsElapsed) % PERIOD;
					float half = PERIOD / 2;
					setScale(1 + GROWTH * (mTime < half ? mTime / half : (PERIOD - mTime) / half));
				}
			}

			@Override
			public void reset() {
			}
		});
	}

	/**
	 * Starts the pulse, or stops it and goes back to scale 1.
	 */
	public void setGrowingStarted(boolean started) {
		mGrowingStarted = started;
		mTime = 0;
		setScale(1);
	}
}
