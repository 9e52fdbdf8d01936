/*
 * Runs timed spawning of mines, rockets, platforms and coins for a GameScene. Each start method
 * seeds a new Random, clears its timer, picks a random gap in seconds and registers a TimerHandler
 * with the engine. The handler fires every 0.1 s, adds 0.1 to the timer and, once the timer
 * reaches the gap, calls the matching spawn method on the scene, picks a new gap and clears the
 * timer. The rnd field is shared and replaced by each start method, so all running handlers draw
 * from the most recently created Random.
 */
package com.melrivia.dronerunner.manager;

import com.melrivia.dronerunner.screens.GameScene;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.activity.BaseGameActivity;

public class SpawnManager {
	
	BaseGameActivity activity;
	private GameScene gameScene;
	
	/**
	 * The timers count seconds since the last spawn of their kind, and the gaps hold the target; a
	 * spawn happens on the first tick where timer >= gap.
	 */
	public float minetimer;
	public float minegap;
	public float rockettimer;
	public float rocketgap;
	public float cointimer;
	public float coingap;
	public float platformtimer;
	public float platformgap;
	
	Random rnd;
	
	public SpawnManager(BaseGameActivity activity, GameScene gameScene){
		this.activity = activity;
		this.gameScene = gameScene;
	}
	
	public void startSpawningMines(){
		rnd = new Random(System.currentTimeMillis());
		minetimer = 0;
		// Float division gives 0..1.99, so mines come every 1.5 to 3.49 s, e.g. nextInt returns
		// 75, giving 1.5 + 0.75 = 2.25 s.
		minegap = 1.5f+rnd.nextInt(200)/100.0f;
		activity.getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				minetimer += 0.1f;
				if(minetimer>=minegap){
					gameScene.spawnMine();
					minegap = 1.5f+rnd.nextInt(200)/100.0f;
					minetimer = 0;
				}
				// TimerHandler created with this constructor fires only once unless it is reset,
				// so resetting makes the 0.1 s tick repeat for the rest of the game.
				pTimerHandler.reset();
			}
		}));
	}
	
	public void startSpawningRockets(){
		rnd = new Random(System.currentTimeMillis());
		rockettimer = 0;
		// Integer division truncates to 0..5 before widening to float, so rockets come every 2 to
		// 7 whole seconds, e.g. nextInt returns 457, giving 457/100 = 4 and a gap of 6.
		rocketgap = 2+rnd.nextInt(600)/100;
		activity.getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				rockettimer += 0.1f;
				
				if(rockettimer>=rocketgap){
					gameScene.spawnRocket();
					rocketgap = 2+rnd.nextInt(600)/100;
					rockettimer = 0;
				}	
				
				pTimerHandler.reset();
			}
		}));
	}
	
	public void startSpawningPlatforms(){
		rnd = new Random(System.currentTimeMillis());
		platformtimer = 0;
		// Same whole-second range as rockets, 2 to 7 s.
		platformgap = 2+rnd.nextInt(600)/100;
		activity.getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				platformtimer += 0.1f;
				if(platformtimer >= platformgap){
					gameScene.spawnPlatform();
					platformgap = 2+rnd.nextInt(600)/100;
					platformtimer = 0;
				}
				
				pTimerHandler.reset();
			}
		}));
	}
	
	public void startSpawningCoins(){
		rnd = new Random(System.currentTimeMillis());
		cointimer = 0;
		// Integer division gives 0..3, so coins come every 3 to 6 whole seconds.
		coingap = 3+rnd.nextInt(400)/100;
		activity.getEngine().registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				cointimer += 0.1f;
				if(cointimer>=coingap){
					gameScene.spawnCoin();
					coingap = 3+rnd.nextInt(400)/100;
					cointimer = 0;
				}
				
				pTimerHandler.reset();
			}
		}));
	}
}
