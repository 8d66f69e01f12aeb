/*
 * Stand-in for AndEngine's org.andengine.entity.scene.background.Background (engine not rebuilt): a
 * background colour, only kept; nothing is drawn.
 */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {

	private final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	public Background(final Color pColor) {
		mColor = new Color(pColor);
	}

	@Override
	public Color getColor() {
		return mColor;
	}
}
