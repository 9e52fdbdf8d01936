// Stand-in for the pixel-perfect collisions extension's sprite: collides by bounds (Entity.collidesWith).
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Transparent pixels inside the image bounds still count as hits.
 */
public class PixelPerfectSprite extends Sprite {
	public PixelPerfectSprite(final float pX, final float pY, final PixelPerfectTextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
