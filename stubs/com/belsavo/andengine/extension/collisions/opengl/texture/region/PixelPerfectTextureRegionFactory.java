// Stand-in for the pixel-perfect collisions extension's region factory: sizes from the asset images, no pixel masks.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

// The flag and alpha threshold shape a pixel mask, which is not built here.
public class PixelPerfectTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final boolean pMaskFlag, final int pAlphaThreshold) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pAssetManager, sAssetBasePath + pAssetPath);
		return new PixelPerfectTextureRegion(size[0], size[1]);
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows, final boolean pMaskFlag, final int pAlphaThreshold) {
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readImageSize(pAssetManager, sAssetBasePath + pAssetPath);
		return new PixelPerfectTiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows, pTileColumns * pTileRows);
	}
}
