/*
 * Stand-in for AndEngine's org.andengine.engine.options.ScreenOrientation (engine not rebuilt):
 * the values only; nothing is drawn.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
}
