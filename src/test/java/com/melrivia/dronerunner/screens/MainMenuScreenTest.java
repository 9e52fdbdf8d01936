/*
 * Exercises MainMenuScreen under Robolectric through its views and shared preferences: the best
 * score and credit labels, the language choice in the options dialog, the tutorial shown before
 * the first game, the rewarded video, the leaderboard button and the ActionResolver held in the
 * static myScoreLoop. The static language and creditBoost are reset before each test and the
 * default Locale restored after, as these outlive a single test. Helpers build a set-up menu, read
 * a label, click a view found by its label text and name the next started activity.
 */
package com.melrivia.dronerunner.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.other.ActionResolver;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {
	private final Locale locale = Locale.getDefault();

	@Before public void reset() { MainMenuScreen.language = 0; MainMenuScreen.creditBoost = 0; }
	@After public void restore() { Locale.setDefault(locale); }

	static SharedPreferences prefs(String name) { return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0); }
	static MainMenuScreen menu() { return Robolectric.buildActivity(MainMenuScreen.class).setup().get(); }
	static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }
	/**
	 * Gives the resource id a drawable was created from, so images can be compared by id.
	 */
	static int res(Drawable d) { return shadowOf(d).getCreatedFromResId(); }
	static void press(Activity a, int label) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds views by their label text in the activity's current language and clicks the first;
		// if none matches, get throws.
		a.getWindow().getDecorView().findViewsWithText(found, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}
	/**
	 * Throws NullPointerException if no activity was started.
	 */
	static String started(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

	@Test public void menuShowsSavedScoreAndCreditsAgainOnResume() {
		prefs("DRSaveGame").edit().putInt("highscore", 123).putInt("credits", 45).commit();
		ActivityController<MainMenuScreen> c = Robolectric.buildActivity(MainMenuScreen.class).setup();
		// Both values are zero-padded to five digits; 123456 later shows in full as six.
		assertEquals("00123", text(c.get(), R.id.mm_tv_highscore));
		assertEquals("00045", text(c.get(), R.id.mm_tv_credits));
		prefs("DRSaveGame").edit().putInt("highscore", 123456).putInt("credits", 7).commit();
		// Pause and resume show the newly saved values.
		c.pause().resume();
		assertEquals("123456", text(c.get(), R.id.mm_tv_highscore));
		assertEquals("00007", text(c.get(), R.id.mm_tv_credits));
	}

	@Test public void languageChoiceIsSavedSwapsImagesLocalizesAndIsReadBack() {
		MainMenuScreen a = menu();
		press(a, R.string.mm_options_txt);
		Dialog d = ShadowDialog.getLatestDialog();
		// German closes the dialog and saves de under two preference files.
		d.findViewById(R.id.op_languageger).performClick();
		assertFalse(d.isShowing());
		assertEquals("de", prefs("DRSaveLang").getString("lang", null));
		assertEquals("de", prefs("CommonPrefs").getString("Language", null));
		assertEquals(1, MainMenuScreen.language);
		assertEquals(R.drawable.ger_mm_play_btn, res(((ImageButton) a.findViewById(R.id.mm_btn_play)).getDrawable()));
		StoreScreen s = Robolectric.buildActivity(StoreScreen.class).setup().get();
		ListView lv = s.findViewById(R.id.st_storeitems);
		assertEquals("Kaufen", ((Button) lv.getAdapter().getView(0, null, lv).findViewById(R.id.csi_buy)).getText().toString());
		// With the static cleared, a new menu gets language 1 from the preferences.
		MainMenuScreen.language = 0;
		MainMenuScreen b = menu();
		assertEquals(1, MainMenuScreen.language);
		assertEquals(R.drawable.ger_mm_play_btn, res(((ImageButton) b.findViewById(R.id.mm_btn_play)).getDrawable()));
		press(b, R.string.mm_options_txt);
		d = ShadowDialog.getLatestDialog();
		assertEquals("Hilfe", ((Button) d.findViewById(R.id.op_help)).getText().toString());
		// English saves en, sets language 0 and brings back the default play image.
		d.findViewById(R.id.op_languageen).performClick();
		assertEquals("en", prefs("DRSaveLang").getString("lang", null));
		assertEquals(0, MainMenuScreen.language);
		assertEquals(R.drawable.mm_play_btn, res(((ImageButton) b.findViewById(R.id.mm_btn_play)).getDrawable()));
	}

	@Test public void firstPlayShowsTutorialOnceAndHelpShowsItWithoutStarting() {
		MainMenuScreen a = menu();
		ImageView tut = a.findViewById(R.id.mm_tutorial);
		// The first play shows the tutorial instead of starting and sets firstgame false at once.
		a.findViewById(R.id.mm_btn_play).performClick();
		assertEquals(View.VISIBLE, tut.getVisibility());
		assertEquals(R.drawable.tut_mine, res(tut.getDrawable()));
		assertFalse(prefs("firstGame").getBoolean("firstgame", true));
		// Each tap steps the tutorial: mine image, rocket image, then hidden with LoadingScene
		// started.
		tut.performClick();
		assertEquals(R.drawable.tut_rocket, res(tut.getDrawable()));
		assertEquals(View.VISIBLE, tut.getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
		tut.performClick();
		assertEquals(View.GONE, tut.getVisibility());
		assertEquals(LoadingScene.class.getName(), started(a));
		press(a, R.string.mm_options_txt);
		// Help from options shows the same two images but starts nothing at the end.
		ShadowDialog.getLatestDialog().findViewById(R.id.op_help).performClick();
		assertEquals(View.VISIBLE, tut.getVisibility());
		assertEquals(R.drawable.tut_mine, res(tut.getDrawable()));
		tut.performClick();
		tut.performClick();
		assertEquals(View.GONE, tut.getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
		// A new menu reads firstgame false and starts LoadingScene at once.
		MainMenuScreen b = menu();
		b.findViewById(R.id.mm_btn_play).performClick();
		assertEquals(LoadingScene.class.getName(), started(b));
	}

	@Test public void rewardedVideoAddsCreditsAndBoostsSavesThemAndThanks() {
		MainMenuScreen a = menu();
		// The video gives 1000 credits, from 0, and 3 boosts, saves both and shows an alert.
		press(a, R.string.mm_video_txt);
		assertEquals(1000, prefs("DRSaveGame").getInt("credits", 0));
		assertEquals("01000", text(a, R.id.mm_tv_credits));
		assertEquals(3, MainMenuScreen.creditBoost);
		assertEquals(3, prefs("boosts").getInt("boosts", 0));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A new menu takes creditBoost 3 back from the boosts preference.
		MainMenuScreen.creditBoost = 0;
		menu();
		assertEquals(3, MainMenuScreen.creditBoost);
	}

	@Test public void leaderboardOpensOnlyWhenOnline() {
		MainMenuScreen a = menu();
		ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
		// With no active network the button starts nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		a.findViewById(R.id.mm_btn_leaderboard).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		a.findViewById(R.id.mm_btn_leaderboard).performClick();
		assertEquals(LeaderboardsScreenActivity.class.getName(), started(a));
		// No interstitial is up, so back leaves the menu.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test public void actionResolverSubmitsRefreshesShowsAndBootstraps() {
		MainMenuScreen a = menu();
		ActionResolver r = MainMenuScreen.myScoreLoop;
		// Destroyed first so that bootstrap's init can be seen.
		ScoreloopManagerSingleton.destroy();
		r.bootstrap();
		assertTrue(ScoreloopManagerSingleton.isInitialized());
		r.submitScore(42, 0);
		r.submitScore(99, 1);
		r.submitScore(7, 0);
		r.refreshScores();
		// After refresh, scores hold the mode 0 submissions 42 and 7 but not the mode 1 99.
		assertEquals(Arrays.asList(42, 7), MainMenuScreen.myScoreLoop.scores);
		r.showScoreloop();
		Intent i = shadowOf(a).getNextStartedActivity();
		// The leaderboard activity built from that intent lists 42 first.
		Activity board = Robolectric.buildActivity(LeaderboardsScreenActivity.class, i).setup().get();
		ListView list = (ListView) ((android.view.ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(42, list.getAdapter().getItem(0));
	}
}
