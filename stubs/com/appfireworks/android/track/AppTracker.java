// Stand-in for the AppTracker SDK: tracks nothing.
package com.appfireworks.android.track;

import android.content.Context;

/**
 * Each call returns at once, storing nothing.
 */
public class AppTracker {

	public static void startSession(Context context, String apiKey) {
	}

	public static void closeSession(Context context, boolean flush) {
	}

	public static void pause(Context context) {
	}

	public static void resume(Context context) {
	}
}
