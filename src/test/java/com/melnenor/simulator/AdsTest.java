/*
 * Drives the activity's ad entry points the way Unity calls them and checks what the ad SDKs
 * logged. Calls made after create() alone find every posted load still pending; settle() runs the
 * main looper until those loads land. Results are read three ways: banner visibility in the
 * overlay, the ordered list of interstitial lines ending in " shown", and the UnitySendMessage
 * lines under the Unity tag.
 */
package com.melnenor.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTestBase {
    /**
     * Expected entries of shown() (tag, colon, message) and, for SETADV, of the Unity log.
     */
    private static final String ADMOB = "AdMob: interstitial YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID shown";
    private static final String DFP = "AdMob: interstitial YOUR_DFP_INTERSTITIAL_AD_UNIT_ID shown";
    private static final String HEYZAP = "Heyzap: interstitial shown";
    private static final String SETADV = "UnitySendMessage Game.advertisement(setadv)";

    @Test
    public void showBannerShowsTheLoadedDfpBannerAndHideBannerHidesBoth() {
        UnityPlayerActivity activity = create().get();
        activity.ShowBanner("");
        // AdView posts its load to the main looper, so before settle() neither banner has reported
        // a load and ShowBanner leaves both hidden.
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE), banners(activity));
        settle();
        activity.ShowBanner("");
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), banners(activity));
        activity.HideBanner("");
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE), banners(activity));
    }

    @Test
    public void showBannerFallsBackToAdMobWithoutADfpBanner() {
        UnityPlayerActivity activity = launch();
        // With f_A4G_Ban cleared, the assertion expects the AdMob banner, the overlay's first
        // child, to show instead of the DFP one.
        activity.f_A4G_Ban = false;
        activity.ShowBanner("");
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), banners(activity));
    }

    @Test
    public void eclipseReklameTriesChartboostAdMobChartboostHeyzapThenDfpAndElseFetches() {
        UnityPlayerActivity activity = launch();
        activity.Eclipse_Reklame("");
        // A Chartboost interstitial stays on screen until onBackPressed closes it and calls
        // didCloseInterstitial.
        activity.onBackPressed();
        for (int i = 0; i < 3; i++) activity.Eclipse_Reklame("");
        settle();
        // The Heyzap load also completes only on the looper, so this line can appear only after
        // settle().
        assertTrue(log("Heyzap").contains("interstitial fetched"));
        activity.Eclipse_Reklame("");
        activity.Eclipse_Reklame("");
        activity.onBackPressed();
        activity.Eclipse_Reklame("");
        // Six calls after the first log five shows, so exactly one of those calls shows nothing.
        assertEquals(Arrays.asList("Chartboost: interstitial start shown", ADMOB, DFP, ADMOB,
                "Chartboost: interstitial AfterAdMob shown", HEYZAP), shown());
    }

    @Test
    public void reklamaHomeNoAdmobShowsOnlyChartboostAndHeyzap() {
        UnityPlayerActivity activity = launch();
        activity.reklama_Home_NoAdmob("");
        activity.onBackPressed();
        activity.reklama_Home_NoAdmob("");
        settle();
        activity.reklama_Home_NoAdmob("");
        activity.onBackPressed();
        activity.reklama_Home_NoAdmob("");
        // Four calls log three shows, and neither AdMob nor DFP appears anywhere in the list.
        assertEquals(Arrays.asList("Chartboost: interstitial start shown",
                "Chartboost: interstitial AfterAdMob shown", HEYZAP), shown());
    }

    @Test
    public void showAdMobIntFallsBackToDfpThenHeyzapAndNoAdmobShowsHeyzap() {
        launch();
        ad_018_sep.show_AdMob_Int(1);
        ad_018_sep.show_AdMob_Int(1);
        ad_018_sep.show_AdMob_Int(1);
        settle();
        ad_018_sep.show_AdMob_Int_NoAdmob(1);
        // Four calls log three shows, so one call adds nothing.
        assertEquals(Arrays.asList(ADMOB, DFP, HEYZAP), shown());
    }

    @Test
    public void adGateTellsUnityWhenAnAdIsReadySkippingTheCallAfter() {
        UnityPlayerActivity activity = create().get();
        activity.ima_li_reklama_Home("");
        // No Unity message mentioning advertisement goes out while the start-up loads are still
        // pending.
        assertEquals(0, log("Unity").stream().filter(m -> m.contains("advertisement")).count());
        settle();
        activity.ima_li_reklama_Home("");
        assertEquals("0", activity.read("ad_count"));
        activity.ima_li_reklama_Home("");
        // SETADV is counted by frequency, so the next assertion shows the fourth call adding
        // exactly one more.
        assertEquals(1, Collections.frequency(log("Unity"), SETADV));
        activity.ima_li_reklama_Home("");
        assertEquals(2, Collections.frequency(log("Unity"), SETADV));
    }

    @Test
    public void rewardedVideoIsReportedToUnityWhenLoadedAndShowingItRewards() {
        UnityPlayerActivity activity = create().get();
        activity.ImaLiVideoReward("level1");
        settle();
        activity.ImaLiVideoReward("level2");
        activity.ShowRewardVide0("");
        // The whole Unity log is compared, so the level1 call made before settle() sent nothing.
        assertEquals(Arrays.asList("player created", "resume", "UnitySendMessage AdManager.IzAS_statusRewardVideo(level2)",
                "UnitySendMessage AdManager.IzAS_OdgledaoVideo()"), log("Unity"));
        // Answers logs the event's attribute map, so the first Answers line must carry that text.
        assertTrue(log("Answers").get(0).contains("Odgledan Video"));
    }

    /** Visibility of the AdMob banner, then the DFP banner, in the overlay. */
    private static List<Integer> banners(UnityPlayerActivity activity) {
        // Child 0 of android.R.id.content is the Unity player and child 1 the banner overlay, the
        // same order LaunchTest checks.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        return Arrays.asList(overlay.getChildAt(0).getVisibility(), overlay.getChildAt(1).getVisibility());
    }

    /** The interstitials shown so far, of every network, in order. */
    private static List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any tag counts, but banner loads log "loaded", so only interstitials match.
            if (item.msg.endsWith(" shown")) shown.add(item.tag + ": " + item.msg);
        }
        return shown;
    }
}
