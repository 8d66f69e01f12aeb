/*
 * Stand-in for AndEngine's org.andengine.opengl.font.FontFactory (engine not rebuilt): builds a Font
 * on the asset's Typeface; no glyph is loaded into a GPU
 * and nothing is drawn.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Falls back to Typeface.DEFAULT, with a log line, when the asset cannot be made a Typeface.
	 */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		Typeface typeface;
		try {
			typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath);
		} catch (final RuntimeException e) {
			Log.w("FontFactory", "Typeface of '" + sAssetBasePath + pAssetPath + "' not loaded, using DEFAULT", e);
			typeface = Typeface.DEFAULT;
		}
		return new Font(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColor);
	}
}
