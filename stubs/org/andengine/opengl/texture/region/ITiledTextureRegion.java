/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.ITiledTextureRegion (engine not
 * rebuilt): a texture region cut into tiles; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion {

	ITextureRegion getTextureRegion(int pTileIndex);
}
