// Stand-in for the pixel-perfect collisions extension's tiled region: no pixel mask, since collisions use bounds.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {
	public PixelPerfectTiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTileWidth, pTileHeight, pTileCount);
	}
}
