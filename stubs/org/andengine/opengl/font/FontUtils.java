/*
 * Stand-in for AndEngine's org.andengine.opengl.font.FontUtils (engine not rebuilt): measures text
 * with the font's android.graphics.Paint; nothing is drawn.
 */
package org.andengine.opengl.font;

public class FontUtils {

	/**
	 * The width of the widest line of pText.
	 */
	public static float measureText(final IFont pFont, final CharSequence pText) {
		float max = 0;
		for (final String line : pText.toString().split("\n", -1)) {
			max = Math.max(max, ((Font) pFont).measureLine(line));
		}
		return max;
	}
}
