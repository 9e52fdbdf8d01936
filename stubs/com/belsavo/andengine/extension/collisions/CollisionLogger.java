// Stand-in for the pixel-perfect collisions extension's CollisionLogger: logs each check's result and duration.
package com.belsavo.andengine.extension.collisions;

import android.util.Log;

public class CollisionLogger {
	private final String mTag;
	private long mCheckStart;

	public CollisionLogger(final String pTag) {
		mTag = pTag;
	}

	public void startCollisionCheck() {
		mCheckStart = System.nanoTime();
	}

	public void endCollisionCheck(final boolean pCollided) {
		Log.d(mTag, "collision " + pCollided + " in " + (System.nanoTime() - mCheckStart) / 1000 + " us");
	}
}
