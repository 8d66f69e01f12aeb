/*
 * Stand-in for AndEngine's org.andengine.audio.sound.SoundFactory (engine not rebuilt): keeps the
 * asset base path only; no sound is loaded or played and nothing is drawn.
 */
package org.andengine.audio.sound;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
