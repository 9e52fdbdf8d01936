// Stand-in for AndEngine's IBitmapTextureAtlasSource (a type argument of the atlas builders).
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
