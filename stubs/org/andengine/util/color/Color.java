/*
 * Stand-in for AndEngine's org.andengine.util.color.Color (engine not rebuilt): an RGBA value
 * holder; nothing is drawn.
 */
package org.andengine.util.color;

public class Color {

	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);

	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(pRed, pGreen, pBlue, pAlpha);
	}

	public final float getRed() {
		return mRed;
	}

	public final float getGreen() {
		return mGreen;
	}

	public final float getBlue() {
		return mBlue;
	}

	public final float getAlpha() {
		return mAlpha;
	}

	public final void set(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public final void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		set(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public final void set(final Color pColor) {
		set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
	}

	public final void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * Only this Color overload is defined here, so collections and Object.equals compare by
	 * identity, unlike AndEngine's Color, which also overrides equals(Object) and hashCode.
	 */
	public boolean equals(final Color pColor) {
		return mRed == pColor.mRed && mGreen == pColor.mGreen && mBlue == pColor.mBlue
				&& mAlpha == pColor.mAlpha;
	}
}
