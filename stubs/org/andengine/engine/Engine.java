// Stand-in for AndEngine's Engine: a frame loop on the main Looper that updates handlers and the scene; no rendering.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Frames, queued runnables and touches run on the main thread, unlike AndEngine's separate update
 * thread.
 */
public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final long mFrameMillis;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;
	private long mLastFrame;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			// Runnables queued while this frame runs wait for the next one.
			final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
			for (Runnable runnable : runnables) runnable.run();
			for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) handler.onUpdate(secondsElapsed);
			if (mScene != null) mScene.onUpdate(secondsElapsed);
			mHandler.postDelayed(this, mFrameMillis);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		// Integer division: 60 per second gives 16 ms, and each frame's own work adds to the wait.
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public void start() {
		mLastFrame = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mFrame);
		mHandler.postDelayed(mFrame, mFrameMillis);
	}

	public void stop() {
		mHandler.removeCallbacks(mFrame);
	}

	public Scene getScene() { return mScene; }

	public void setScene(final Scene pScene) { mScene = pScene; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

	public void runOnUpdateThread(final Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }

	// Touches arrive in view pixels; the scene gets them in camera units with y up.
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final Camera camera = mEngineOptions.getCamera();
		final int i = pEvent.getActionIndex();
		mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), pEvent.getX(i) / pView.getWidth() * camera.getWidth(), (1 - pEvent.getY(i) / pView.getHeight()) * camera.getHeight()));
		return true;
	}
}
