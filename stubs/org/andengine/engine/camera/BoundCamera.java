// Stand-in for AndEngine's BoundCamera: a Camera that never moves here, so no bounds to keep.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
