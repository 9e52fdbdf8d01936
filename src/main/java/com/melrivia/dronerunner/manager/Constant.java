/*
 * Names the keys and file name DataManager uses to save progress, plus fixed game tuning values.
 * LOADSHAREDPREFERENCESSTRING names the private preferences file, and the highscore, credits,
 * gadgets and skins strings are the keys stored in it, so changing any of them makes earlier saves
 * unreadable under the new name. DISPLAYDIGITS equals the five-digit zero padding that Credits and
 * Highscore apply when formatting.
 */
package com.melrivia.dronerunner.manager;

public class Constant {
   public static final int DISPLAYDIGITS = 5;
   public static final String LOADDATAMANAGERSTRING = "datamanager";
   public static final String LOADGADGETSSTRING = "gadgets";
   public static final String LOADHIGHSCORESTRING = "highscore";
   public static final String LOADCREDITSSTRING = "credits";
   public static final String LOADSKINSSTRING = "skins";
   public static final String LOADSHAREDPREFERENCESSTRING = "DRSaveGame";
   public static final int PATTERNCOUNT = 6;
   public static final short BOUNTYSCORE = 50;
   public static final int SCOREPERSECOND = 20;
   public static final short BOUNTYVALUE = 50;
   public static final short COINSCORE = 5;
   public static final short COINVALUE = 10;
   public static final short COINVALUEBOOSTED = 25;
   public static final short BOOSTCREDITSGAMES = 3;
   public static final short BOOSTCREDITSINSTANT = 1000;
   public static final float CREDITSPERSECOND = 2.0F;
   public static final float COINSIGMA = 2.0F;
   public static final float COINGAP = 5.0F;
   public static final float MINESIGMA = 1.0F;
   public static final float MINEGAP = 2.5F;
   public static final float ROCKETSIGMA = 3.0F;
   public static final float ROCKETGAP = 5.0F;
   public static final float PLATFORMSIGMA = 3.0F;
   public static final float PLATFORMGAP = 5.0F;
   public static final float GRAVITY = -350.0F;
   public static final float PLAYERJUMP = 100.0F;
   public static final float SHIELDRELOAD = 5000.0F;
   public static final float HORIZONTALGRAVITY = -60.0F;
   public static final int MAGNETSPEED = 10;
   public static final int MAGNETRANGE = 300;
   public static final float HGRAVITYACCELERATION = 0.02F;
   public static final int lowY = 180;
   public static final int highY = 600;
   public static final int LANG_EN = 0;
   public static final int LANG_DE = 1;
   public static final int LANG_HU = 2;
}
