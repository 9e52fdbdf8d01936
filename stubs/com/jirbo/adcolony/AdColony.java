// Stand-in for the AdColony SDK: keeps the configured zones and the reward listeners.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {

	static List<String> zones = new ArrayList<String>();
	static final List<AdColonyV4VCListener> listeners = new ArrayList<AdColonyV4VCListener>();

	/** A new configuration replaces the zones and drops the listeners of the previous one. */
	public static void configure(Activity activity, String options, String appId, String... zoneIds) {
		zones = Arrays.asList(zoneIds);
		listeners.clear();
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		listeners.add(listener);
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
