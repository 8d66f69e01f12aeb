/*
 * Stand-in for AndEngine's org.andengine.engine.options.AudioOptions (engine not rebuilt): no audio
 * is set up, so the flag is not kept; nothing is drawn.
 */
package org.andengine.engine.options;

public class AudioOptions {

	public void setNeedsSound(final boolean pNeedsSound) {
	}
}
