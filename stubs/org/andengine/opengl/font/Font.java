/*
 * Stand-in for AndEngine's org.andengine.opengl.font.Font (engine not rebuilt): holds the typeface,
 * size, anti-alias flag and colour, and measures text with android.graphics.Paint; no glyph is
 * loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;
	private final Paint mPaint;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
		mPaint = new Paint();
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public boolean isAntiAlias() {
		return mAntiAlias;
	}

	/**
	 * The packed ARGB colour the font was made with.
	 */
	public int getColor() {
		return mColor;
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
	 * unit a character, as some test graphics back ends do), half the font size a character is used.
	 */
	float measureLine(final String pLine) {
		if (pLine.isEmpty()) {
			return 0;
		}
		final float width = mPaint.measureText(pLine);
		if (width <= pLine.length() && mSize > 2) {
			return pLine.length() * mSize * 0.5f;
		}
		return width;
	}
}
