/*
 * Stand-in for AndEngine's org.andengine.opengl.font.FontFactory (engine not rebuilt): builds a Font
 * on the asset's Typeface; no glyph is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {

	public static Font createFromAsset(final FontManager pFontManager, final BitmapTextureAtlas pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		return new Font(Typeface.createFromAsset(pAssetManager, pAssetPath), pSize);
	}
}
