// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTileColumns, pTileRows);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readImageSize(pAssetManager, sAssetBasePath + pAssetPath);
		// The atlas is ignored and the region is only sized from the image, split evenly by the
		// tile counts (a 128 by 64 image with 4 columns and 2 rows gives 32 by 32 tiles, 8 in
		// all), whereas AndEngine adds the image to the atlas.
		return new TiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows, pTileColumns * pTileRows);
	}

	// Width and height from the image header; a missing or unreadable image throws.
	public static int[] readImageSize(final AssetManager pAssetManager, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0) throw new IllegalArgumentException("Not an image: " + pAssetPath);
		return new int[] {options.outWidth, options.outHeight};
	}
}
