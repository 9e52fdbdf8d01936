// Stand-in for AndEngine's Scene: the root entity that gets the engine's touches.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	// Touch areas only reach entities that handle area touches; the project's are plain sprites, so none are kept.
	public void registerTouchArea(final Entity pTouchArea) {}

	public void unregisterTouchArea(final Entity pTouchArea) {}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {}
}
