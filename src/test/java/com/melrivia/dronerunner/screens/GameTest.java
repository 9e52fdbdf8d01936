/*
 * Plays the game under Robolectric: play writes saved state to shared preferences and starts
 * LoadingScene from the main menu's play button, waitForGame steps the engine until a GameScene is
 * set, and frames advances the main looper 16 ms per frame. Touches go to the content view's first
 * child at a camera x scaled from a 1920-wide camera. State is read from public fields and, for
 * private ones, by reflection, and each test asserts on the scene, the game-over dialog and the
 * saved preferences.
 */
package com.melrivia.dronerunner.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.physics.box2d.Body;
import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.Highscore;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.objects.Bounty;
import com.melrivia.dronerunner.objects.Coin;
import com.melrivia.dronerunner.objects.Mine;
import com.melrivia.dronerunner.objects.Rocket;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/** The loading screen and the run, driven by the engine's frame loop and real touches. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences save = app.getSharedPreferences("DRSaveGame", 0);
	private LoadingScene act;
	private GameScene scene;

	/** Saves the game's state, then presses play in the main menu and opens the screen it starts. */
	private void play(String gadgets, int boosts, String lang) {
		// The static language would otherwise carry over from an earlier test; the menu then takes
		// the saved lang.
		MainMenuScreen.language = 0;
		// Best score 5 and 100 credits are the baseline later asserts compare against, such as
		// credits of 100 plus the shown credits plus the bonus.
		save.edit().putString("gadgets", gadgets).putInt("highscore", 5).putInt("credits", 100).commit();
		app.getSharedPreferences("boosts", 0).edit().putInt("boosts", boosts).commit();
		app.getSharedPreferences("DRSaveLang", 0).edit().putString("lang", lang).commit();
		// With firstgame false the play button starts the loading screen instead of the tutorial.
		app.getSharedPreferences("firstGame", 0).edit().putBoolean("firstgame", false).commit();
		MainMenuScreen menu = Robolectric.buildActivity(MainMenuScreen.class).setup().get();
		menu.findViewById(R.id.mm_btn_play).performClick();
		act = Robolectric.buildActivity(LoadingScene.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/** The textures load on a background thread; frames go on until the game scene is in. */
	private void waitForGame() throws InterruptedException {
		// Up to 3000 one-millisecond sleeps, each followed by a frame, give the background load
		// real time; if no GameScene comes, the cast below fails or yields null.
		for (int i = 0; i < 3000 && !(act.getEngine().getScene() instanceof GameScene); i++) {
			Thread.sleep(1);
			frames(1, null);
		}
		scene = (GameScene) act.getEngine().getScene();
	}

	/** Runs frames; with a kept hazard, every other mine and rocket is cleared so only it can hit. */
	private void frames(int count, Object keep) {
		for (int i = 0; i < count; i++) {
			// 16 ms per frame is about 60 frames a second, so 70 frames is a little over a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// While loading, scene is still null and nothing is cleared.
			if (keep == null || scene == null) continue;
			// A fresh Object as keep matches no hazard, so every mine and rocket is cleared.
			for (Mine m : scene.mineList) if (m != keep) m.destroyed = true;
			for (Rocket r : scene.rocketList) if (r != keep) r.destroyed = true;
		}
	}

	private Dialog runUntilGameOver(Object keep) {
		// Stops at the first dialog or after 600 frames, returning null if none showed.
		for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == null; i++) frames(1, keep);
		return ShadowDialog.getLatestDialog();
	}

	private void touch(float cameraX) {
		View view = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		// Scales camera x to view pixels, for example camera x 300 on a 960-pixel-wide view is
		// pixel 150; y is always mid-height and only a down event is sent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cameraX / 1920 * view.getWidth(), view.getHeight() / 2f, 0));
	}

	private void backKey() {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private int credits() {
		return Integer.parseInt(scene.creditsText.getText().toString());
	}

	private int score() {
		// The score sits in a private field, read by reflection.
		return ((Highscore) ReflectionHelpers.getField(scene, "highscore")).getScore();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void loadingFillsTheBarSwallowsBackAndSwapsInTheGame() throws Exception {
		// German, so the loading text reads Laden...
		play("00000", 0, "de");
		Sprite empty = ReflectionHelpers.getField(act, "loadingBarE"), full = ReflectionHelpers.getField(act, "loadingBarF");
		assertEquals("Laden...", ReflectionHelpers.<org.andengine.entity.text.Text>getField(act, "loadingText").getText());
		// The empty bar is 900 wide and the full one starts at 0; once loaded the full bar matches
		// the empty one.
		assertEquals(900, empty.getWidth(), 0);
		assertEquals(0, full.getWidth(), 0);
		// Back during loading leaves the activity running.
		backKey();
		assertFalse(act.isFinishing());
		waitForGame();
		assertNotNull(scene);
		assertEquals(empty.getWidth(), full.getWidth(), 0);

		// Gradient fonts: each glyph is drawn with the gradient fill, then with the stroke.
		Font font = ((ResManager) ReflectionHelpers.getField(act, "resManager")).fontHighscore;
		// The canvas shadow records each drawText call, so the first two events are the first
		// glyph's fill and its stroke.
		ShadowLegacyCanvas canvas = Shadow.extract(ReflectionHelpers.getField(font, "mCanvas"));
		assertTrue(canvas.getTextHistoryCount() >= 2);
		Paint fill = canvas.getDrawnTextEvent(0).paint, stroke = canvas.getDrawnTextEvent(1).paint;
		assertTrue(fill.getShader() instanceof LinearGradient);
		assertEquals(Paint.Style.STROKE, stroke.getStyle());
		assertEquals(3f, stroke.getStrokeWidth(), 0);

		// After about a second in the game, back finishes the activity.
		frames(70, null);
		backKey();
		assertTrue(act.isFinishing());
	}

	@Test
	public void runJumpsScoresSpeedsUpAndEndsOnAMine() throws Exception {
		// No gadget and one credit boost.
		play("00000", 1, "en");
		waitForGame();
		frames(70, null);
		// After about a second the player has landed, its y 95 plus half its height, within 2.
		assertEquals(95 + scene.player.getHeight() / 2, scene.player.getY(), 2);
		assertFalse(scene.isJumping);
		assertTrue(score() > 0);
		assertEquals(String.format("%05d", score()), scene.scoreText.getText().toString());
		assertTrue(scene.speed > 1.0f);
		// The background scrolls left, faster as the run speeds up.
		float scroll = ReflectionHelpers.getField(scene.parallaxLayer, "parallaxValue");
		frames(1, null);
		// One 16 ms frame moves the parallax value by -1920 times speed times 0.016; at speed 1.2
		// that is about -36.9.
		assertEquals(-1920 * scene.speed * 0.016f, (float) ReflectionHelpers.getField(scene.parallaxLayer, "parallaxValue") - scroll, 0.05);

		touch(300);
		assertTrue(scene.isJumping);
		frames(5, null);
		assertTrue(scene.player.getY() > 200);
		touch(300);
		assertFalse("no double jump without gadget 3", scene.isDoubleJumping);
		touch(900);

		// Waits up to 400 frames for the spawn timer to place a mine.
		for (int i = 0; i < 400 && scene.mineList.isEmpty(); i++) frames(1, null);
		Mine mine = scene.mineList.get(0);
		float x = mine.getX();
		frames(2, null);
		assertTrue(mine.getX() < x);

		// Every other hazard is cleared each frame, so only this mine can end the run.
		Dialog over = runUntilGameOver(mine);
		assertNotNull(over);
		// The live score may still tick once in the frame of the hit; the dialog's is the one that counts.
		int score = Integer.parseInt(text(over, R.id.ig_gameover_score));
		assertTrue(score > 0);
		// The score was submitted under mode 0.
		assertTrue(ScoreloopManagerSingleton.getScores(0).contains(score));
		// The run's score replaced the saved 5 as best.
		assertEquals(score, save.getInt("highscore", -1));
		// Credits stay at the saved 100 and the one boost is used up.
		assertEquals(100, save.getInt("credits", -1));
		assertEquals(0, app.getSharedPreferences("boosts", 0).getInt("boosts", -1));

		// Cleared so a later latest-dialog check sees only new dialogs.
		ShadowDialog.reset();
		over.findViewById(R.id.ig_gameover_btn_restart).performClick();
		frames(70, null);
		// Restart swaps in a new GameScene.
		assertNotSame(scene, act.getEngine().getScene());
		assertTrue(act.getEngine().getScene() instanceof GameScene);
	}

	/**
	 * Takes a coin from the scene's pool, places it and adds it to the scene and to coinList.
	 */
	private void placeCoin(float x, float y) {
		Coin coin = scene.op_coins.get();
		coin.placeCoin(x, y, null, (Camera) ReflectionHelpers.getField(scene, "camera"), scene);
		scene.attachChild(coin);
		scene.coinList.add(coin);
	}

	@Test
	public void coinsPayMoreWithABoostTheMagnetPullsThemAndTheBonusIsSaved() throws Exception {
		// Gadget 1 active at level 1, with one boost.
		play("11000", 1, "en");
		waitForGame();
		frames(30, null);
		int score = score();
		placeCoin(scene.player.getX(), scene.player.getY());
		frames(1, null);
		// With the boost a coin pays 25 and adds at least 5 to the score.
		assertEquals(25, credits());
		assertTrue(score() >= score + 5);
		// Clearing the static creditBoost drops the pay to 10, so credits go from 25 to 35.
		MainMenuScreen.creditBoost = 0;
		placeCoin(scene.player.getX(), scene.player.getY());
		frames(1, null);
		assertEquals(35, credits());
		// Out of reach but within the magnet's range: it is pulled in.
		placeCoin(scene.player.getX() + 100, scene.player.getY() + 300);
		frames(30, null);
		assertEquals(45, credits());

		// All six coin patterns come; only the sixth has a coin at x 3200.
		boolean sixth = false;
		for (int i = 0; i < 300 && !sixth; i++) {
			// Each draw is seeded with the time, so the time moves on between draws.
			Thread.sleep(1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			scene.spawnCoin();
			for (Coin c : scene.coinList) {
				sixth |= c.getX() == 3200;
				c.destroyed = true;
			}
		}
		assertTrue(sixth);

		// Frames run with every hazard cleared until the score reaches 100, so the bonus exponent
		// below is at least 1.
		for (int i = 0; i < 900 && score() < 100; i++) frames(1, new Object());
		scene.spawnMine();
		Dialog over = runUntilGameOver(scene.mineList.get(scene.mineList.size() - 1));
		int shownScore = Integer.parseInt(text(over, R.id.ig_gameover_score)), shown = Integer.parseInt(text(over, R.id.ig_gameover_credits));
		// The bonus is the shown credits times 1.1 to the power of score over 100 in integer
		// division, less the credits, truncated: 20 credits at score 250 give (int)(1.21 * 20 -
		// 20) = 4.
		int bonus = (int) (Math.pow(1.1, shownScore / 100) * shown - shown);
		assertTrue(bonus > 0);
		assertEquals(bonus, Integer.parseInt(text(over, R.id.ig_gameover_bonus)));
		// Saved credits are the baseline 100 plus the run's credits plus the bonus.
		assertEquals(100 + shown + bonus, save.getInt("credits", -1));
	}

	@Test
	public void rocketsHomeInExplodeOnATouchLeaveABountyAndEndTheRun() throws Exception {
		// Gadget 4 active and no boost.
		play("41001", 0, "en");
		waitForGame();
		frames(30, null);
		scene.spawnRocket();
		Rocket rocket = scene.rocketList.get(scene.rocketList.size() - 1);
		frames(20, rocket);
		assertTrue("it steers down to the player", rocket.getY() < 780);
		// A touch at camera x 1800 removes the rocket from rocketList on the next frame and
		// attaches its explosion to the scene.
		touch(1800);
		frames(1, rocket);
		assertFalse(scene.rocketList.contains(rocket));
		AnimatedSprite explosion = ReflectionHelpers.getField(rocket, "explosion");
		assertSame(scene, explosion.getParent());
		// About 0.64 s later the explosion has reached tile 15 and is detached.
		frames(40, rocket);
		assertNull(explosion.getParent());
		assertEquals(15, explosion.getCurrentTileIndex());

		// A rocket whose right edge is level with the player (diffX 0), 300 above it, still steers at a finite speed.
		scene.spawnRocket();
		Rocket level = scene.rocketList.get(scene.rocketList.size() - 1);
		Body body = ReflectionHelpers.getField(level, "body");
		// Box2D positions are pixels divided by 32, so this puts the rocket's right edge at the
		// player's x, 300 above it, at rest.
		body.setTransform((scene.player.getX() - level.getWidth()) / 32, (scene.player.getY() + 300) / 32, 0);
		body.setLinearVelocity(0, 0);
		frames(2, level);
		assertTrue(Float.isFinite(level.getY()));
		level.destroyed = true;

		// The exploded rocket left a bounty; moved onto the player it pays 50 credits and at least
		// 50 score.
		Bounty bounty = scene.bountyList.get(0);
		bounty.setPosition(scene.player.getX(), scene.player.getY());
		int score = score();
		frames(1, rocket);
		assertEquals(50, credits());
		assertTrue(score() >= score + 50);

		scene.spawnRocket();
		Dialog over = runUntilGameOver(scene.rocketList.get(scene.rocketList.size() - 1));
		assertNotNull(over);
		// Quit in the game-over dialog finishes the activity.
		over.findViewById(R.id.ig_gameover_btn_quit).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void shieldTakesOneMineAndComesBackAfterFiveSeconds() throws Exception {
		// Gadget 2 active, so the shield is up from the start.
		play("21100", 0, "en");
		waitForGame();
		assertTrue(scene.shieldActive);
		scene.spawnMine();
		Mine mine = scene.mineList.get(scene.mineList.size() - 1);
		// Up to 120 frames for the mine to take the shield.
		for (int i = 0; i < 120 && scene.shieldActive; i++) frames(1, mine);
		assertFalse(scene.shieldActive);
		frames(1, mine);
		// One frame later the mine is gone and no game-over dialog has shown.
		assertFalse(scene.mineList.contains(mine));
		assertNull(ShadowDialog.getLatestDialog());

		// Meanwhile the mine timer re-arms with gaps of 1.5 to 3.49 s, not only whole halves.
		Object spawns = ReflectionHelpers.getField(scene, "spawnManager");
		List<Float> gaps = new ArrayList<Float>();
		for (int i = 0; i < 700; i++) {
			frames(1, new Object());
			// minegap is read each frame and only changes are recorded.
			float gap = ReflectionHelpers.getField(spawns, "minegap");
			if (gaps.isEmpty() || gaps.get(gaps.size() - 1) != gap) gaps.add(gap);
		}
		// After 700 frames, about 11.2 s, the shield is back and attached to the scene.
		assertTrue(scene.shieldActive);
		assertSame(scene, scene.shield.getParent());
		// The first entry is the value already set when the loop began, not a re-arm.
		gaps.remove(0);
		assertTrue(gaps.size() >= 3);
		// Removing the whole-half values 1.5 and 2.5 must still leave a gap.
		gaps.removeIf(g -> g == 1.5f || g == 2.5f);
		assertFalse(gaps.isEmpty());
	}

	@Test
	public void gadgetThreeGivesOneDoubleJump() throws Exception {
		// Gadget 3 active.
		play("31110", 0, "en");
		waitForGame();
		frames(30, null);
		touch(300);
		frames(3, null);
		touch(300);
		assertTrue(scene.isDoubleJumping);
		float y = scene.player.getY();
		frames(3, null);
		// Within three frames the second jump lifts the player more than 50 higher.
		assertTrue(scene.player.getY() > y + 50);
	}
}
