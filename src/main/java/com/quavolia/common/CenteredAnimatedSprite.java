package com.quavolia.common;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An AnimatedSprite placed by its centre, like {@link CenteredSprite}: the constructor,
 * setPosition, getX and getY all speak of the centre.
 */
public class CenteredAnimatedSprite extends AnimatedSprite {

	/**
	 * (x, y) is the centre; the size is one tile of the region.
	 */
	public CenteredAnimatedSprite(float x, float y, ITiledTextureRegion t,
			VertexBufferObjectManager v) {
		super(x, y, t, v);
		setPosition(x, y);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	@Override
	public float getX() {
		return super.getX() + getWidth() / 2;
	}

	@Override
	public float getY() {
		return super.getY() + getHeight() / 2;
	}
}
