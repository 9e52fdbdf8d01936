package com.melrivia.dronerunner.other;

import android.content.Context;
import android.content.Intent;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches the score board through Scoreloop. Mode 0 is the only mode the game submits.
 */
public class ActionResolverAndroid implements ActionResolver {

	private Context context;
	/** Mode 0 scores, best first, as of the last refreshScores. */
	public List<Integer> scores = new ArrayList<Integer>();

	public ActionResolverAndroid(Context context) {
		this.context = context;
	}

	@Override
	public void submitScore(int score, int mode) {
		ScoreloopManagerSingleton.submitScore(score, mode);
	}

	@Override
	public void showScoreloop() {
		context.startActivity(new Intent(context, LeaderboardsScreenActivity.class));
	}

	@Override
	public void refreshScores() {
		scores = ScoreloopManagerSingleton.getScores(0);
	}

	@Override
	public void bootstrap() {
		if (!ScoreloopManagerSingleton.isInitialized())
			ScoreloopManagerSingleton.init(context, "YOUR_SCORELOOP_GAME_SECRET");
	}
}
