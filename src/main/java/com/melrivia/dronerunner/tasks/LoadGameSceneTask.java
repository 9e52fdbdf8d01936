/*
 * Loads the game's textures and fonts on a background thread, then tells the calling activity,
 * which must also be a LoadingScene, to start the game.
 */
package com.melrivia.dronerunner.tasks;

import android.os.AsyncTask;

import com.melrivia.dronerunner.manager.ResManager;
import com.melrivia.dronerunner.screens.LoadingScene;

import org.andengine.ui.activity.BaseGameActivity;

public class LoadGameSceneTask extends AsyncTask<Void, Void, Void> {

    long started;
    long start;
    ResManager resManager;
    LoadingScene loadingScene;
    BaseGameActivity activity;

    public LoadGameSceneTask(BaseGameActivity activity, ResManager resManager) {
        this.activity = activity;
        this.resManager = resManager;
        // The cast throws ClassCastException at construction when the activity is not a
        // LoadingScene.
        this.loadingScene = (LoadingScene) activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the UI thread; textures load before fonts.
        resManager.loadGameTextures();
        resManager.loadGameFonts();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the UI thread, only after both loads have returned.
        loadingScene.startGame();
    }
}
