/*
 * Stand-in for AndEngine's org.andengine.opengl.view.RenderSurfaceView (engine not rebuilt): a plain
 * View (no GL surface), inflated from the game's layout, that hands its touches to the engine, which
 * scales them to the camera; nothing is drawn.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/**
	 * The engine that this view's touches go to.
	 */
	public void setRenderer(final Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return mEngine.onTouch(this, pEvent);
	}
}
