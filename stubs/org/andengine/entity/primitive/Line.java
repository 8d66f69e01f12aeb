/*
 * Stand-in for AndEngine's org.andengine.entity.primitive.Line (engine not rebuilt): keeps its two
 * end points (the position is the first) and its width; it has no area to touch; nothing is drawn.
 */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {

	protected float mX2;
	protected float mY2;
	protected float mLineWidth = 1;
	protected final VertexBufferObjectManager mVertexBufferObjectManager;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getX1() {
		return mX;
	}

	public float getY1() {
		return mY;
	}

	public float getX2() {
		return mX2;
	}

	public float getY2() {
		return mY2;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setLineWidth(final float pLineWidth) {
		mLineWidth = pLineWidth;
	}

	/**
	 * Moves the first point there and the second by the same amount.
	 */
	@Override
	public void setPosition(final float pX, final float pY) {
		mX2 += pX - mX;
		mY2 += pY - mY;
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		mX2 = pX2;
		mY2 = pY2;
		super.setPosition(pX1, pY1);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
