/*
 * Stand-in for AndEngine's org.andengine.opengl.font.FontManager (engine not rebuilt): no glyph is
 * loaded into a GPU, so loading a font does nothing; nothing is drawn.
 */
package org.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
