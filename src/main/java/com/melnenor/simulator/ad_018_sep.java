/*
 * Static interstitial-ad manager whose state is shared through public static fields. Init_ADS must
 * run first: it stores the application context, initialises Flurry, creates the Facebook, AdMob
 * start and DFP interstitials, starts Heyzap and begins loading AdMob and DFP. The AdMob start ad
 * shows itself on load when a private file flag allows it, using write and read. show_AdMob_Int
 * then cascades AdMob, DFP, Heyzap, showing the first ready ad and requesting the ones that are
 * not; show_AdMob_Int_NoAdmob uses Heyzap alone.
 */
package com.melnenor.simulator;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ad_018_sep
{
	/**
	 * Read by HeyzapAds.start and by display; it is not assigned in this class, so callers set it
	 * before Init_ADS.
	 */
	public static Activity appActivity;
	/**
	 * Set by Init_ADS; write and read open their files through it.
	 */
	public static Context appCon;
	
	public static com.google.android.gms.ads.InterstitialAd ad_int_START;//入口
	public static com.heyzap.sdk.ads.InterstitialAd HeyzInterstitialAd;
	public static InterstitialAd FB_interstitialAd;
	
	public static PublisherInterstitialAd A4G_DFP_interstitialAd;
	
	public static String A4G_DFP_IDINTERSTITIAL="YOUR_DFP_INTERSTITIAL_AD_UNIT_ID";
	
			/**
			 * loc is not read. A network that cannot show is re-requested, so a later call may
			 * find it loaded.
			 */
			public static void show_AdMob_Int(int loc){
				if (ad_int_START.isLoaded()){
					Log.e("admob","ad_018_mar -> Show");
					ad_int_START.show();
				} else {
					Log.e("admob","default -> Request");
					// The AdMob request goes out before falling through, so the next call can show
					// AdMob.
					ad_int_START.loadAd(new AdRequest.Builder().build());
							//第二个广告
							if (A4G_DFP_interstitialAd.isLoaded()){
								Log.e("admob","dfp -> Show");
								A4G_DFP_interstitialAd.show();
							}else{
								if (A4G_DFP_interstitialAd != null){
										A4G_DFP_interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
								}
								// 第三个广告 (Heyzap)
								if (HeyzInterstitialAd.isAvailable()) {
									HeyzInterstitialAd.display(appActivity);
								} else {	
									HeyzInterstitialAd.fetch();
								}
								
							}
				}
			}
			
			public static void show_AdMob_Int_NoAdmob(int loc){
					if (HeyzInterstitialAd.isAvailable()) {
						HeyzInterstitialAd.display(appActivity);
					} else {	
						HeyzInterstitialAd.fetch();
					}
			}
	
	public static void Init_ADS(Context c)
	{
		appCon = c.getApplicationContext();
		
		//Analytics 分析
		FlurryAgent.init(appCon, appCon.getResources().getString(R.string.Analytics));
		
		
		
		/*
		 * INT_ON_START
		 */
		
		//INT_ON_START(FB)
		FB_interstitialAd = new InterstitialAd(appCon, appCon.getResources().getString(R.string.FB_IDINTERSTITIAL));
		FB_interstitialAd.setAdListener(new InterstitialAdListener() {
		    @Override
		    public void onInterstitialDisplayed(Ad ad) {
		        // Interstitial displayed callback
		    }

		    @Override
		    public void onInterstitialDismissed(Ad ad) {
		        // Interstitial dismissed callback
		    }

		    @Override
		    public void onError(Ad ad, AdError adError) {
		        Log.e("init","fb_error");
		    }

		    @Override
		    public void onAdLoaded(Ad ad) {
		    	Log.e("init","fb_loaded");
		    }

		    @Override
		    public void onAdClicked(Ad ad) {
		        // Ad clicked callback
		    }
			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		
		//INT_ON_START(Heyzap) 第三个
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID",appActivity);
		
   ad_int_START = new com.google.android.gms.ads.InterstitialAd(appCon);
	
		ad_int_START.setAdUnitId(appCon.getResources().getString(R.string.IDINTERSTITIAL_START));
		ad_int_START.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("admob","AdMobInt_START -> Loaded");
				FlurryAgent.logEvent("AdMobInt_START -> Loaded");
				
				// Show the start interstitial only once
				if (read("INT_ON_START").equals("0")){
					write("1", "INT_ON_START");
					FlurryAgent.logEvent("AdMobInt_START -> Show");
					Log.e("admob","AdMobInt_START -> Show");
					ad_int_START.show();
				}
				else{
					Log.e("admob","AdMobInt_START -> Shown before");
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("admob","AdMobInt_START -> FailedToLoad");
				FlurryAgent.logEvent("AdMobInt_START -> FailToLoad");
			}

			@Override
			public void onAdClosed() {
				Log.e("admob","AdMobInt_START -> Closed");
				FlurryAgent.logEvent("AdMobInt_START -> Closed");
				// Reloading on close keeps an AdMob ad queued for show_AdMob_Int.
				ad_int_START.loadAd(new AdRequest.Builder().build());

			}

			@Override
			public void onAdLeftApplication() {
				Log.e("admob","AdMobInt_START -> Clicked");
				FlurryAgent.logEvent("AdMobInt_START -> Clicked");
			}

		});
		ad_int_START.loadAd(new AdRequest.Builder().build());
		
		
		/*
		 * DFP 第二个
		 */
		A4G_DFP_interstitialAd = new PublisherInterstitialAd(appCon);
		// Uses this class's field, not the BuildConfig constant of the same name.
		A4G_DFP_interstitialAd.setAdUnitId(A4G_DFP_IDINTERSTITIAL);
		A4G_DFP_interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdClosed() {
				// Reloads on close so show_AdMob_Int can find a DFP ad ready next time.
				A4G_DFP_interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
			}

			@Override
			public void onAdLeftApplication() {

			}

		});
			// 开始刷新广告
		if (A4G_DFP_interstitialAd != null){
				try{	
					A4G_DFP_interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
				}catch (Resources.NotFoundException e){
					e.printStackTrace();
				}
		}
	}
	
	/**
	 * Replaces the private app file fileName with cont's bytes in the default charset; I/O errors
	 * are only printed.
	 */
	public static void write(String cont,String fileName) {
        try {
            FileOutputStream fos = appCon.openFileOutput(fileName,Context.MODE_PRIVATE);

            fos.write(cont.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {              
            e.printStackTrace();
        } catch (IOException e) {         
            e.printStackTrace();
        }

    }
	
	/**
	 * Returns the file decoded with the default charset, or "" if it is missing or unreadable; the
	 * buffer is sized by available() before reading.
	 */
	public static String read(String fileName) {
        String content = "";
        try {
            FileInputStream fis = appCon.openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            
            // Reads into the same buffer until read returns 0 or -1.
            while (fis.read(input) > 0) {
            }
            fis.close();
            content += new String(input);

        } catch (FileNotFoundException e) {              
            e.printStackTrace();
        } catch (IOException e) {           
            e.printStackTrace();
        }
        return content;
    }
	
}
