// Stand-in for AndEngine's Entity (anchor-centre, y up): scene graph, update handlers and bounds; no rendering.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.adt.color.Color;

/**
 * Position marks the centre and scale grows about it: width 100 at x 50 with scale 2 spans scene x
 * -50 to 150.
 */
public class Entity {
	private float mX, mY, mWidth, mHeight;
	private float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	private Color mColor = Color.WHITE;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setX(final float pX) { mX = pX; }

	public void setY(final float pY) { mY = pY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void setWidth(final float pWidth) { mWidth = pWidth; }

	public float getScaleX() { return mScaleX; }

	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getRotation() { return mRotation; }

	public void setRotation(final float pRotation) { mRotation = pRotation; }

	public float getAlpha() { return mAlpha; }

	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }

	public Color getColor() { return mColor; }

	public void setColor(final Color pColor) { mColor = pColor; }

	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }

	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public Entity getParent() { return mParent; }

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public void detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) pEntity.mParent = null;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	// Snapshots: handlers and children may attach or detach others while they run.
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) handler.onUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) child.onUpdate(pSecondsElapsed);
		}
	}

	// A local point (origin at this entity's bottom-left corner) in scene space; rotation is ignored.
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		for (Entity e = this; e != null; e = e.mParent) {
			pX = e.mX + (pX - e.mWidth / 2) * e.mScaleX;
			pY = e.mY + (pY - e.mHeight / 2) * e.mScaleY;
		}
		return new float[] {pX, pY};
	}

	// Overlap of the two axis-aligned bounds in scene space.
	public boolean collidesWith(final Entity pOther) {
		// Rotated entities are tested by their unrotated boxes, unlike AndEngine's shapes, whose
		// rotated corners are checked.
		final float[] a = convertLocalCoordinatesToSceneCoordinates(0, 0), b = convertLocalCoordinatesToSceneCoordinates(mWidth, mHeight);
		final float[] c = pOther.convertLocalCoordinatesToSceneCoordinates(0, 0), d = pOther.convertLocalCoordinatesToSceneCoordinates(pOther.mWidth, pOther.mHeight);
		// Boxes that only share an edge do not collide, as each comparison is strict.
		return a[0] < d[0] && c[0] < b[0] && a[1] < d[1] && c[1] < b[1];
	}
}
