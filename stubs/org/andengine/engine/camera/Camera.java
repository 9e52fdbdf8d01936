// Stand-in for AndEngine's Camera: the world rectangle shown; nothing to draw or chase.
package org.andengine.engine.camera;

public class Camera {
	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getCenterX() { return mX + mWidth / 2; }

	public float getCenterY() { return mY + mHeight / 2; }

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void onUpdate(final float pSecondsElapsed) {}
}
