package com.quavolia.common;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An AnimatedSprite placed by its centre, like {@link CenteredSprite}. The game only declares
 * one (Leaderboard's scroll sprite) and never makes it, so only the constructor is written.
 */
public class CenteredAnimatedSprite extends AnimatedSprite {

	/**
	 * (x, y) is the centre; the size is one tile of the region.
	 */
	public CenteredAnimatedSprite(float x, float y, ITiledTextureRegion t,
			VertexBufferObjectManager v) {
		super(x, y, t, v);
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}
}
