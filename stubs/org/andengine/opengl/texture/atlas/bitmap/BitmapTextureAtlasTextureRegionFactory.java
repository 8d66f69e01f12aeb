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
		final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pTextureX, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTileColumns, final int pTileRows) {
		final int[] size = place(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pTextureX, size[0], size[1], pTileColumns, pTileRows);
	}

	/**
	 * The image's width and height, read from its header only, once the atlas has checked that it
	 * fits at (pTextureX, pTextureY). A missing or unreadable asset throws IllegalArgumentException
	 * naming it.
	 */
	private static int[] place(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Asset '" + path + "' could not be read", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Asset '" + path + "' is not a readable image");
		}
		pBitmapTextureAtlas.checkPosition(path, pTextureX, pTextureY, options.outWidth, options.outHeight);
		return new int[] { options.outWidth, options.outHeight };
	}
}
