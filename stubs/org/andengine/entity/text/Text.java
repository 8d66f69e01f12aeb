/*
 * Stand-in for AndEngine's org.andengine.entity.text.Text (engine not rebuilt): a rectangular shape
 * sized from its font's measure of its text (widest line by the lines' height and leading); nothing
 * is drawn.
 */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {

	protected final IFont mFont;
	protected final int mMaxCharacters;
	protected CharSequence mText;
	protected float mLeading;

	/**
	 * The Text holds at most as many characters (line breaks not counted) as pText has.
	 */
	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mMaxCharacters = pText.length() - countLineBreaks(pText);
		applyText(pText);
	}

	private static int countLineBreaks(final CharSequence pText) {
		int count = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				count++;
			}
		}
		return count;
	}

	public IFont getFont() {
		return mFont;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Throws OutOfCharactersException, as the engine does, when pText has more characters (line
	 * breaks not counted) than the Text was made for. The size follows the new text.
	 */
	public void setText(final CharSequence pText) throws OutOfCharactersException {
		applyText(pText);
	}

	private void applyText(final CharSequence pText) {
		final int count = pText.length() - countLineBreaks(pText);
		if (count > mMaxCharacters) {
			throw new OutOfCharactersException("\"" + pText + "\" has " + count + " characters; this Text holds "
					+ mMaxCharacters);
		}
		mText = pText;
		updateSize();
	}

	public void setLeading(final float pLeading) {
		mLeading = pLeading;
		updateSize();
	}

	private void updateSize() {
		final int lines = countLineBreaks(mText) + 1;
		mWidth = FontUtils.measureText(mFont, mText);
		mHeight = lines * mFont.getLineHeight() + (lines - 1) * mLeading;
	}
}
