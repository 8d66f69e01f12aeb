/*
 * Stand-in for AndEngine's org.andengine.opengl.font.Font (engine not rebuilt): measures text with
 * an android.graphics.Paint on its typeface and size; no glyph is loaded into a GPU and nothing is
 * drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {

	private final float mSize;
	private final Paint mPaint = new Paint();

	Font(final Typeface pTypeface, final float pSize) {
		mSize = pSize;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	/**
	 * From the Paint's font metrics; the font size when the metrics are empty.
	 */
	@Override
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		final float height = (float) Math.ceil(metrics.descent - metrics.ascent);
		return height > 0 ? height : mSize;
	}

	/**
	 * The width of one line of text with this font's Paint. Where Paint measures nothing real (one
	 * unit a character, as Robolectric's legacy graphics do), half the font size a character is used.
	 */
	float measureLine(final String pLine) {
		final float width = mPaint.measureText(pLine);
		if (width <= pLine.length()) {
			return pLine.length() * mSize * 0.5f;
		}
		return width;
	}
}
