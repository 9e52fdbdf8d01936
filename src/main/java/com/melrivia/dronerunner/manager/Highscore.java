/*
 * Accumulates the score as a double so fractional per-frame additions add up, and exposes it
 * truncated to an int. DataManager compares and saves the integer value and rebuilds the object
 * from it on load.
 */
package com.melrivia.dronerunner.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Highscore implements Parcelable {
    private double highscore = 0.0d;
    private int highscoreint = 0;
    private String format = "%05d";

    public Highscore() {
    }

    public Highscore(int score) {
        this.highscore = score;
        this.highscoreint = score;
    }

    public int getScore() {
        // Truncates toward zero, so 12.7 is reported as 12.
        this.highscoreint = (int) this.highscore;
        return this.highscoreint;
    }

    public String getScoreText() {
        this.highscoreint = (int) this.highscore;
        // Uses the same truncation, then pads to five digits, e.g. 12.7 prints as "00012".
        return String.format(Locale.US, this.format, this.highscoreint);
    }

    public void addScore(int earnedscore) {
        this.highscore += earnedscore;
    }

    public void addScore(float earnedscore) {
        this.highscore += earnedscore;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
