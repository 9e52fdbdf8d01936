/*
 * Shows a loading screen in an AndEngine activity and then hands over to the game scene.
 * onCreateScene builds a text label and three stacked bar sprites, then starts LoadGameSceneTask
 * half a second later with this activity and the shared ResManager. addProgress widens the filled
 * bar against a fixed step total, and startGame sets a GameScene one second after it is called.
 * Until that happens inGame stays false, so the back key is swallowed and loading cannot be left
 * midway.
 */
package com.melrivia.dronerunner.screens;

import android.view.KeyEvent;

import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.tasks.LoadGameSceneTask;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class LoadingScene extends SimpleBaseGameActivity {
	private Sprite loadingBarE;
	private Sprite loadingBarF;
	
	private int progress;
	private int totalProgress;
	
	private ResManager resManager;
	
	private Text loadingText;
	private Sprite loadingBlocks;
	private Scene scene;
	private Camera camera;
	private VertexBufferObjectManager vbom;
	private boolean inGame = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// A fixed 1920 by 1080 world; FillResolutionPolicy stretches it over the whole screen
		// whatever the device's aspect ratio.
		camera = new BoundCamera(0, 0, 1920, 1080);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
	
		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions)
	{
	    return new LimitedFPSEngine(pEngineOptions, 60);
	}
	
	@Override
	protected void onCreateResources() throws IOException{
		// Kept in a field because the same instance is later passed to LoadGameSceneTask and
		// GameScene.
		resManager = new ResManager(this);
		
		resManager.loadLoadingTextures();
		resManager.loadLoadingFonts();
		
	}

	@Override
	protected Scene onCreateScene() {
		scene = new Scene();
		vbom = this.getVertexBufferObjectManager();
		
		// Number of steps that fill the bar; each addProgress() call adds one, so after 5 calls
		// the bar is 5/17, about 29% of the empty bar's width.
		this.totalProgress = 17;
		
		// AndEngine's Text reserves room from its constructor string, so that string must be at
		// least as long as any label set afterwards; the shown text is replaced straight away.
		loadingText = new Text(camera.getCenterX(), camera.getCenterY() + 100, resManager.fontLoading, "LoadingeBtlts\u00F6\u00E9.", vbom);
		loadingText.setText("Loading...");
		if(MainMenuScreen.language == Constant.LANG_DE){
			loadingText.setText("Laden...");
		}
		if(MainMenuScreen.language == Constant.LANG_HU){
			loadingText.setText("Betöltés...");
		}
		scene.attachChild(loadingText);
		
		loadingBlocks = new Sprite(camera.getCenterX(), 400, resManager.loadingbox_texture, vbom);
		loadingBlocks.setZIndex(50);
		scene.attachChild(loadingBlocks);
		
		loadingBarE = new Sprite(camera.getCenterX(), 400, resManager.loadingbare_texture, vbom);
		loadingBarE.setZIndex(30);
		scene.attachChild(loadingBarE);
		
		loadingBarF = new Sprite(camera.getCenterX(), 400, resManager.loadingbarf_texture, vbom);
		loadingBarF.setZIndex(40);
		// Starts empty; addProgress sets its width as a fraction of the empty bar.
		loadingBarF.setWidth(0);
		scene.attachChild(loadingBarF);
		
		// Z-indexes only take effect after sorting: the empty bar (30) is drawn first, the filled
		// bar (40) over it and the box (50) on top.
		scene.sortChildren();
		
		// Starts the loading task once, half a second after the engine begins updating this scene.
		this.getEngine().registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                new LoadGameSceneTask(LoadingScene.this, resManager).execute(null,null);
            }
        }));
		
		return scene;
	}
	
	/**
	 * Waits one second on the engine's update thread, then builds GameScene with the same camera
	 * and resources and makes it current; from then on inGame lets the back key through.
	 */
	public void startGame(){
		this.getEngine().registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                GameScene gameScene = new GameScene(LoadingScene.this, resManager, camera);
                getEngine().setScene(gameScene);
                inGame = true;
            }
        }));
	}
	
	public void addProgress(){
		progress++;
		// Fraction done, clamped at 1 so extra steps cannot stretch the filled bar past the empty
		// one: 20 steps gives 20/17, which is cut to 1.
		float prog = (float) progress / totalProgress;
		if(prog > 1)prog = 1f;
		loadingBarF.setWidth(loadingBarE.getWidth() * prog);
	}
	
	/**
	 * Same as addProgress() but adds prg steps at once; for example addProgress(3) at 14 reaches
	 * 17/17, a full bar.
	 */
	public void addProgress(int prg){
		progress += prg;
		float prog = (float) progress / totalProgress;
		if(prog > 1)prog = 1f;
		loadingBarF.setWidth(loadingBarE.getWidth() * prog);
	}
	//BackPressed
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while loading.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!inGame)) {
             return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
