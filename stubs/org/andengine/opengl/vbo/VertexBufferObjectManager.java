// Stand-in for AndEngine's VertexBufferObjectManager: there are no vertex buffers here (null is accepted too).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
