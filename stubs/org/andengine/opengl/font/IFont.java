/*
 * Stand-in for AndEngine's org.andengine.opengl.font.IFont (engine not rebuilt): a font that text
 * is measured with; no glyph is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.font;

public interface IFont {

	/**
	 * The height of one line of text, in pixels.
	 */
	float getLineHeight();
}
