// Stand-in for AndEngine's EngineOptions: what the activity applies; render and touch settings have no renderer here.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * Only fullscreen, orientation, camera and wake lock are kept; the resolution policy is dropped.
 */
public class EngineOptions {
	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private WakeLockOptions mWakeLockOptions;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mCamera = pCamera;
	}

	public boolean isFullscreen() { return mFullscreen; }

	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }

	public Camera getCamera() { return mCamera; }

	public TouchOptions getTouchOptions() { return mTouchOptions; }

	public RenderOptions getRenderOptions() { return mRenderOptions; }

	public WakeLockOptions getWakeLockOptions() { return mWakeLockOptions; }

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) { mWakeLockOptions = pWakeLockOptions; }

	// The Engine passes every pointer's down on, so there is nothing to switch.
	public static class TouchOptions {
		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {}
	}

	/**
	 * Dithering and multisampling requests are dropped; each getConfigChooserOptions call gives a
	 * fresh object.
	 */
	public static class RenderOptions {
		public void setDithering(final boolean pDithering) {}

		public ConfigChooserOptions getConfigChooserOptions() { return new ConfigChooserOptions(); }
	}

	public static class ConfigChooserOptions {
		public void setRequestedMultiSampling(final boolean pRequestedMultiSampling) {}
	}
}
