/*
 * Stand-in for AndEngine's org.andengine.ui.activity.LayoutGameActivity (engine not rebuilt): the
 * content view is the game's layout, whose RenderSurfaceView (a plain View) hands its touches to
 * the engine. Nothing is drawn.
 */
package org.andengine.ui.activity;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(mEngine);
	}
}
