// Stand-in for AndEngine's WakeLockOptions: SCREEN_ON keeps the activity's window on.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
