/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.TextureManager (engine not rebuilt): keeps
 * the set of loaded textures; nothing is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {

	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	/**
	 * Returns false when the texture was loaded already.
	 */
	public synchronized boolean loadTexture(final ITexture pTexture) {
		return mTexturesLoaded.add(pTexture);
	}
}
