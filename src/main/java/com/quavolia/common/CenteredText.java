package com.quavolia.common;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A Text placed by its centre. The constructor and setPosition take the centre, and setText keeps
 * the text centred on it as the width changes. getX and getY stay the top-left corner of a plain
 * Text.
 */
public class CenteredText extends Text {

	private float mCenterX, mCenterY;

	/**
	 * (x, y) is the centre of the text. The text can never hold more characters than this first
	 * string.
	 */
	public CenteredText(float x, float y, IFont font, CharSequence text,
			VertexBufferObjectManager v) {
		super(x, y, font, text, v);
		setPosition(x, y);
	}

	/**
	 * Moves the centre of the text to (x, y).
	 */
	@Override
	public void setPosition(float x, float y) {
		mCenterX = x;
		mCenterY = y;
		super.setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	/**
	 * Changes the text and centres it again on the same point.
	 */
	@Override
	public void setText(CharSequence text) {
		super.setText(text);
		super.setPosition(mCenterX - getWidth() / 2, mCenterY - getHeight() / 2);
	}
}
