/*
 * Stand-in for AndEngine's org.andengine.engine.options.AudioOptions (engine not rebuilt): holds
 * the flag only; no audio is set up and nothing is drawn.
 */
package org.andengine.engine.options;

public class AudioOptions {

	private boolean mNeedsSound;

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public boolean needsSound() {
		return mNeedsSound;
	}
}
