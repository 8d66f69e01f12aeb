/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.ITexture (engine not rebuilt): a texture's
 * size only; nothing is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();
}
