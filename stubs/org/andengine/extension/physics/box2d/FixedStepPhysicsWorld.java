// Stand-in for AndEngine Box2D extension's FixedStepPhysicsWorld: steps the World only in whole fixed steps.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepSeconds;
	private float mSecondsAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mStepSeconds = 1f / pStepsPerSecond;
	}

	@Override
	protected void step(final float pSeconds) {
		mSecondsAccumulated += pSeconds;
		while (mSecondsAccumulated >= mStepSeconds) {
			super.step(mStepSeconds);
			mSecondsAccumulated -= mStepSeconds;
		}
	}
}
