/*
 * Stand-in for AndEngine's org.andengine.entity.scene.background.Background (engine not rebuilt): a
 * scene's background colour; nothing is drawn, so the colour is not kept.
 */
package org.andengine.entity.scene.background;

public class Background {

	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
