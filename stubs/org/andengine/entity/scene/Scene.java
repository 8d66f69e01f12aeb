/*
 * Stand-in for AndEngine's org.andengine.entity.scene.Scene (engine not rebuilt): the root entity;
 * hit-tests its registered touch areas in scene coordinates; nothing is drawn.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mLastRegisteredFirst;

	/**
	 * Nothing is drawn, so the background is not kept.
	 */
	public void setBackground(final Background pBackground) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * By default areas are tried in the order they were registered; after this, from the last
	 * registered to the first.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		mLastRegisteredFirst = true;
	}

	/**
	 * Hands the touch (scene coordinates) to each registered area that contains it, with the point
	 * in the area's local coordinates, until one returns true. Visibility is not checked, as in the
	 * engine. Returns whether an area handled it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		final int count = areas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea area = areas.get(mLastRegisteredFirst ? count - 1 - i : i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
