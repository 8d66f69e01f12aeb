/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.ITiledTextureRegion (engine not
 * rebuilt): a texture region cut into tiles; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);

	ITextureRegion getTextureRegion(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
