/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas (engine not
 * rebuilt): an atlas size that regions must fit in; nothing is loaded into a GPU and nothing is
 * drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Throws IllegalArgumentException, as the engine does, when an image placed at (pX, pY) would
	 * leave the atlas.
	 */
	void checkPosition(final String pPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException("'" + pPath + "' (" + pWidth + "x" + pHeight + " at " + pX + ","
					+ pY + ") exceeds the bounds of its " + mWidth + "x" + mHeight + " texture atlas");
		}
	}
}
