/*
 * Stand-in for AndEngine's org.andengine.entity.shape.RectangularShape (engine not rebuilt): a
 * shape with a size, scaled and rotated about its centre, hit-tested on its rectangle in scene
 * space; nothing is drawn.
 */
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangularShape extends Shape {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	@Override
	protected float getCenterX() {
		return mWidth * 0.5f;
	}

	@Override
	protected float getCenterY() {
		return mHeight * 0.5f;
	}

	/**
	 * Whether the scene point falls on this shape's rectangle, with the scale and rotation of the
	 * shape and of its parents applied. Visibility is not checked, as in the engine.
	 */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}
}
