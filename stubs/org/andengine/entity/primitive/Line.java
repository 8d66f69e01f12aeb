/*
 * Stand-in for AndEngine's org.andengine.entity.primitive.Line (engine not rebuilt): its position is
 * the first end point and it keeps the x of the second, the only coordinate the game reads back;
 * it has no area to touch; nothing is drawn.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	protected float mX2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		mX2 = pX2;
	}

	public float getX1() {
		return mX;
	}

	public float getX2() {
		return mX2;
	}

	/**
	 * Nothing is drawn, so the width is not kept.
	 */
	public void setLineWidth(final float pLineWidth) {
	}

	/**
	 * Moves the first point there and the second by the same amount.
	 */
	@Override
	public void setPosition(final float pX, final float pY) {
		mX2 += pX - mX;
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		mX2 = pX2;
		super.setPosition(pX1, pY1);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
