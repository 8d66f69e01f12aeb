/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.TiledTextureRegion (engine not
 * rebuilt): tiles of equal size; the texture-region methods act on the current tile; nothing is
 * drawn.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

	protected final ITexture mTexture;
	protected final ITextureRegion[] mTextureRegions;
	protected int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	/**
	 * Cuts the rectangle into pTileColumns x pTileRows tiles, row by row from the top left.
	 */
	public static TiledTextureRegion create(final ITexture pTexture, final int pTextureX, final int pTextureY,
			final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pTextureWidth / pTileColumns;
		final int tileHeight = pTextureHeight / pTileRows;
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pTexture, pTextureX + column * tileWidth,
						pTextureY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pTexture, tiles);
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	private ITextureRegion current() {
		return mTextureRegions[mCurrentTileIndex];
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return current().getTextureX();
	}

	@Override
	public float getTextureY() {
		return current().getTextureY();
	}

	@Override
	public void setTextureX(final float pTextureX) {
		current().setTextureX(pTextureX);
	}

	@Override
	public void setTextureY(final float pTextureY) {
		current().setTextureY(pTextureY);
	}

	@Override
	public float getWidth() {
		return current().getWidth();
	}

	@Override
	public float getHeight() {
		return current().getHeight();
	}

	@Override
	public void setTextureWidth(final float pTextureWidth) {
		current().setTextureWidth(pTextureWidth);
	}

	@Override
	public void setTextureHeight(final float pTextureHeight) {
		current().setTextureHeight(pTextureHeight);
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] tiles = new ITextureRegion[mTextureRegions.length];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = mTextureRegions[i].deepCopy();
		}
		final TiledTextureRegion copy = new TiledTextureRegion(mTexture, tiles);
		copy.mCurrentTileIndex = mCurrentTileIndex;
		return copy;
	}
}
