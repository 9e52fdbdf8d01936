// Stand-in for AndEngine's ITextureRegion: the size an image gives its sprite.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
