/*
 * Stand-in for AndEngine's org.andengine.opengl.font.FontManager (engine not rebuilt): keeps the
 * loaded fonts; no glyph is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		if (pFont == null) {
			throw new IllegalArgumentException("pFont must not be null!");
		}
		mFonts.add(pFont);
	}
}
