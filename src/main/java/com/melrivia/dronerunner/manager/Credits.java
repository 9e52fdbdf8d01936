/*
 * Keeps the player's credit balance as a whole number and formats it for display; DataManager
 * reads it when saving and builds it from the stored integer when loading.
 */
package com.melrivia.dronerunner.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class Credits implements Parcelable {
    private int credits = 0;
    private String format = "%05d";

    public Credits() {
    }

    public Credits(int initialCredits) {
        this.credits = initialCredits;
    }

    public int getCredits() {
        return this.credits;
    }

    /**
     * Zero-pads to five digits, so 42 becomes "00042"; larger values simply print wider.
     */
    public String getCreditsText() {
        return String.format(Locale.US, this.format, this.credits);
    }

    public void addCredits(int earnedcredits) {
        this.credits += earnedcredits;
    }

    public void addCredits(double earnedcredits) {
        // The cast drops the fraction toward zero, so adding 2.9 adds 2 and repeated fractional
        // amounts never add up.
        this.credits += (int) earnedcredits;
    }

    /**
     * No lower bound is checked, so the balance can fall below zero.
     */
    public void spendCredits(int spentcredits) {
        this.credits -= spentcredits;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
