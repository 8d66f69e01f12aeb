/*
 * Stand-in for AndEngine's org.andengine.entity.sprite.AnimatedSprite (engine not rebuilt): a tiled
 * sprite; the game only sets its tile, so no animation is kept; nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}
}
