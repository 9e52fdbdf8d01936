// Stand-in for the Scoreloop manager: keeps submitted scores in memory per mode, best first.
package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreloopManagerSingleton {

	private static final Map<Integer, List<Integer>> scores = new HashMap<Integer, List<Integer>>();
	private static boolean initialized;

	public static void init(Context context, String secret) {
		initialized = true;
	}

	/** Ends the session; its scores go with it. */
	public static void destroy() {
		initialized = false;
		scores.clear();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void submitScore(int score, int mode) {
		List<Integer> list = scores.computeIfAbsent(mode, m -> new ArrayList<Integer>());
		list.add(score);
		Collections.sort(list, Collections.reverseOrder());
	}

	public static List<Integer> getScores(int mode) {
		return new ArrayList<Integer>(scores.getOrDefault(mode, Collections.<Integer>emptyList()));
	}
}
