package com.quavolia.common;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A Sprite placed by its centre everywhere: the constructors, setPosition, getX and getY all
 * speak of the centre, so sprites can be stacked from one another's getX/getY. Scaling is about
 * the centre too.
 */
public class CenteredSprite extends Sprite {

	/**
	 * (x, y) is the centre; the size is the texture region's.
	 */
	public CenteredSprite(float x, float y, ITextureRegion t,
			VertexBufferObjectManager v) {
		super(x, y, t, v);
		setPosition(x, y);
	}

	/**
	 * (x, y) is the centre of a width x height sprite.
	 */
	public CenteredSprite(float x, float y, float width, float height,
			ITextureRegion t, VertexBufferObjectManager v) {
		super(x, y, width, height, t, v);
		setPosition(x, y);
	}

	/**
	 * Moves the centre to (x, y).
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	/**
	 * The x of the centre.
	 */
	@Override
	public float getX() {
		return super.getX() + getWidth() / 2;
	}

	/**
	 * The y of the centre.
	 */
	@Override
	public float getY() {
		return super.getY() + getHeight() / 2;
	}
}
