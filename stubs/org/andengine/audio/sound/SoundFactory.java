/*
 * Stand-in for AndEngine's org.andengine.audio.sound.SoundFactory (engine not rebuilt): no sound is
 * loaded or played, so the asset base path is not kept; nothing is drawn.
 */
package org.andengine.audio.sound;

public class SoundFactory {

	public static void setAssetBasePath(final String pAssetBasePath) {
	}
}
