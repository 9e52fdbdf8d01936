// Stand-in for AndEngine's AnimatedSprite: steps through all tiles with the elapsed time and reports to a listener.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long mFrameMillis;
	private boolean mLoop, mAnimationRunning;
	private float mAnimationMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameMillis = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
		pAnimationListener.onAnimationStarted(this, pLoop ? LOOP_CONTINUOUS : 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) return;
		mAnimationMillis += pSecondsElapsed * 1000;
		final int tileCount = getTileCount();
		int frame = (int) (mAnimationMillis / mFrameMillis);
		if (frame >= tileCount && mLoop) {
			mAnimationListener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
			// 100 ms frames, 4 tiles: 450 ms wraps to 50 ms, tile 0; a longer gap still reports
			// only one loop.
			mAnimationMillis %= mFrameMillis * tileCount;
			frame = (int) (mAnimationMillis / mFrameMillis);
		}
		final int oldFrame = getCurrentTileIndex(), newFrame = Math.min(frame, tileCount - 1);
		if (newFrame != oldFrame) {
			setCurrentTileIndex(newFrame);
			mAnimationListener.onAnimationFrameChanged(this, oldFrame, newFrame);
		}
		// Without looping, 4 tiles at 100 ms end once 400 ms have passed, leaving tile 3 shown.
		if (frame >= tileCount) {
			mAnimationRunning = false;
			mAnimationListener.onAnimationLoopFinished(this, 0, 0);
			mAnimationListener.onAnimationFinished(this);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
