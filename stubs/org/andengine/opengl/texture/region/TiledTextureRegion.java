/*
 * Stand-in for AndEngine's org.andengine.opengl.texture.region.TiledTextureRegion (engine not
 * rebuilt): an image cut into columns x rows tiles of equal size, numbered row by row from the top
 * left; nothing is drawn.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {

	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final int pTextureX, final int pTextureWidth, final int pTextureHeight,
			final int pTileColumns, final int pTileRows) {
		mTextureRegions = new ITextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pTextureWidth / pTileColumns;
		final int tileHeight = pTextureHeight / pTileRows;
		for (int i = 0; i < mTextureRegions.length; i++) {
			mTextureRegions[i] = new TextureRegion(pTextureX + (i % pTileColumns) * tileWidth, tileWidth, tileHeight);
		}
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}
}
