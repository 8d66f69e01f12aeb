/*
 * Stand-in for AndEngine's org.andengine.entity.sprite.AnimatedSprite (engine not rebuilt): a sprite
 * the size of one tile that shows the tile set last; the game only sets tiles, so no animation is
 * kept; nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion.getTextureRegion(0), pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mTextureRegion = mTiledTextureRegion.getTextureRegion(pCurrentTileIndex);
		mCurrentTileIndex = pCurrentTileIndex;
	}
}
