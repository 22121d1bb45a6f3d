/*
 * Runs the Unity game view and connects it to ads, analytics, notification alarms, the camera
 * flash and store links. onCreate schedules weekly notification alarms, starts crash reporting,
 * Chartboost and the ad_018_sep helper, builds the UnityPlayer view, lays two hidden banner views
 * over it and starts loading a rewarded video. The public methods with one String parameter act on
 * request: they switch to the UI thread to show or hide banners, pick an interstitial from a fixed
 * fallback order, or answer through UnityPlayer.UnitySendMessage. Small counters and flags are
 * kept in private files through write and read. The camera is opened in onStart and released in
 * onStop or onDestroy, so flash requests only act between those.
 */
package com.melnenor.simulator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.facebook.ads.AdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

import io.fabric.sdk.android.Fabric;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class UnityPlayerActivity extends Activity
{
    /**
     * The Unity view set as content in onCreate; the lifecycle, focus, configuration and input
     * callbacks below all forward to it, so it must exist before any of them run.
     */
    protected UnityPlayer mUnityPlayer;
    SharedPreferences packagePrefs;
    Context mContext;
    /**
     * Set true in onStart only when the device reports a camera flash; flashLightOn does nothing
     * while it is false.
     */
    boolean camSupp = false;
    /**
     * Static, so it is shared by every instance of this activity; opened in onStart and set back
     * to null when released in onStop or onDestroy.
     */
    public static Camera cam = null;
    /**
     * Parameters read from cam in onStart and reused by flashLightOn to switch the torch on and
     * off.
     */
    public static Camera.Parameters params;

    private AdView FB_mAdView;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Ad Manager banner that ShowBanner prefers over mAdView when both have loaded.
     */
    private PublisherAdView a4g_AdView;
    String A4G_DFP_banner = "ca-mb-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Set by the banner listeners on load and cleared on load failure; ShowBanner reads the first
     * two to pick which banner to reveal.
     */
    boolean f_AdmobBan = false;
    boolean f_A4G_Ban = false;
    boolean f_FacebookBan = false;

    /**
     * Rewarded video ad unit id, read from resources in onCreate before the first load request.
     */
    String ADM_REW_VIDEO;
    private RewardedVideoAd ADM_rew_video;
    /**
     * Rebuilt on every rewarded video load request in ADM_rew_video_LOADAD.
     */
    private AdRequest adRequest;


    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Fabric.with(this, new Crashlytics());

        super.onCreate(savedInstanceState);

        //Alarm
        Intent myIntent = new Intent(UnityPlayerActivity.this, NotifReceiver.class);
        // FLAG_NO_CREATE returns the existing PendingIntent for request code 103211, or null
        // without creating one; the intent has the same component as the one built in
        // SetNotification, so a non-null result means the weekly alarm was already scheduled on an
        // earlier launch.
        PendingIntent pendingIntent_check = PendingIntent.getBroadcast(getApplicationContext(), 103211, myIntent, PendingIntent.FLAG_NO_CREATE);
        boolean alarmUp = (pendingIntent_check != null);
        if (alarmUp) {
            Log.e("alarm", "App already have alarm");
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                }
            }, 3000);

        } else {
            Log.e("alarm", "App does not have have alarm");
            // First-time path: after 3 s schedule the weekly Wednesday 19:00 alarm under code
            // 103211, after 6 s the Saturday 19:00 alarm under code 103212; the distinct request
            // codes keep the second from replacing the first.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    SetNotification(ActionDate(false), 103211);
                }
            }, 3000);
            final Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override public void run() {
                    SetNotification(ActionDate(true), 103212);
                }
            }, 6000);
        }

        // INT_ON_START is reset to "1" on each creation; the Chartboost delegate writes "1" again
        // when the "start" interstitial is shown, clicked or closed, and onDestroy writes "0".
        write("1", "INT_ON_START");
        write("1", "ad_count"); // da krene od jedinice i kada je totalno startovan

        // The reklama methods pass ad_018_sep.appActivity to HeyzInterstitialAd.display, so it is
        // pointed at this activity before the helper loads its ads.
        ad_018_sep.appActivity = this;
        ad_018_sep.Init_ADS(getApplicationContext());

        //init charboost
        mContext = getApplicationContext();

        // App id and signature come from string resources; the delegate is attached right after so
        // interstitial load and display callbacks reach it.
        Chartboost.startWithAppId(this, mContext.getResources().getString(R.string.appId), mContext.getResources().getString(R.string.appSignature));
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);

        mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // hide_status_bar defaults to true when the Unity settings lack it, so the window goes
        // fullscreen unless that setting is false.
        mUnityPlayer = new UnityPlayer(this);
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Banners are added after setContentView because addContentView in addAdmobBanner layers
        // them on top of the Unity view.
        setContentView(mUnityPlayer);
        addAdmobBanner();

        mUnityPlayer.requestFocus();

        //admob - rewarded video
        ADM_REW_VIDEO = getResources().getString(R.string.REWARDEDVIDEO);
        // The listener is attached before the first load at the end of onCreate, so its load and
        // failure callbacks cover that request.
        ADM_rew_video = MobileAds.getRewardedVideoAdInstance(this);
        ADM_rew_video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("RewardedVideo","onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("RewardedVideo","onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                try {
                    // Reward earned: tell the Unity object AdManager through IzAS_OdgledaoVideo
                    // with an empty argument, then log an Answers content view.
                    UnityPlayer.UnitySendMessage("AdManager", "IzAS_OdgledaoVideo", "");

                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Odgledan Video")
                            .putContentType("Ads")
                            .putContentId("Reward Video - AdMob"));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("RewardedVideo","onRewardedVideoAdFailedToLoad" + i);
            }
        });

        // Start loading now so ImaLiVideoReward and ShowRewardVide0 can find a ready video; both
        // also start a new load when none is ready.
        ADM_rew_video_LOADAD();
    }


    private void addAdmobBanner() {
        // Counts calls in file w_ad; the "0" prefix turns an empty read into a number without
        // changing real ones, e.g. "" becomes "0" and is stored back as "1", "4" becomes "04",
        // parses to 4 and is stored as "5".
        int c_samo = Integer.valueOf("0"+read("w_ad"));
        write(""+ (c_samo+1), "w_ad");

        // A full-screen layout laid over the Unity view; its top, horizontally centred gravity
        // puts both banners at the top edge.
        RelativeLayout layout = new RelativeLayout(this);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Log.e("admob BAN", "ad_016_sep -> Show");
        // The null checks keep repeated calls from building a second AdMob or Ad Manager view.
        if (mAdView == null){
            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdUnitId(mContext.getResources().getString(R.string.IDBANNER));
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Marks this banner as ready so ShowBanner may reveal it; a later failed load
                    // clears the mark again.
                    f_AdmobBan = true;
                    Log.e("admob","Ad Load");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("admob","Ad Failed to Load");
                    f_AdmobBan = false;
                }

                @Override
                public void onAdLeftApplication() {
                }
            });

            RelativeLayout.LayoutParams params_BAN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Loading starts at once, but the banner stays invisible until ShowBanner picks it.
            mAdView.loadAd(new AdRequest.Builder().build());
            layout.addView(mAdView, params_BAN);
            mAdView.setVisibility(View.INVISIBLE);
        }

        //AND4GAME - DFP
        if (a4g_AdView == null){
            a4g_AdView = new PublisherAdView(this);
            a4g_AdView.setAdUnitId(A4G_DFP_banner);
            // Fixed 320x50 size, unlike the adaptive smart banner above, so it gets wrap_content
            // width instead of full width.
            a4g_AdView.setAdSizes(new AdSize(320,50));
            a4g_AdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    f_A4G_Ban = true;
                    Log.e("a4g_AdView", "Ad Load");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    f_A4G_Ban = false;
                    Log.e("a4g_AdView", "Ad Failed to Load" + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                }
            });

            RelativeLayout.LayoutParams params_BAN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            a4g_AdView.loadAd(new PublisherAdRequest.Builder().build());
            layout.addView(a4g_AdView, params_BAN);
            a4g_AdView.setVisibility(View.INVISIBLE);
        }
    }
    public void ShowBanner(String subject){
        Log.e("ShowBanner", "ShowBanner");
        // Visibility changes are posted to the UI thread, since views may only be changed there.
        runOnUiThread(new Runnable() {  public void run() {

            // With no banners yet they are built and this call shows nothing; otherwise the Ad
            // Manager banner wins if loaded, then AdMob, and if neither has loaded nothing
            // changes. Each showing branch hides the other banner, so at most one is visible.
            if (mAdView == null){
                addAdmobBanner();
                Log.e("ShowBanner", "ShowBanner1");
            }else if (f_A4G_Ban) {
                Log.e("f_A4G_Ban", "ad_018_sep -> VISIBLE");
                a4g_AdView.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.INVISIBLE);

                Log.e("ShowBanner", "ShowBanner2");
            }else if(f_AdmobBan){
                Log.e("admob BAN", "ad_018_sep -> VISIBLE");
                mAdView.setVisibility(View.VISIBLE);
                a4g_AdView.setVisibility(View.INVISIBLE);

                Log.e("ShowBanner", "ShowBanner2");
            }
        }});

    }
    public void HideBanner(String subject) {
        Log.e("HideBanner","HideBanner");
        // Null checks let this run before addAdmobBanner has built either view.
        runOnUiThread(new Runnable() { public void run() { if(mAdView != null) { mAdView.setVisibility(View.INVISIBLE); }
            if(a4g_AdView != null){ a4g_AdView.setVisibility(View.INVISIBLE); }
        }});
    }



    /**
     * Repeats every 7 days from datum's time using RTC_WAKEUP; notifID is the PendingIntent
     * request code, so calling again with the same code replaces that alarm through
     * FLAG_UPDATE_CURRENT rather than adding a second one.
     */
    public void SetNotification(Calendar datum, int notifID) {
        Intent intent = new Intent(UnityPlayerActivity.this, NotifReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), notifID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, datum.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
    }
    /**
     * Fallback order: Chartboost "start", ad_018_sep.ad_int_START, Chartboost "AfterAdMob",
     * HeyzInterstitialAd, A4G_DFP_interstitialAd; if none is ready a HeyzInterstitialAd fetch
     * starts. After posting, "AfterAdMob" is cached when missing so later calls have that
     * fallback.
     */
    public void Eclipse_Reklame(String subject) { Log.e("!!!", "reklama_Home"); runOnUiThread(new Runnable() { public void run() {
        if(Chartboost.hasInterstitial("start")) { Chartboost.showInterstitial("start"); }
        else if(ad_018_sep.ad_int_START.isLoaded()){ ad_018_sep.show_AdMob_Int(1); }
        else if(Chartboost.hasInterstitial("AfterAdMob")) { Chartboost.showInterstitial("AfterAdMob"); }
        else if(ad_018_sep.HeyzInterstitialAd.isAvailable()){ ad_018_sep.HeyzInterstitialAd.display(ad_018_sep.appActivity); }
        else if(ad_018_sep.A4G_DFP_interstitialAd.isLoaded()){ ad_018_sep.A4G_DFP_interstitialAd.show(); }
        else { ad_018_sep.HeyzInterstitialAd.fetch(); }

    } });if(!Chartboost.hasInterstitial("AfterAdMob")) { Log.e("AfterAdMob", "AfterAdMob"); Chartboost.cacheInterstitial("AfterAdMob");}}
    /**
     * Same fallback as Eclipse_Reklame without ad_int_START and A4G_DFP_interstitialAd, and with
     * the same "AfterAdMob" caching afterwards.
     */
    public void reklama_Home_NoAdmob(String subject) { Log.e("!!!", "reklama_Home_NoAdmob"); runOnUiThread(new Runnable() { public void run() {
        if(Chartboost.hasInterstitial("start")) { Chartboost.showInterstitial("start"); Log.e("!!!", "Chartboost"); }
        else if(Chartboost.hasInterstitial("AfterAdMob")) { Chartboost.showInterstitial("AfterAdMob"); Log.e("!!!", "AfterAdMob"); }
        else if(ad_018_sep.HeyzInterstitialAd.isAvailable()){ ad_018_sep.HeyzInterstitialAd.display(ad_018_sep.appActivity); Log.e("!!!", "HeyzInterstitialAd"); }
        else { ad_018_sep.HeyzInterstitialAd.fetch(); Log.e("!!!", "fetch_HeyzInterstitialAd"); }
    } });
        if(!Chartboost.hasInterstitial("AfterAdMob")) { Log.e("AfterAdMob", "AfterAdMob"); Chartboost.cacheInterstitial("AfterAdMob");} }
    public void ima_li_reklama_Home(String subject) { Log.e("!!!", "ima_li_reklama_Home");
        // ad_count is read, bumped and stored; e.g. "0" gives br 1, stores "2" and sends nothing,
        // then the next call reads "2", gets br 3 and checks for ads.
        int br = Integer.valueOf(read("ad_count"));
        br ++;
        write(""+(br+1), "ad_count");

        if (br > 1){
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() { public void run() {

                // have_ad becomes true if any of the five interstitial sources is ready; only then
                // is ad_count reset to "0" and Game told through advertisement with "setadv".
                boolean have_ad = false;
                if(Chartboost.hasInterstitial("start")) {have_ad = true; }
                if(Chartboost.hasInterstitial("AfterAdMob")) {have_ad = true; }
                if(ad_018_sep.ad_int_START.isLoaded()){have_ad = true; }
                if(ad_018_sep.HeyzInterstitialAd.isAvailable()){have_ad = true; }
                if(ad_018_sep.A4G_DFP_interstitialAd.isLoaded()){have_ad = true; }

                Log.e("!!!", "ima_li_reklama_Home 1");
                if(have_ad) { write("0", "ad_count"); Log.e("!!!", "ima_li_reklama_Home 2"); try { UnityPlayer.UnitySendMessage("Game", "advertisement", "setadv");
                } catch (Resources.NotFoundException e) { e.printStackTrace(); } } } });
        } }
    public void Flash(String subject) { }
    public void Vibrate(String subject){ }
    public void flashLightOn(String subject){
        Log.e("flashLightOn","flashLightOn");
        try{
            // Torch on after 50 ms and off after 100 ms gives a flash of about 50 ms; cam and
            // params must have been set in onStart.
            if(camSupp){
                Handler handlerMB1 = new Handler(Looper.getMainLooper());
                handlerMB1.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // Torch mode is applied only when the camera lists it, while the off
                            // step at 100 ms runs either way.
                            if(params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)){
                                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                cam.setParameters(params);
                            }
                        } catch (Exception e) { e.printStackTrace(); }}}, 50);
                Handler handlerMB = new Handler(Looper.getMainLooper());
                handlerMB.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            cam.setParameters(params);
                        } catch (Exception e) { e.printStackTrace(); }}}, 100);
            }
        } catch (Exception e) { e.printStackTrace();
            Toast.makeText(getBaseContext(), "Exception flashLightOn()", Toast.LENGTH_SHORT).show(); } }
    public void flashLightOff(String subject){
    }
    /**
     * Offers a plain-text share with the app name in the subject through a chooser, so the user
     * picks the target app.
     */
    public void Share(String subject) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Play with " + getString(R.string.app_name) + ", simulator of various weaponry.");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sticman.archerygames");
        startActivity(Intent.createChooser(intent, "Share"));
    }
    public void Rate(String subject) {
        // Tries the store app through the market scheme; if no activity handles it, the same page
        // opens over https.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try { startActivity(goToMarket);
        } catch (ActivityNotFoundException e) { startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))); }
    }
    public void More(String subject) {
        // Same store-then-web fallback for the developer page, but any exception triggers the web
        // version.
        try { Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleStudio"));
            startActivity(browserIntent);
        }catch (Exception e){ Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:ExampleStudio"));
            startActivity(browserIntent); } }


    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
        // Caching here requests the "start" interstitial every time the activity returns to the
        // foreground.
        Chartboost.cacheInterstitial("start");

        try {
            // Opens the camera with flash off and starts the preview so flashLightOn can switch
            // the torch later; failures are printed and otherwise ignored.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                camSupp = true;
                cam = Camera.open();
                params = cam.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cam.setParameters(params);
                cam.startPreview();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
        FlurryAgent.onEndSession(this); // <--Flurry

        // The camera is held exclusively while open, so it is released whenever the activity stops
        // and reopened by the next onStart.
        if (cam != null) { cam.stopPreview(); cam.release(); cam = null; }
    }
    @Override
    public void onBackPressed() {
        // Chartboost.onBackPressed returns true when it handled the back press for a showing ad;
        // only otherwise does the activity handle it.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }
    @Override protected void onDestroy() {
        // Frees the rewarded video and marks INT_ON_START "0" before Unity quits.
        if (ADM_rew_video != null){ ADM_rew_video.destroy(this); }
        write("0", "INT_ON_START");
        // Quit Unity
        mUnityPlayer.quit();
        // cam is already null after onStop, so this releases it only if it is still open.
        if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && cam != null) {
            cam.stopPreview(); cam.release(); cam = null;
        }
        super.onDestroy();
    }
    // Pause Unity
    @Override protected void onPause() {
        // The rewarded video is paused before the activity and Unity pause, and resumed before
        // them in onResume.
        if (ADM_rew_video != null){ ADM_rew_video.pause(this); }
        super.onPause();
        mUnityPlayer.pause();
    }
    // Resume Unity
    @Override protected void onResume() {
        if (ADM_rew_video != null){ ADM_rew_video.resume(this); }
        super.onResume();
        Chartboost.onResume(this);
        mUnityPlayer.resume();
    }
    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus); }
    // Force event injection for multiple key events by overriding dispatchKeyEvent().
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events carry repeated keys or character strings, which are sent to Unity
        // directly instead of through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) { return mUnityPlayer.injectEvent(event); }
        return super.dispatchKeyEvent(event);
    }
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    /*API12*/
    @Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
    /**
     * Logs Flurry events for the "start", "resume" and "backtomain" locations; for "start",
     * display, click and close also write "1" to INT_ON_START.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() { @Override public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Log.e("CB", "CB -> Failed to Load "+location); FlurryAgent.logEvent("CB -> FailedLoaded"); if(location.equals("start")) {FlurryAgent.logEvent("CB_start -> FailedLoaded"); }
        if(location.equals("resume")) {FlurryAgent.logEvent("CB_resume -> FailedLoaded"); } if(location.equals("backtomain")) {FlurryAgent.logEvent("CB_backtomain -> FailedLoaded"); } } @Override public void
    didDisplayInterstitial(String location) { super.didDisplayInterstitial(location); Log.e("CB", "CB -> DisplayInterstitial "+location); FlurryAgent.logEvent("CB -> DisplayInterstitial");
        if(location.equals("start")) {write("1", "INT_ON_START"); FlurryAgent.logEvent("CB_start -> Displayed"); }
        if(location.equals("resume")) {FlurryAgent.logEvent("CB_resume -> Displayed"); } if(location.equals("backtomain")) {FlurryAgent.logEvent("CB_backtomain -> Displayed"); } } @Override
    public void didClickInterstitial(String location) { super.didClickInterstitial(location); Log.e("CB", "CB -> ClickInterstitial"); FlurryAgent.logEvent("CB -> ClickInterstitial");
        if(location.equals("start")) {write("1", "INT_ON_START"); FlurryAgent.logEvent("CB_start -> Clicked"); }
        if(location.equals("resume")) {FlurryAgent.logEvent("CB_resume -> Clicked"); } if(location.equals("backtomain")) {FlurryAgent.logEvent("CB_backtomain -> Clicked"); } } @Override
    public void didCloseInterstitial(String location) { super.didCloseInterstitial(location); Log.e("CB", "CB -> CloseInterstitial"); FlurryAgent.logEvent("CB -> CloseInterstitial");
        if(location.equals("start")) {write("1", "INT_ON_START"); FlurryAgent.logEvent("CB_start -> Closed"); }
        if(location.equals("resume")) {FlurryAgent.logEvent("CB_resume -> Closed"); } if(location.equals("backtomain")) {FlurryAgent.logEvent("CB_backtomain -> Closed"); } } };
    /**
     * Replaces the whole content of a private internal file; I/O errors are printed, not thrown.
     */
    public void write(String cont, String fileName){ FileOutputStream fos; try { fos = openFileOutput(fileName, MODE_PRIVATE); fos.write(cont.getBytes()); fos.close();
    } catch (FileNotFoundException e) { e.printStackTrace(); } catch (IOException e) { e.printStackTrace(); } }
    /**
     * Reads into a buffer sized by available() and returns the text, or "" when the file is
     * missing or reading fails.
     */
    public String read(String fileName){ String content = ""; try { FileInputStream fis = openFileInput(fileName); byte[] input = new byte[fis.available()];
        while (fis.read(input) > 0){} fis.close(); content += new String(input); } catch (FileNotFoundException e) { e.printStackTrace(); } catch (IOException e) { e.printStackTrace(); }
        return content; }
    /**
     * Finds the next weekly alarm time: true gives Saturday 19:00:00 and false gives Wednesday
     * 19:00:00, always at least one day ahead.
     */
    public Calendar ActionDate(boolean saturday) {
        Calendar currentTime = Calendar.getInstance();
        Calendar tempTime = Calendar.getInstance();
        // The weekday is set within the calendar's current week, then moved one day forward below,
        // so Friday becomes Saturday and Tuesday becomes Wednesday.
        if(saturday){ tempTime.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY); }
        else { tempTime.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY); }
        tempTime.set(Calendar.HOUR_OF_DAY, 19);
        tempTime.set(Calendar.MINUTE, 0);
        tempTime.set(Calendar.SECOND, 0);
        tempTime.add(Calendar.DAY_OF_MONTH, 1);
        // Adds a week when the result is past or less than a day away; e.g. on Saturday 12:00 with
        // false, Wednesday 19:00 of that week is past, so next Wednesday is used.
        if ((tempTime.getTimeInMillis() - currentTime.getTimeInMillis()) <= 0){ tempTime.add(Calendar.DAY_OF_MONTH, 7); }
        else if ((tempTime.getTimeInMillis() - currentTime.getTimeInMillis()) < AlarmManager.INTERVAL_DAY){ tempTime.add(Calendar.DAY_OF_MONTH, 7); }
        DateFormat df = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss"); Log.e("ALARM", df.format(tempTime.getTime()));
        // Flurry is initialised here with the Analytics key before logging the chosen date, which
        // first happens in the delayed runnables from onCreate.
        FlurryAgent.init(this, getApplicationContext().getResources().getString(R.string.Analytics));
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Date set", df.format(tempTime.getTime())); FlurryAgent.logEvent("Alarm Set ->", articleParams); return tempTime;
    }
    public void callFlurry(String p) {
        Log.e("filter", "flurry" + p + "!!!!");
        // The delimiter string is a set of characters, so any run of '*' separates tokens;
        // "Menu***Play" gives part1 "Menu" and part2 "Play". Fewer than two tokens make nextToken
        // throw NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(p, "***");
        String part1 = tokens.nextToken();
        String part2 = tokens.nextToken();
        Log.e("part1", part1); Log.e("part2", part2);
        Map<String, String> flurry_param = new HashMap<String, String>();
        flurry_param.put("click", part2); FlurryAgent.logEvent(part1, flurry_param);
    }
    public void callFlurry_single(String p) {
        Log.e("filter", "callFlurry_single" + p + "!!!!");
        FlurryAgent.logEvent(p);
    }

    //Video Reward..
    //Rewarded Video Ad control
    public void ImaLiVideoReward(String subject) { subjectX = subject;
        Log.e("ImaLiVideoReward", "?");
        runOnUiThread(new Runnable() { public void run() {
            // Reports the ready state to AdManager through IzAS_statusRewardVideo only when a
            // video is loaded; otherwise starts a new load and sends nothing.
            if(ADM_rew_video.isLoaded()) {
                Log.e("ImaLiVideoReward", "ima AdMob!!");
                try {
                    Log.e("ImaLiVideoReward", "pokusaj slanja ima!!");
                    UnityPlayer.UnitySendMessage("AdManager", "IzAS_statusRewardVideo", subjectX);
                    Log.e("ImaLiVideoReward", "posle slanja ima!!");
                } catch (Resources.NotFoundException e) { e.printStackTrace();
                    Log.e("ImaLiVideoReward", "greska slanja ima!!" + e.toString()); } }
            else { ADM_rew_video_LOADAD();} } }); }
    public void ShowRewardVide0(String subject) {
        runOnUiThread(new Runnable() { public void run() {
            // Shows the video if loaded; otherwise only starts a load, and the caller must ask
            // again later.
            if(ADM_rew_video.isLoaded()) {
                ADM_rew_video.show();
            } else { ADM_rew_video_LOADAD(); } }}); }
    /**
     * Starts a new thread for each call.
     */
    void runOnAnotherThread(Runnable runner) { new Thread(runner).start(); }
    private void ADM_rew_video_LOADAD() {
        adRequest = new AdRequest.Builder().build();
        ADM_rew_video.loadAd(ADM_REW_VIDEO, adRequest); }
    String subjectX;

    // daily reward notification
    public void SetDailyRewardNotif (String s){
        DailyRewardNotif(mContext);
    }
    /**
     * Schedules a one-shot daily reward alarm 24 hours from now, unless one with request code
     * 100001 is already pending.
     */
    void DailyRewardNotif (Context conLoc){
        Calendar tempTime = Calendar.getInstance();
        tempTime.setTimeInMillis(Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        // Hours 20 to 23 move to 18 with minutes kept; e.g. 21:30 now gives 18:30 tomorrow, only
        // about 21 hours away.
        if(tempTime.get(Calendar.HOUR_OF_DAY) > 19){ tempTime.set(Calendar.HOUR_OF_DAY, 18); }

        DateFormat df = new SimpleDateFormat ("EEE yyyy/MM/dd HH:mm:ss");
        Log.e ("ALARMTIMEDNOTIFICATION", df.format(tempTime.getTime()));

        Intent myIntent_check = new Intent(UnityPlayerActivity.this, NotifReceiver.class);
        // FLAG_NO_CREATE only checks for the existing PendingIntent; the notifID extra added below
        // is ignored when matching intents, so this check finds it.
        PendingIntent pendingIntent_check = PendingIntent.getBroadcast( getApplicationContext(), 100001, myIntent_check, PendingIntent.FLAG_NO_CREATE);
        boolean is_set = (pendingIntent_check != null);

        if (!is_set){
            // One-shot alarm a day from now, unless one is already pending
            Intent intent = new Intent(UnityPlayerActivity.this, NotifReceiver.class);
            intent.putExtra("notifID", 100001);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // A single RTC_WAKEUP alarm, not repeating, carrying notifID 100001 for the receiver.
            am.set(AlarmManager.RTC_WAKEUP, tempTime.getTimeInMillis(), pendingIntent);
        } }
}
