/*
 * Main menu activity that restores saved settings and scores, starts the analytics, ad and
 * leaderboard libraries, and routes the menu buttons to the game, store, leaderboard, options and
 * a rewarded video. The chosen language lives in the static language field, which LoadingScene
 * also reads, and is persisted in the DRSaveLang preferences. Changing it saves it, updates the
 * resource locale and swaps the button images through updateGfx. Highscore and credits come from
 * DataManager in onCreate and again in onResume, so values changed in other screens show on
 * return. A rewarded video grants instant credits and adds boosted games to the static
 * creditBoost, saved in the boosts preferences.
 */
package com.melrivia.dronerunner.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.appfireworks.android.track.AppTracker;
import com.chartboost.sdk.Chartboost;
import com.melrivia.dronerunner.R;
import com.melrivia.dronerunner.manager.Constant;
import com.melrivia.dronerunner.manager.Credits;
import com.melrivia.dronerunner.manager.DataManager;
import com.melrivia.dronerunner.manager.Highscore;
import com.melrivia.dronerunner.other.ActionResolverAndroid;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.util.Locale;

public class MainMenuScreen extends Activity{

	private TextView tvHighscore;
	private TextView tvCredits;
	
	private SharedPreferences fgameSave;
	private SharedPreferences langSave;

	/**
	 * Shared with other screens; set from saved preferences in onCreate and from the options
	 * dialog.
	 */
	public static int language = Constant.LANG_EN;
	
	/**
	 * Mirrors the firstgame preference; while true, Play shows the tutorial instead of starting
	 * the game.
	 */
	private boolean firstGame = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_mainmenu);
		
		// Static application context; showOptions uses it to switch the resource locale.
		MainMenuScreen.context = getApplicationContext();
		
		Locale.getDefault().getLanguage();
		
		
		fgameSave = getApplicationContext().getSharedPreferences("firstGame", Activity.MODE_PRIVATE);
		firstGame = fgameSave.getBoolean("firstgame", true);
		
		boostSave = getApplicationContext().getSharedPreferences("boosts", Activity.MODE_PRIVATE);
		// The current static value is the default, so a missing entry leaves creditBoost
		// unchanged.
		creditBoost = boostSave.getInt("boosts", creditBoost);
		
		langSave = getApplicationContext().getSharedPreferences("DRSaveLang", Activity.MODE_PRIVATE);
		// An empty or unknown saved value leaves language as it is, which on a fresh process is
		// English.
		String lang = langSave.getString("lang", "");
		if(lang.equals("en")) language = Constant.LANG_EN;
		else if(lang.equals("de")) language = Constant.LANG_DE;
		else if(lang.equals("hu")) language = Constant.LANG_HU;
		
		
		// Runs after language is restored so the buttons start out in the saved language.
		updateGfx();
		
		AppTracker.startSession(this, "YOUR_APPTRACKER_API_KEY");
		
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb.onCreate(this, appId, appSignature, null);
		
		AdColony.configure(this, "version:1.0,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID" );
		final AdColonyV4VCListener listener = new AdColonyV4VCListener()
		{
		   public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
		   {
		      // Only a successful view pays out: instant credits are saved through DataManager at
		      // once, and the boosted-game count is raised and committed so it survives a restart.
		      if ( reward.success() )
		      {
				DataManager.credits.addCredits(Constant.BOOSTCREDITSINSTANT);
				DataManager.saveData(); 
				tvCredits.setText(DataManager.credits.getCreditsText());
				MainMenuScreen.creditBoost += Constant.BOOSTCREDITSGAMES;
				boostSave.edit().putInt("boosts", MainMenuScreen.creditBoost).commit();
				
				//ThanksFor Watching Dialog
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainMenuScreen.this);
	 
					// Setting Dialog Title
					alertDialogBuilder.setTitle("Credit Bonus Earned!");
					// This text is fixed, not built from Constant, so it must be kept in step with
					// BOOSTCREDITSINSTANT and BOOSTCREDITSGAMES by hand.
					alertDialogBuilder.setMessage("You just earned 1000 Credits and 150% Credits for 3 Games!")
						.setCancelable(false)
						.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.dismiss();
							}
						  });
	 
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
		      }
		   }
		};
		AdColony.addV4VCListener( listener );
		
		// DataManager must be given a context before loadData fills its static highscore and
		// credits.
		DataManager.initializeDataManager(getApplicationContext());
		DataManager.loadData();
		// Get current highscore and credits
		highscore = DataManager.highscore;
		credits = DataManager.credits;
		tvHighscore = (TextView) findViewById(R.id.mm_tv_highscore);
		tvCredits = (TextView) findViewById(R.id.mm_tv_credits);
		
		Typeface myTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"font/cs_regular.ttf");
		tvHighscore.setTypeface(myTypeface);
		tvCredits.setTypeface(myTypeface);
		
		// A null highscore means nothing was loaded, so fresh objects are used and the labels keep
		// their layout text; otherwise only positive values replace the labels.
		if(highscore == null){
			highscore = new Highscore();
			credits = new Credits();
		}else{
			if(highscore.getScore() > 0)
				tvHighscore.setText(highscore.getScoreText());
			if(credits.getCredits() > 0)
				tvCredits.setText(credits.getCreditsText());
		}
		
		// The client is static, so it is created only once per process even when the activity is
		// recreated.
		if(scoreLoopClient == null){
			scoreLoopClient = new Client(getApplicationContext(), "YOUR_SCORELOOP_GAME_ID" , "YOUR_SCORELOOP_GAME_SECRET", null);
		}
		ScoreloopManagerSingleton.init(this, "YOUR_SCORELOOP_GAME_SECRET");

        // Static so other classes can reach the leaderboard; gotoLeaderboardScreen uses it here.
        myScoreLoop = new ActionResolverAndroid(this);
	}
	
	public static Context context;
	public static ActionResolverAndroid myScoreLoop;
	private static Client scoreLoopClient;
	
	static SharedPreferences boostSave;
	public static int creditBoost = 0;
	
	private Chartboost cb;
	
	@Override
	protected void onStart()
	{
	    // Each start of the menu, including a return from another screen, asks for an
	    // interstitial.
	    cb.onStart(this);
	    cb.startSession();
	    cb.showInterstitial();
	    super.onStart();
	}

	@Override
	protected void onDestroy()
	{
	    ScoreloopManagerSingleton.destroy();
	    cb.onDestroy(this);
	    AppTracker.closeSession(getApplicationContext(), true);
	    super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		AdColony.pause();
		// When finishing, the analytics session is closed in onDestroy instead of paused.
		if(!isFinishing()){
			AppTracker.pause(getApplicationContext());
		}
		
	}
	
	Highscore highscore;
	Credits credits;
	@Override
	protected void onResume() {
		AppTracker.resume(getApplicationContext());
		AdColony.resume(this);
		//Get newest highscore after returning from game
		DataManager.loadData();
		highscore = DataManager.highscore;
		credits = DataManager.credits;
		tvHighscore = (TextView) findViewById(R.id.mm_tv_highscore);
		tvCredits = (TextView) findViewById(R.id.mm_tv_credits);
		if(highscore.getScore() > 0)
			tvHighscore.setText(highscore.getScoreText());
		if(credits.getCredits() > 0)
			tvCredits.setText(credits.getCreditsText());
		super.onResume();
	}

	public void gotoLoadingScreen(View v){
		// The first tap shows the tutorial and writes the flag at once, so a later launch skips it
		// even if it was not finished; the in-memory flag is cleared only when the tutorial ends,
		// which then calls back here and takes the else branch.
		if(firstGame){
			showHelp(true);
			fgameSave.edit().putBoolean("firstgame", false).commit();
		}else{
			Intent intent = new Intent(MainMenuScreen.this, LoadingScene.class);
			startActivity(intent);
			overridePendingTransition(R.layout.fadein_transition, R.layout.fadeout_transition);
		}
	}
	
	public void gotoStoreScreen(View v){
		Intent intent = new Intent(MainMenuScreen.this, StoreScreen.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}
	
	public void gotoLeaderboardScreen(View v){
		// With no connection the button does nothing.
		if(isOnline()){
			myScoreLoop.showScoreloop();
		}
	}
	
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active, which counts as offline.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	@Override
	public void onBackPressed() {
	  // Chartboost handles back itself while one of its views is shown
	  if (!cb.onBackPressed()){
	    super.onBackPressed();
	  }
	}
	
	public void showOptions(View v){
		Locale myLocale;
		// Applies the current language to the app resources before the dialog is inflated, so its
		// strings come out in that language; unknown values fall back to English.
		switch (language) {
			case Constant.LANG_EN:
				myLocale = new Locale("en");
				break;
			case Constant.LANG_DE:
				myLocale = new Locale("de");
				break;
			case Constant.LANG_HU:
				myLocale = new Locale("hu");
				break;
			default:
				myLocale = new Locale("en");
				break;
		}
		Configuration config = new Configuration(context.getResources().getConfiguration());
	    config.locale = myLocale;
	    context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
	    
		final Dialog optionsDialog = new Dialog(MainMenuScreen.this);
		optionsDialog.setContentView(R.layout.options_dialog);
		optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		optionsDialog.setCancelable(true);
		
		Button opHelp = (Button) optionsDialog.findViewById(R.id.op_help);
		opHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsDialog.dismiss();
				showHelp(false);
			}
		});
		
		ImageButton opEN = (ImageButton) optionsDialog.findViewById(R.id.op_languageen);
		opEN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Picking the language already in use still saves and reapplies it.
				if(language != Constant.LANG_EN){
					language = Constant.LANG_EN;
				}
				changeLanguage(language);
				updateGfx();
				optionsDialog.dismiss();
			}
		});
		ImageButton opDE = (ImageButton) optionsDialog.findViewById(R.id.op_languageger);
		opDE.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(language != Constant.LANG_DE){
					language = Constant.LANG_DE;
				}
				changeLanguage(language);
				updateGfx();
				optionsDialog.dismiss();
			}
		});
		ImageButton opHU = (ImageButton) optionsDialog.findViewById(R.id.op_languagehun);
		opHU.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(language != Constant.LANG_HU){
					language = Constant.LANG_HU;
				}
				changeLanguage(language);
				updateGfx();
				optionsDialog.dismiss();
			}
		});
		
		optionsDialog.show();
	}

	private int tutState = 0;
	/**
	 * Two-step tutorial overlay: the first tap shows the rocket image, the second hides the view
	 * and sets it back to the mine image for next time; taps in state 0 do nothing. launchGame is
	 * true only from Play, so the game starts after the last page, while from options the menu
	 * stays.
	 */
	private void showHelp(final boolean launchGame){
		tutState = 1;
		final ImageView tut1 = (ImageView)findViewById(R.id.mm_tutorial);
        tut1.requestFocus();
        tut1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tutState == 1){
					tut1.setImageDrawable(getResources().getDrawable(R.drawable.tut_rocket));
					tut1.invalidate();
					tutState = 2;
				}else if(tutState == 2){
					tut1.setVisibility(View.GONE);
					tut1.setImageDrawable(getResources().getDrawable(R.drawable.tut_mine));
					tutState = 0;
					firstGame = false;
					if(launchGame) gotoLoadingScreen(null);
				}
			}
		});
        tut1.setVisibility(View.VISIBLE);
	}

	

	private Locale myLocale;
	/**
	 * Saves under lang in DRSaveLang, the key onCreate reads, and under Language in CommonPrefs,
	 * then sets the default locale and the base context's resource configuration.
	 */
	private void changeLanguage(int lang) {
		String langS = "";
		switch (lang) {
		case Constant.LANG_EN:
			langS = "en";
			break;
		case Constant.LANG_DE:
			langS = "de";
			break;
		case Constant.LANG_HU:
			langS = "hu";
			break;
		default:
			break;
		}

		langSave.edit().putString("lang",langS).commit();
		
		myLocale = new Locale(langS);
		saveLocale(langS);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext()
				.getResources().getDisplayMetrics());
	}

	public void saveLocale(String lang) {
		String langPref = "Language";
		SharedPreferences prefs = getSharedPreferences("CommonPrefs",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(langPref, lang);
		editor.commit();
	}
	  
	/**
	 * Swaps the play, leaderboard and store images for the current language; an unknown value
	 * leaves them as they are.
	 */
	public void updateGfx(){
		Resources res = getResources(); 
		ImageButton play;
		ImageButton leaderboard;
		ImageButton store;
		play = (ImageButton) findViewById(R.id.mm_btn_play);
		leaderboard = (ImageButton) findViewById(R.id.mm_btn_leaderboard);
		store = (ImageButton) findViewById(R.id.mm_btn_store);
		
		switch (language) {
		case Constant.LANG_EN:
			play.setImageDrawable(res.getDrawable(R.drawable.mm_play_btn));
			leaderboard.setImageDrawable(res.getDrawable(R.drawable.mm_leaderboard_btn));
			store.setImageDrawable(res.getDrawable(R.drawable.mm_store_btn));
			break;
		case Constant.LANG_DE:
			play.setImageDrawable(res.getDrawable(R.drawable.ger_mm_play_btn));
			leaderboard.setImageDrawable(res.getDrawable(R.drawable.ger_mm_leaderboard_btn));
			store.setImageDrawable(res.getDrawable(R.drawable.ger_mm_store_btn));
			break;
		case Constant.LANG_HU:
			play.setImageDrawable(res.getDrawable(R.drawable.hu_mm_play_btn));
			leaderboard.setImageDrawable(res.getDrawable(R.drawable.hu_mm_leaderboard_btn));
			store.setImageDrawable(res.getDrawable(R.drawable.hu_mm_store_btn));
			break;
		default:
			break;
		}
	}
	
	/**
	 * The reward is not handled here; it arrives through the listener registered in onCreate.
	 */
	public void showVideoAd(View v){
		AdColonyV4VCAd ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");
		ad.show();
	}
}
