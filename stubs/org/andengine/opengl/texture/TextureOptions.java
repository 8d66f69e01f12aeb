/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.TextureOptions (engine not rebuilt): the
 * constants only; nothing is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
