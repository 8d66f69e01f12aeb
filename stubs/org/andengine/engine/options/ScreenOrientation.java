/*
 * Stand-in for AndEngine's org.andengine.engine.options.ScreenOrientation (engine not rebuilt): the
 * value the game names; the manifest fixes the orientation; nothing is drawn.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
