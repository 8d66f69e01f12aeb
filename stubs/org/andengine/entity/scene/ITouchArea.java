/*
 * Stand-in for AndEngine's org.andengine.entity.scene.ITouchArea (engine not rebuilt): what a scene
 * hit-tests and hands touches to; nothing is drawn.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {

	/**
	 * Whether the point, in scene coordinates, lies on this area.
	 */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/**
	 * Returns true when the touch is handled, which ends the scene's search.
	 */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
