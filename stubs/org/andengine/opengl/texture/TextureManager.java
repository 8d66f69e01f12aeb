/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.TextureManager (engine not rebuilt): nothing
 * is loaded into a GPU, so loading a texture does nothing; nothing is drawn.
 */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}
}
