/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.TextureRegion (engine not rebuilt):
 * the x and the size of an image in its atlas, what the game reads back; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	protected float mTextureX;
	protected float mTextureWidth;
	protected float mTextureHeight;

	public TextureRegion(final float pTextureX, final float pTextureWidth, final float pTextureHeight) {
		mTextureX = pTextureX;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public void setTextureX(final float pTextureX) {
		mTextureX = pTextureX;
	}

	/**
	 * Nothing is drawn and the game does not read it back, so the y is not kept.
	 */
	@Override
	public void setTextureY(final float pTextureY) {
	}

	@Override
	public float getWidth() {
		return mTextureWidth;
	}

	@Override
	public float getHeight() {
		return mTextureHeight;
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		mTextureWidth = pTextureWidth;
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		mTextureHeight = pTextureHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTextureX, mTextureWidth, mTextureHeight);
	}
}
