/*
 * Launches SplashScreen with the package's launch intent and advances the main looper clock: the
 * logo is visible at 1.9 s with nothing started, and by 3.1 s it is gone and MainMenuScreen has
 * been started. The second test presses back, then destroys the splash before the delay ends and
 * checks that no menu is started.
 */
package com.melrivia.dronerunner.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrivia.dronerunner.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does and follows the splash to the main menu (the README's start). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashFadesAndOpensMainMenu() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		View logo = splash.findViewById(R.id.ss_gamedawnlogo);
		// Prints progress to standard output; it asserts nothing.
		System.out.println("Splash: logo shown " + (logo.getVisibility() == View.VISIBLE));
		// At 1.9 s, before the fade begins at 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The fade starts at 2 s; the menu opens 1 s after it, once the logo has faded out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		assertEquals(View.GONE, logo.getVisibility());
		// The looper clock has passed the 3 s mark.
		assertTrue(android.os.SystemClock.uptimeMillis() >= 3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainMenuScreen.class.getName(), next.getComponent().getClassName());

		// Builds the started menu from the recorded intent, as the launcher path continues.
		MainMenuScreen menu = Robolectric.buildActivity(MainMenuScreen.class, next).setup().get();
		System.out.println("Main menu open: best score " + ((TextView) menu.findViewById(R.id.mm_tv_highscore)).getText()
				+ ", credits " + ((TextView) menu.findViewById(R.id.mm_tv_credits)).getText());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.mm_btn_play).getVisibility());
	}

	@Test
	public void backDuringTheSplashOpensNoMenu() {
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		controller.get().onBackPressed();
		// Fully destroyed, then 3.5 s pass, beyond the 3 s point where the menu would open.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
