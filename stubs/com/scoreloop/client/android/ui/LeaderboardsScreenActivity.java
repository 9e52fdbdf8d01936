// Stand-in for Scoreloop's leaderboard screen: lists the mode 0 scores the manager keeps.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<Integer>(this, android.R.layout.simple_list_item_1,
				ScoreloopManagerSingleton.getScores(0)));
		setContentView(list);
	}
}
