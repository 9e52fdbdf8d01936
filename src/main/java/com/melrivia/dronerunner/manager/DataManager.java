/*
 * Holds the saved progress in static fields shared across the process and moves it to and from a
 * private SharedPreferences file. One of the initializeDataManager overloads must run first, since
 * both save and load use the preferences handle it sets. After the short overload, loadData must
 * run before saveData(), because saveData() dereferences all four objects. The four-argument
 * saveData merges a finished run into the stored values rather than overwriting them.
 */
package com.melrivia.dronerunner.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

public class DataManager implements Parcelable {
    static Context context;
    public static Credits credits;
    public static Gadgets gadgets;
    public static Highscore highscore;
    static SharedPreferences savedData;
    public static Skins skins;

    public static void initializeDataManager(Context appContext) {
        context = appContext;
        savedData = appContext.getSharedPreferences(Constant.LOADSHAREDPREFERENCESSTRING, Context.MODE_PRIVATE);
    }

    public static void initializeDataManager(Context appContext, Highscore hs, Credits cred, Gadgets g, Skins s) {
        context = appContext;
        highscore = hs;
        credits = cred;
        gadgets = g;
        skins = s;
        savedData = appContext.getSharedPreferences(Constant.LOADSHAREDPREFERENCESSTRING, Context.MODE_PRIVATE);
    }

    public static void saveData() {
        SharedPreferences.Editor editor = savedData.edit();
        editor.putInt(Constant.LOADHIGHSCORESTRING, highscore.getScore());
        editor.putInt(Constant.LOADCREDITSSTRING, credits.getCredits());
        editor.putString(Constant.LOADGADGETSSTRING, gadgets.toString());
        editor.putString(Constant.LOADSKINSSTRING, skins.toString());
        // commit writes synchronously, so the data is on disk when this returns; its success flag
        // is not checked.
        editor.commit();
    }

    public static void saveData(Highscore hs, Credits cred, Gadgets g, Skins s) {
        // Only a strictly higher score replaces the stored one; a tie keeps the existing object.
        if (hs.getScore() > highscore.getScore()) {
            highscore = hs;
        }
        // The passed credits are added to the stored balance, so they are treated as the amount
        // earned in the run: with 100 stored and 30 passed, 130 is saved.
        credits.addCredits(cred.getCredits());
        SharedPreferences.Editor editor = savedData.edit();
        editor.putInt(Constant.LOADHIGHSCORESTRING, highscore.getScore());
        editor.putInt(Constant.LOADCREDITSSTRING, credits.getCredits());
        // The gadgets and skins saved here are the passed objects, while the static gadgets and
        // skins fields keep their old references.
        editor.putString(Constant.LOADGADGETSSTRING, g.toString());
        editor.putString(Constant.LOADSKINSSTRING, s.toString());
        editor.commit();
    }

    public static void loadData() {
        // Missing keys load as -1 for the score, 0 credits, and as empty strings that leave every
        // gadget level at zero.
        highscore = new Highscore(savedData.getInt(Constant.LOADHIGHSCORESTRING, -1));
        credits = new Credits(savedData.getInt(Constant.LOADCREDITSSTRING, 0));
        gadgets = new Gadgets(savedData.getString(Constant.LOADGADGETSSTRING, ""));
        skins = new Skins(savedData.getString(Constant.LOADSKINSSTRING, ""));
    }

    /**
     * Replaces the references only; nothing is written until a save call.
     */
    public static void setObjects(Highscore hs, Credits cred) {
        highscore = hs;
        credits = cred;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
