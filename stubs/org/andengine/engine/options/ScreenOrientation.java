// Stand-in for AndEngine's ScreenOrientation, with the Activity orientation each one asks for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

	public final int activityInfoOrientation;

	ScreenOrientation(final int pActivityInfoOrientation) {
		activityInfoOrientation = pActivityInfoOrientation;
	}
}
