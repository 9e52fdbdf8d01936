/*
 * Declares score hooks for an implementer: submit a score with a mode, show or refresh scores,
 * bootstrap.
 */
package com.melrivia.dronerunner.other;

public interface ActionResolver {
	
	//<---------------------------SCORELOOP----------------------------->
	//methods
	void submitScore(int score, int mode);
	void showScoreloop();
	void refreshScores();
	void bootstrap();
	//<---------------------------SCORELOOP----------------------------->
	
	
}
