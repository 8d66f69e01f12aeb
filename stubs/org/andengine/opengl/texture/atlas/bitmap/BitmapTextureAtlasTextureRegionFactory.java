/*
 * Stand-in for AndEngine's
 * org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory (engine not
 * rebuilt): regions are sized from the asset image's bounds (read with inJustDecodeBounds); no pixel
 * is loaded into a GPU and nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.checkPosition(sAssetBasePath + pAssetPath, pTextureX, pTextureY, size[0], size[1]);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pBitmapTextureAtlas.checkPosition(sAssetBasePath + pAssetPath, pTextureX, pTextureY, size[0], size[1]);
		return TiledTextureRegion.create(pBitmapTextureAtlas, pTextureX, pTextureY, size[0], size[1], pTileColumns,
				pTileRows);
	}

	/**
	 * The image's width and height, read from its header only. A missing or unreadable asset throws
	 * IllegalArgumentException naming it.
	 */
	private static int[] readSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Asset '" + pPath + "' could not be read", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Asset '" + pPath + "' is not a readable image");
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
