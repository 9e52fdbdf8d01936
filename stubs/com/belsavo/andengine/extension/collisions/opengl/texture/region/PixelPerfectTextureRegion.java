// Stand-in for the pixel-perfect collisions extension's region: no pixel mask, since collisions use bounds.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TextureRegion;

public class PixelPerfectTextureRegion extends TextureRegion {
	public PixelPerfectTextureRegion(final float pWidth, final float pHeight) {
		super(pWidth, pHeight);
	}
}
