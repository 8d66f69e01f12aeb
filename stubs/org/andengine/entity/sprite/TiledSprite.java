/*
 * Stand-in for AndEngine's org.andengine.entity.sprite.TiledSprite (engine not rebuilt): a sprite
 * the size of one tile that keeps which tile it shows; nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {

	public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion,
				pVertexBufferObjectManager);
	}

	/**
	 * Each sprite works on its own copy of the tiled region, so the tile shown is its own.
	 */
	public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion.deepCopy(), pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() {
		return (ITiledTextureRegion) mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return getTiledTextureRegion().getCurrentTileIndex();
	}

	/**
	 * Throws IndexOutOfBoundsException for an index that is not a tile.
	 */
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		if (pCurrentTileIndex < 0 || pCurrentTileIndex >= getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + getTileCount());
		}
		getTiledTextureRegion().setCurrentTileIndex(pCurrentTileIndex);
	}

	public int getTileCount() {
		return getTiledTextureRegion().getTileCount();
	}
}
