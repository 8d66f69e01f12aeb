package com.quavolia.common;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A Text whose x is its right edge, as in a right-aligned table column. setText keeps the right
 * edge where it is as the width changes. getX stays the left edge of a plain Text.
 */
public class RightAlignedText extends Text {

	private float mRightX;

	/**
	 * x is the right edge and y the top of the text.
	 */
	public RightAlignedText(float x, float y, IFont font, CharSequence text,
			VertexBufferObjectManager v) {
		super(x, y, font, text, v);
		setPosition(x, y);
	}

	/**
	 * Moves the right edge to x and the top to y.
	 */
	@Override
	public void setPosition(float x, float y) {
		mRightX = x;
		super.setPosition(x - getWidth(), y);
	}

	/**
	 * Changes the text, keeping the right edge in place.
	 */
	@Override
	public void setText(CharSequence text) {
		super.setText(text);
		super.setPosition(mRightX - getWidth(), getY());
	}
}
