// Stand-in for AndEngine's TextureManager: no GL textures to track.
package org.andengine.opengl.texture;

public class TextureManager {
}
