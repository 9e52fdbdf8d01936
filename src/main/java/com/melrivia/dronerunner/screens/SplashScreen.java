/*
 * Splash activity that runs two delayed steps in order on one Handler: the first fades out the
 * logo and schedules the second, which opens MainMenuScreen.
 */
package com.melrivia.dronerunner.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melrivia.dronerunner.R;

/**
 * Shows the logo for 2 s, fades it out, then opens the main menu 1 s after the fade starts. finish
 * is never called, so this activity stays on the back stack. Closing it before then cancels the
 * pending step.
 */
public class SplashScreen extends Activity {

	ImageView gamedawnlogo;
	Handler gotoMM_Handler;
    Runnable runnable;
    Runnable runnable2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_splashscreen);
		
		gamedawnlogo = (ImageView) findViewById(R.id.ss_gamedawnlogo);
		
		gotoMM_Handler = new Handler();
		runnable = new Runnable() {
	          @Override
	          public void run() {
	        	  gotoMenu();
	          }
	     };
	     // First step, after 2000 ms.
	     gotoMM_Handler.postDelayed(runnable, 2000);
	}
	
	public void gotoMenu(){
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(SplashScreen.this, R.layout.fadeout_transition);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
             public void onAnimationStart(Animation animation) {}
             public void onAnimationRepeat(Animation animation) {}
             // Keeps the logo hidden once the fade has ended.
             public void onAnimationEnd(Animation animation) { gamedawnlogo.setVisibility(View.GONE); }
        });
        gamedawnlogo.startAnimation(fadeOutAnimation);
        
		// runnable is overwritten so that onDestroy removes whichever step is still waiting; the
		// first step has already run by this point.
		runnable = new Runnable() {
	          @Override
	          public void run() {
	        	  Intent intent = new Intent(SplashScreen.this, MainMenuScreen.class);
	        	  startActivity(intent);
	        	  overridePendingTransition(R.layout.fadein_transition, R.layout.fadeout_transition);
	          }
	      };
	      gotoMM_Handler.postDelayed(runnable, 1000);
	}

	@Override
	protected void onDestroy() {
		gotoMM_Handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
