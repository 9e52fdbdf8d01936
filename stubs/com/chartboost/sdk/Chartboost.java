// Stand-in for the Chartboost SDK: no interstitial is ever shown, so back is never taken.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static final Chartboost instance = new Chartboost();

	public static Chartboost sharedChartboost() {
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void onStart(Activity activity) {
	}

	public void startSession() {
	}

	public void showInterstitial() {
	}

	public void onDestroy(Activity activity) {
	}

	public boolean onBackPressed() {
		return false;
	}
}
