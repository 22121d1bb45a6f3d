/*
 * Application subclass that installs MultiDex when its base context is attached and then, in
 * onCreate, builds the Flurry agent with verbose logging, uncaught-exception capture and a
 * 10-second session continuation window, keyed by the Analytics string resource.
 */
package com.melnenor.simulator;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

public class AppClass extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	
	    new FlurryAgent.Builder()
	    .withLogEnabled(true)
	    .withCaptureUncaughtExceptions(true)
	    .withContinueSessionMillis(10000L)
	    .withListener(new FlurryAgentListener() {
	      @Override
	      public void onSessionStarted() {
	        Log.e("Flurry", "sesion started");  
	      }
	    })
	    .withLogLevel(Log.VERBOSE)
	    .build(this, getApplicationContext().getResources().getString(R.string.Analytics));
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so classes in secondary dex files can be loaded before Flurry is
		// built.
		MultiDex.install(this);
	}
}
