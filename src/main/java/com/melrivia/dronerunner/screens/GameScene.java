/*
 * Runs one round of an endless runner: the constructor stores the activity, resources and camera,
 * creates the credit and score counters and a coin pool, then builds the level and starts a score
 * timer. initializeGame sets up a Box2D world whose contact listener clears the jump flags, the
 * HUD texts, the player with an invisible hitbox, and a 0.01 s timer that checks pixel-perfect
 * overlaps for death, shield hits and pickups. It then starts the SpawnManager, which is handed
 * this scene and whose spawns go through the spawn methods that fill the object lists. The timers
 * re-arm themselves only while isPaused is false, and onManagedUpdate freezes the scene's own
 * updates, physics included, while it is true. gameOver sets that flag, shows a results dialog on
 * the Android UI thread, adds a bonus and saves progress.
 */
package com.melrivia.dronerunner.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.Credits;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.manager.Gadgets;
import com.melrivia.dronerunner.manager.Highscore;
import com.melrivia.dronerunner.manager.ParallaxLayer;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.manager.SpawnManager;
import com.melrivia.dronerunner.objects.Bounty;
import com.melrivia.dronerunner.objects.Coin;
import com.melrivia.dronerunner.objects.Mine;
import com.melrivia.dronerunner.objects.Platform;
import com.melrivia.dronerunner.objects.Player;
import com.melrivia.dronerunner.objects.Rocket;
import com.melrivia.dronerunner.other.MagicTextView;
import com.melrivia.dronerunner.other.ObjectPoolS_Coins;
import com.belsavo.andengine.extension.collisions.CollisionLogger;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.belsavo.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.color.Color;

public class GameScene extends Scene implements IOnSceneTouchListener 
{
	// Scene Starters
	public GameScene(BaseGameActivity activity, ResManager resManager, Camera camera)
	{
		this.activity = activity;
		// The activity must also be a LoadingScene or this cast throws; the reference is used
		// later to restart the game from the game-over dialog.
		loadingScene = (LoadingScene)this.activity;
		this.resManager = resManager;
		this.camera = camera;
		credits = new Credits();
		highscore = new Highscore();
		// Copied once at construction: the collision timer reads this copy, while the shield
		// creation and double-jump checks read DataManager.gadgets.activeGadget directly.
		activeGadget = DataManager.gadgets.activeGadget;
		op_coins = new ObjectPoolS_Coins<Coin>(Coin.class, 16, true);
		// Starting multiplier for the background scroll; startAcceleration raises it once per
		// second and the scroll becomes -1920*speed.
		speed = 1.0f;
		// initializeGame must run before startScore, because the score timer writes to scoreText,
		// which initializeGame creates.
		initializeGame();
		startScore();
	}
	
	public Scene getGameScene()
	{
		return this;
	}
	
	private void initializeGame()
	{
		// sort out spawning
		spawnManager = new SpawnManager(activity,this);
		
		// Create and start physics world
		physicsWorld = new FixedStepPhysicsWorld(60,new Vector2(0,Constant.GRAVITY),false);
		physicsWorld.setContactListener(createContactListener());
		this.registerUpdateHandler(this.physicsWorld);
		// display Highscore
		scoreText = new Text(300,950,resManager.fontHighscore,"1234567890",vbom);
		scoreText.setText("00000");
		scoreText.setZIndex(1000);
		attachChild(scoreText);
		// display Credits
		creditsText = new Text(300,850,resManager.fontCredits,"1234567890",vbom);
		creditsText.setText("00000");
		creditsText.setZIndex(1000);
		attachChild(creditsText);
		// create player class
		player = new Player(315,220,activity.getVertexBufferObjectManager(), camera ,this, activity);
		player.setZIndex(50);
		this.attachChild(player);
		// Centred child of the player at half scale and fully transparent, so only the middle of
		// the player sprite counts for deadly and pickup overlaps.
		player_hitbox = new PixelPerfectSprite(player.getWidth()/2, player.getHeight()/2, ResManager.hitbox_texture, vbom);
		player_hitbox.setAlpha(0);
		player_hitbox.setScale(0.5f);
		player.attachChild(player_hitbox);
		// creating collisionlogger
		spriteCollisionLog  = new CollisionLogger("CollisionLogger"); 
		// Collision detection between all Objects
	    TimerHandler spriteTimerHandler = new TimerHandler(0.01f, new ITimerCallback() {
		private boolean collisionResult;
		private boolean collisionwithCoin;
		private boolean collisionwithBounty;
	        @Override
	    	public void onTimePassed(TimerHandler pTimerHandler) {
	        	// MINE PART
	        	// Check if a mines hitbox collides with players hitbox
	    		collisionResult = false;
	        	spriteCollisionLog.startCollisionCheck();
	            for (Mine m : mineList) {
	            	collisionResult = player_hitbox.collidesWith( m.getHitbox() ); 
	            	if (collisionResult) 
	            		break; // if true don't go through the rest of the array
	            }
				// ROCKET PART
	            // Check if a rockets hitbox collides with players hitbox
	            if (!collisionResult) {
	        	for (Rocket r : rocketList) {
	            	collisionResult = player_hitbox.collidesWith( r ); 
	            	if (collisionResult) 
	            		break; // if true don't go through the rest of the array
	            }
	            }
	        	// Check if the mine hits the shield
	        	if(activeGadget == Gadgets.SHIELD && shieldActive == true){
	        		for (Mine m : mineList) {
	        			if(shield.collidesWith(m.getHitbox()) == true){
	        				// Only flags the mine; the list is not changed here, so the enhanced
	        				// for loop stays valid.
	        				m.destroyed = true;
	        				// destroyShield nulls shield and clears shieldActive, and break stops
	        				// after one object, so each shield absorbs at most one hit.
	        				destroyShield();
	        				break;
	        			}
	        		}
	        	}
	        	// Check if the rocket hits the shield
	        	if(activeGadget == Gadgets.SHIELD && shieldActive == true){
	        		for (Rocket r : rocketList) {
	        			if(shield.collidesWith(r) == true){
	        				r.destroyed = true;
	        				destroyShield();
	        				break;
	        			}
	        		}
	        	}
	        	// Check if a coin can be collected (doesnt stop loop)
	        	for (Coin c : coinList) {
	            	collisionwithCoin = player_hitbox.collidesWith( c ); 
	            	if ( collisionwithCoin == true) {
	            		c.destroyed = true;
	            		// While any credit boosts remain, each coin pays COINVALUEBOOSTED instead
	            		// of COINVALUE.
	            		if(MainMenuScreen.creditBoost>0)
						{
							credits.addCredits(Constant.COINVALUEBOOSTED);
						}
						else
						{
							credits.addCredits(Constant.COINVALUE);
						}
						highscore.addScore(Constant.COINSCORE);
						creditsText.setText(credits.getCreditsText());	
					}
	        	}
	        	// Check if a bounty can be collected (doesnt stop loop)
	        	for (Bounty b : bountyList) {
	            	collisionwithBounty = player_hitbox.collidesWith( b ); 
	            	if ( collisionwithBounty==true) {
	            		b.destroyed = true;
	            		credits.addCredits(Constant.BOUNTYVALUE);
						highscore.addScore(Constant.BOUNTYSCORE);
						creditsText.setText(credits.getCreditsText());
					}
	        	}
			// detection finished 
        	spriteCollisionLog.endCollisionCheck(collisionResult);
			// gameOver pauses the scene, so the !isPaused check below skips the reset and this
			// timer stops polling after the fatal tick.
			if(collisionResult)
        	{
				gameOver();
        	}
			if(!isPaused())
			{
				// A TimerHandler without reset fires once and then stays finished; resetting is
				// what makes it repeat every 0.01 s.
				pTimerHandler.reset();
			}
	    	}
	    });
      activity.getEngine().registerUpdateHandler(spriteTimerHandler);
      // assign ground platform
      Rectangle ground = new Rectangle(325, 80, 300, 30, vbom);
      ground.setColor(new Color(0.666f, 0.0f, 0.0f));
      ground.setAlpha(0);
      ground.setZIndex(99);
      attachChild(ground);
      // Static box with density, elasticity and friction all 0; the "floor" user data is the
      // string the contact listener compares against to end a jump.
      Body groundBody = PhysicsFactory.createBoxBody(physicsWorld, ground, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0));
      groundBody.setUserData("floor");
      // assign background
  	Sprite background = new Sprite(camera.getCenterX(),camera.getCenterY(),ResManager.background_texture,vbom);
  	background.setZIndex(20);
  	parallaxLayer = new ParallaxLayer(camera, true);
  	// Starts at -1920 per second, matching speed 1.0; startAcceleration rescales it.
  	parallaxLayer.setParallaxChangePerSecond(-1920);
  	parallaxLayer.setParallaxScrollFactor(1);
  	ParallaxLayer.ParallaxEntity p = new ParallaxLayer.ParallaxEntity(1.0f,background, false);
  	parallaxLayer.attachParallaxEntity(p);
  	parallaxLayer.setZIndex(1);
  	attachChild(parallaxLayer);
      
      // finish constructing level
      setTouchAreaBindingOnActionDownEnabled(true);
      
	  Sprite scorewindow = new Sprite(300,900,ResManager.scorewindow_texture,vbom);
	  scorewindow.setZIndex(900);
	  attachChild(scorewindow);
		  
	  // With the shield gadget, the round starts with a shield at the player's position, drawn
	  // above the player (z 999 against 50).
	  if(DataManager.gadgets.activeGadget == Gadgets.SHIELD)
	  {
		  shield = new PixelPerfectAnimatedSprite(player.getX(),player.getY(), ResManager.shield_texture, vbom);
		  shield.setZIndex(999);
		  attachChild(shield);
		  // Z-index values take effect only after sortChildren, so every spawn path calls it after
		  // attaching.
		  sortChildren();
		  shieldActive = true;
	  }
      
      // The spawners start last, after the player, hitbox and lists they rely on exist.
      spawnManager.startSpawningMines();
      spawnManager.startSpawningRockets();
      spawnManager.startSpawningCoins();
      spawnManager.startSpawningPlatforms();
      startAcceleration();
   	this.setOnSceneTouchListener(this);
   	sortChildren();
   	// Cleared at the end so that all timers registered above keep resetting.
   	isPaused = false;
	}	
	
	/**
	 * Adds about 0.2 points per firing of a 0.01 s timer, so five firings add about 1.0, and
	 * refreshes the HUD each time.
	 */
	private void startScore() 
	{
		activity.getEngine().registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() 
		{
		    @Override
		    public void onTimePassed( final TimerHandler pTimerHandler ) 
		    {
		    		highscore.addScore(0.19999999f);
		    		scoreText.setText(highscore.getScoreText());
		    		if(!isPaused())
		    		{
		    			pTimerHandler.reset();
		    		}
		    }
		}));
	}
	/**
	 * Once per second it adds HGRAVITYACCELERATION to speed and rescales the scroll; for example,
	 * speed 1.5 gives -2880 per second.
	 */
	private void startAcceleration() 
	{
		activity.getEngine().registerUpdateHandler(new TimerHandler(1, new ITimerCallback() 
		{
		    @Override
		    public void onTimePassed( final TimerHandler pTimerHandler ) 
		    {
		    	speed += Constant.HGRAVITYACCELERATION;
		    	parallaxLayer.setParallaxChangePerSecond(-1920*speed); 
		    	if(!isPaused())
		    	{
		    		pTimerHandler.reset();
		    	}
		    }
		}));
	}
	
	/**
	 * Passing 0 instead of the real delta keeps the scene's children and its handlers, including
	 * the physics world, running but motionless while paused.
	 */
	@Override
		protected void onManagedUpdate(float pSecondsElapsed)
		{
			if(isPaused){
				super.onManagedUpdate(0);
			}
			else{
				super.onManagedUpdate(pSecondsElapsed);
			}
		}
	
	 public void showPauseMenu()
	 {
		 
	 }

	/**
	 * Besides freezing the scene, this stops each self-resetting timer after its next firing,
	 * because they reset only while not paused.
	 */
	public void pauseGame()
	{
		isPaused = true;
	}
	
	public void unpauseGame()
	{
		isPaused = false;
	}
	
	public boolean isPaused()
	{
		return isPaused;
	}
	
	/**
	 * Called from the collision timer on the engine thread; the dialog work is posted to the UI
	 * thread, while the pause and the player tile change happen at once on the calling thread.
	 */
	private void gameOver()
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Locale loc;
				// Maps the chosen language to a Locale, with English for unknown values, and
				// updates the resource configuration so the dialog layout loads strings in that
				// language.
				switch (MainMenuScreen.language)
				{
				case Constant.LANG_EN:
	                loc = new Locale("en");
					break;
				case Constant.LANG_DE:
	                loc = new Locale("de");
					break;
				case Constant.LANG_HU:
	                loc = new Locale("hu");
					break;
				default:
	                loc = new Locale("en");
					break;
				}
				Configuration config;
				config = new Configuration(MainMenuScreen.context.getResources().getConfiguration());
				config.locale = loc;
				MainMenuScreen.context.getResources().updateConfiguration(config,
						MainMenuScreen.context.getResources().getDisplayMetrics());
				final Dialog gameOverDialog;
				gameOverDialog = new Dialog(activity);
				gameOverDialog.setContentView(R.layout.custom_gameoverdialog);
				gameOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				gameOverDialog.setCancelable(false);
				MagicTextView goTitle = 		(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_title);
				MagicTextView goScore = 		(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_score);
				MagicTextView goScoreText = 	(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_scoreText);
				MagicTextView goCredits = 		(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_credits);
				MagicTextView goCreditsText = 	(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_creditsText);
				MagicTextView goBonus = 		(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_bonus);
				MagicTextView goBonusText = 	(MagicTextView) gameOverDialog.findViewById(R.id.ig_gameover_bonusText);
				// Loads the typeface from the app assets and applies it to all seven result text
				// views.
				Typeface myTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "font/cs_regular.ttf");
				goTitle.setTypeface(myTypeface);
				goScore.setTypeface(myTypeface);
				goScoreText.setTypeface(myTypeface);
				goCredits.setTypeface(myTypeface);
				goCreditsText.setTypeface(myTypeface);
				goBonus.setTypeface(myTypeface);
				goBonusText.setTypeface(myTypeface);
				
				// Bonus is credits*(1.1^(score/100)) minus credits; for example, if score/100
				// evaluates to 5 with 200 credits, the factor is about 1.6105 and the bonus about
				// 122, shown as 00122. A score under 100 can give factor 1 and bonus 0.
				double bonus = Math.pow(1.1, (highscore.getScore()/100));
				bonus = bonus*credits.getCredits() - credits.getCredits();
				
				// The score is submitted only when isOnline reports an active network.
				if(isOnline()){
					MainMenuScreen.myScoreLoop.submitScore(highscore.getScore(), 0);
				}
				
				// The credits shown here exclude the bonus, which is added just after the texts
				// are set.
				goScore.setText(highscore.getScoreText());
				goCredits.setText(credits.getCreditsText());
				goBonus.setText(String.format(Locale.US, "%05d", (int)bonus));
				
				credits.addCredits(bonus);
				
				Button goRestart = (Button) gameOverDialog.findViewById(R.id.ig_gameover_btn_restart);
				goRestart.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View pView)
					{
						gameOverDialog.dismiss();
						// Restart goes through the LoadingScene activity, which builds a fresh
						// game.
						loadingScene.startGame(); 
					}
				});
				Button goQuit = (Button) gameOverDialog.findViewById(R.id.ig_gameover_btn_quit);
				goQuit.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View pView)
					{
						gameOverDialog.dismiss();
						// Quit closes the whole activity, not just the dialog.
						activity.finish(); 
					}
				});
				gameOverDialog.show();
				
				// Saved after the bonus is added, so the stored credits include it.
				DataManager.saveData(highscore, credits, DataManager.gadgets, DataManager.skins);
				
				// Each game over uses one credit boost, writes the new count to preferences with a
				// synchronous commit, and shows how many are left.
				if(MainMenuScreen.creditBoost>0)	{
					MainMenuScreen.creditBoost--;
					MainMenuScreen.boostSave.edit().putInt("boosts", MainMenuScreen.creditBoost).commit();
					Toast.makeText(MainMenuScreen.context, MainMenuScreen.creditBoost + " Boosts remain", Toast.LENGTH_LONG).show();
				}
			}
		});
		pauseGame();
		 // Switches the player sprite to tile 1 right after pausing, without waiting for the
		 // dialog.
		 player.setCurrentTileIndex(1);
	}
	
	/**
	 * Removes the shield and schedules a one-shot 5 s timer to rebuild it; if the game is paused
	 * when that timer fires, no shield is rebuilt and shieldActive stays false.
	 */
	private void destroyShield(){
		detachChild(shield);
		shield = null;
		shieldActive = false;
		activity.getEngine().registerUpdateHandler(new TimerHandler(5, new ITimerCallback() 
		{
		    @Override
		    public void onTimePassed( final TimerHandler pTimerHandler ) 
		    {
		    	if(!isPaused()){
		    		// The new shield is placed at the player's position when the timer fires.
		    		shield = new PixelPerfectAnimatedSprite(player.getX(),player.getY(), ResManager.shield_texture, vbom);
					  shield.setZIndex(999);
					  attachChild(shield);
					  sortChildren();
					  shieldActive = true;
		    	}
		    }
		}));
	}
	
	// OBJECT SPAWNING------------------------------------------------------------
	public void spawnMine()
	{
		// Spawned at x 2215 on the low lane; its hitbox is a transparent, centred child at 0.4
		// scale, registered with setHitbox so the collision timer can test it.
		Mine mine = new Mine(2215,Constant.lowY,activity.getVertexBufferObjectManager(), camera ,this);
		mine.setZIndex(50);
		PixelPerfectSprite mine_hitbox = new PixelPerfectSprite(mine.getWidth()/2, mine.getHeight()/2, ResManager.hitbox_texture, vbom);
		mine_hitbox.setAlpha(0);
		mine_hitbox.setScale(0.4f);
		mine.attachChild(mine_hitbox);
		mine.setHitbox(mine_hitbox);
		this.attachChild(mine);
		sortChildren();
		// Adding to mineList is what makes the collision timer consider this mine.
		mineList.add(mine);
	}
	
	public void spawnRocket()
	{
		// The rocket field holds only the latest spawn; rocketList keeps all of them for collision
		// checks and the touch wipe.
		rocket = new Rocket(2215,800,activity.getVertexBufferObjectManager(),camera,this,resManager);
		rocket.setZIndex(50);
		attachChild(rocket);
		sortChildren();
		rocketList.add(rocket);
	}
	
	public void spawnPlatform(){
		// Seeded with the current time on every call, so two calls within the same millisecond
		// make the same choice.
		Random rnd = new Random(System.currentTimeMillis());
		boolean big = rnd.nextBoolean();
		// Create a new instance of the class platform
		if(big == true){
			// Passing "BIG" selects the large platform; otherwise the default constructor is used,
			// and both start at x 3215, y 500.
			platform = new Platform(3215,500,activity.getVertexBufferObjectManager(), camera ,this,"BIG");
		}
		else{
			platform = new Platform(3215,500,activity.getVertexBufferObjectManager(), camera ,this);
		}
		platform.setZIndex(50);
		attachChild(platform);
		sortChildren();
	}
	// Coin pattern spawn
	public void spawnCoin(){
		// Also reseeded from the clock on each call, so spawns in the same millisecond repeat the
		// same pattern.
		Random rnd_pattern = new Random(System.currentTimeMillis());
    	// nextInt(PATTERNCOUNT) + 1 gives 1 to 6.
    	int choosePattern = rnd_pattern.nextInt(Constant.PATTERNCOUNT)+1;
		// Only values 1 to 6 have a case; any other value spawns no coins.
		switch (choosePattern){
		case 1:
			spawnCoinPattern1();
			break;
		case 2:
			spawnCoinPattern2();
			break;
		case 3:
			spawnCoinPattern3();
			break;
		case 4:
			spawnCoinPattern4();
			break;
		case 5:
			spawnCoinPattern5();
			break;
		case 6:
			spawnCoinPattern6();
			break;
		}
		
	}
	// Coins spawn patterns
	public void spawnCoinPattern1(){
    	Coin coin1 = op_coins.get();
		coin1.placeCoin(2215,Constant.lowY, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2415,Constant.highY, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2515,Constant.highY, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
    	Coin coin4 = op_coins.get();
		coin4.placeCoin(2615,Constant.highY, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
    	Coin coin5 = op_coins.get();
		coin5.placeCoin(2815,Constant.lowY, vbom, camera, this);
    	coin5.setZIndex(50);
    	coin5.setScale(0.3f);
    	attachChild(coin1);
    	attachChild(coin2);
    	attachChild(coin3);
    	attachChild(coin4);
    	attachChild(coin5);
    	sortChildren();
    	coinList.add(coin1);
    	coinList.add(coin2);
    	coinList.add(coin3);
    	coinList.add(coin4);
    	coinList.add(coin5);
	}
	
	/**
	 * Two rows of four at y 600 and y 390, with columns 100 apart from x 2215 to 2515.
	 */
	public void spawnCoinPattern2(){
		Coin coin1 = op_coins.get();
		coin1.placeCoin(2215,600, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2315,600, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2415,600, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
    	Coin coin4 = op_coins.get();
		coin4.placeCoin(2515,600, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
		Coin coin5 = op_coins.get();
		coin5.placeCoin(2215,390, vbom, camera, this);
    	coin5.setZIndex(50);
    	coin5.setScale(0.3f);
		Coin coin6 = op_coins.get();
		coin6.placeCoin(2315,390, vbom, camera, this);
    	coin6.setZIndex(50);
    	coin6.setScale(0.3f);
		Coin coin7 = op_coins.get();
		coin7.placeCoin(2415,390, vbom, camera, this);
    	coin7.setZIndex(50);
    	coin7.setScale(0.3f);
		Coin coin8 = op_coins.get();
		coin8.placeCoin(2515,390, vbom, camera, this);
    	coin8.setZIndex(50);
    	coin8.setScale(0.3f);
    	attachChild(coin1);
    	attachChild(coin2);
    	attachChild(coin3);
    	attachChild(coin4);
    	attachChild(coin5);
    	attachChild(coin6);
    	attachChild(coin7);
    	attachChild(coin8);
		sortChildren();
    	coinList.add(coin1);
    	coinList.add(coin2);
    	coinList.add(coin3);
    	coinList.add(coin4);
    	coinList.add(coin5);
    	coinList.add(coin6);
    	coinList.add(coin7);
    	coinList.add(coin8);
	}
	
	/**
	 * Seven coins: pairs at y 740 (x 2200, 2700), 575 (2300, 2600) and 205 (2350, 2550), with a
	 * single coin at 390, x 2450.
	 */
	public void spawnCoinPattern3(){
		Coin coin1 = op_coins.get();
		coin1.placeCoin(2200,740, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2700,740, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2300,575, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
    	Coin coin4 = op_coins.get();
		coin4.placeCoin(2600,575, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
		Coin coin5 = op_coins.get();
		coin5.placeCoin(2450,390, vbom, camera, this);
    	coin5.setZIndex(50);
    	coin5.setScale(0.3f);
		Coin coin6 = op_coins.get();
		coin6.placeCoin(2350,205, vbom, camera, this);
    	coin6.setZIndex(50);
    	coin6.setScale(0.3f);
		Coin coin7 = op_coins.get();
		coin7.placeCoin(2550,205, vbom, camera, this);
    	coin7.setZIndex(50);
    	coin7.setScale(0.3f);
    	attachChild(coin1);
    	attachChild(coin2);
    	attachChild(coin3);
    	attachChild(coin4);
    	attachChild(coin5);
    	attachChild(coin6);
    	attachChild(coin7);
		sortChildren();
    	coinList.add(coin1);
    	coinList.add(coin2);
    	coinList.add(coin3);
    	coinList.add(coin4);
    	coinList.add(coin5);
    	coinList.add(coin6);
    	coinList.add(coin7);
	}
	
	/**
	 * A 2x2 block at x 2215 and 2415, y 810 and 600.
	 */
	public void spawnCoinPattern4(){
		Coin coin1 = op_coins.get();
		coin1.placeCoin(2215,810, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2415,810, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2215,600, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
    	Coin coin4 = op_coins.get();
		coin4.placeCoin(2415,600, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
		attachChild(coin1);
		attachChild(coin2);
		attachChild(coin3);
		attachChild(coin4);
		sortChildren();
		coinList.add(coin1);
		coinList.add(coin2);
		coinList.add(coin3);
		coinList.add(coin4);
	}
	
	/**
	 * A 3x3 grid with columns at x 2200, 2500 and 2800 and rows at y 810, 600 and 390.
	 */
	public void spawnCoinPattern5(){
		Coin coin1 = op_coins.get();
		coin1.placeCoin(2200,810, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2200,600, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2200,390, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
		Coin coin4 = op_coins.get();
		coin4.placeCoin(2500,810, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
		Coin coin5 = op_coins.get();
		coin5.placeCoin(2500,600, vbom, camera, this);
    	coin5.setZIndex(50);
    	coin5.setScale(0.3f);
		Coin coin6 = op_coins.get();
		coin6.placeCoin(2500,390, vbom, camera, this);
    	coin6.setZIndex(50);
    	coin6.setScale(0.3f);
		Coin coin7 = op_coins.get();
		coin7.placeCoin(2800,810, vbom, camera, this);
    	coin7.setZIndex(50);
    	coin7.setScale(0.3f);
		Coin coin8 = op_coins.get();
		coin8.placeCoin(2800,600, vbom, camera, this);
    	coin8.setZIndex(50);
    	coin8.setScale(0.3f);
		Coin coin9 = op_coins.get();
		coin9.placeCoin(2800,390, vbom, camera, this);
    	coin9.setZIndex(50);
    	coin9.setScale(0.3f);
		attachChild(coin1);
		attachChild(coin2);
		attachChild(coin3);
		attachChild(coin4);
		attachChild(coin5);
		attachChild(coin6);
		attachChild(coin7);
		attachChild(coin8);
		attachChild(coin9);
		sortChildren();
		coinList.add(coin1);
		coinList.add(coin2);
		coinList.add(coin3);
		coinList.add(coin4);
		coinList.add(coin5);
		coinList.add(coin6);
		coinList.add(coin7);
		coinList.add(coin8);
		coinList.add(coin9);
	}
	
	/**
	 * Two descending diagonals of three, each falling from y 810 to 390 across steps of 200 in x.
	 */
	public void spawnCoinPattern6(){
		Coin coin1 = op_coins.get();
		coin1.placeCoin(2200,810, vbom, camera, this);
    	coin1.setZIndex(50);
    	coin1.setScale(0.3f);
    	Coin coin2 = op_coins.get();
		coin2.placeCoin(2400,600, vbom, camera, this);
    	coin2.setZIndex(50);
    	coin2.setScale(0.3f);
    	Coin coin3 = op_coins.get();
		coin3.placeCoin(2600,390, vbom, camera, this);
    	coin3.setZIndex(50);
    	coin3.setScale(0.3f);
		Coin coin4 = op_coins.get();
		coin4.placeCoin(2800,810, vbom, camera, this);
    	coin4.setZIndex(50);
    	coin4.setScale(0.3f);
		Coin coin5 = op_coins.get();
		coin5.placeCoin(3000,600, vbom, camera, this);
    	coin5.setZIndex(50);
    	coin5.setScale(0.3f);
		Coin coin6 = op_coins.get();
		coin6.placeCoin(3200,390, vbom, camera, this);
    	coin6.setZIndex(50);
    	coin6.setScale(0.3f);
		attachChild(coin1);
		attachChild(coin2);
		attachChild(coin3);
		attachChild(coin4);
		attachChild(coin5);
		attachChild(coin6);
		sortChildren();
		coinList.add(coin1);
		coinList.add(coin2);
		coinList.add(coin3);
		coinList.add(coin4);
		coinList.add(coin5);
		coinList.add(coin6);
	}
	
	public boolean isOnline(){
		ConnectivityManager cm =(ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null with no active network, which counts as offline;
		// connecting also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
			return true;
		else 
			return false;
	}
	
	/**
	 * Bodies are identified by string user data ("player", "floor", "platform"); each check is
	 * written for both fixture orders because Box2D does not fix which body is A.
	 */
	private ContactListener createContactListener(){
		ContactListener contactListener = new ContactListener() 
		{ 
		public void beginContact(Contact contact) 
			{
			// check if player touches ground
			Fixture x1 = contact.getFixtureA();
			Fixture x2 = contact.getFixtureB();
			
			if(x1.getBody().getUserData().equals("player") && (x2.getBody().getUserData().equals("floor") || x2.getBody().getUserData().equals("platform"))){
	            // Landing on the floor or a platform clears both flags, so the next touch can jump
	            // again.
	            isJumping = false;
	            isDoubleJumping = false;
			}
	        if(x2.getBody().getUserData().equals("player") && (x1.getBody().getUserData().equals("floor") || x1.getBody().getUserData().equals("platform"))){
	            isJumping = false;
	            isDoubleJumping = false;
	        }
	    }
		public void endContact(Contact contact) 
			{
			}
    	public void preSolve(Contact contact, Manifold oldManifold) {
    		// check if player touches platform and if so detach collision
    		Fixture x1 = contact.getFixtureA();
    		Fixture x2 = contact.getFixtureB();

    		//Prevent the player from jumping into the platform
    		if (x1.getBody().getUserData().equals("player") && x2.getBody().getUserData().equals("platform")){
    			// While the player's vertical velocity is positive or savingFromCrash is set, the
    			// contact is disabled for this step, so the player passes up through the platform
    			// but can land on it from above.
    			if (x1.getBody().getLinearVelocity().y > 0 || player.savingFromCrash) { 
    				contact.setEnabled(false);
    			}
    		}

    		if (x2.getBody().getUserData().equals("player") && x1.getBody().getUserData().equals("platform")) {
    			if ( x2.getBody().getLinearVelocity().y > 0 || player.savingFromCrash) { 
    				contact.setEnabled(false);
    			}
    		}
    	}
		public void postSolve(Contact contact, ContactImpulse impulse) 
 			{
 			}
		}; 
		return contactListener;
	}
	
	// TOUCH BUTTON
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Only the press starts an action; moves and releases are ignored.
		if(pSceneTouchEvent.isActionDown())
		{
		
			// The screen x splits the controls: under 700 jumps, over 1100 flags every rocket
			// destroyed, and 700 to 1100 does nothing.
			if(pSceneTouchEvent.getX()<700)
			{
				// The first press jumps; with the double-jump gadget a second press in the air
				// jumps again; later presses do nothing until the contact listener clears the
				// flags on landing.
				if(!isJumping) 
				{
		            // the player can jump
		            player.jump();
		            isJumping = true;
		        } 
				else
				{
					if(DataManager.gadgets.activeGadget == Gadgets.DOUBLEJUMP){   
						if(!isDoubleJumping){
							// the player can jump
			    	    	player.doublejump();
			    	    	isDoubleJumping = true;
						}
					}
				}
			}
			else if(pSceneTouchEvent.getX()>1100)
			{
				for(Rocket r : rocketList)
				{
					r.destroyed = true;
				}
			}
		}
	    // Returning false leaves the event unconsumed, so other touch handling can still receive
	    // it.
	    return false;
	}

    // DATA Objects
    private TiledSprite pauseButton;
    public Text scoreText;
    public Text creditsText;
    /**
     * Filled by the spawn methods and iterated on every collision tick; the objects only get a
     * destroyed flag and are never removed here.
     */
    public ArrayList<Mine> mineList = new ArrayList<Mine>();
    private PixelPerfectSprite player_hitbox;
    public ArrayList<Rocket> rocketList = new ArrayList<Rocket>();
    public ArrayList<Coin> coinList = new ArrayList<Coin>();
    public ArrayList<Bounty> bountyList = new ArrayList<Bounty>();
    public ArrayList<Platform> platformList = new ArrayList<Platform>();
    
    // DATA Primitives
    public boolean isJumping;
    public boolean isDoubleJumping;
    public boolean shieldActive;
	public float speed;
    /**
     * Read by every self-resetting timer and by onManagedUpdate; once true, those timers stop
     * after their next firing.
     */
    private boolean isPaused;
    private int tutState = 0;
    public int activeGadget = 0;
    /**
     * Static and never assigned here, so it must be set before a GameScene is built, because
     * initializeGame creates texts and sprites with it.
     */
    public static VertexBufferObjectManager vbom;
    // Class Objects
    public BaseGameActivity activity;
    private LoadingScene loadingScene;
    private Camera camera;
    public Player player;
    private Rocket rocket;
    private CollisionLogger spriteCollisionLog;
    public PixelPerfectAnimatedSprite shield;
    public ResManager resManager;
    public FixedStepPhysicsWorld physicsWorld;
    private SpawnManager spawnManager;
    private Credits credits;
    private Highscore highscore;
    private Platform platform;
    public ObjectPoolS_Coins<Coin> op_coins;   
    ParallaxLayer parallaxLayer;
}
