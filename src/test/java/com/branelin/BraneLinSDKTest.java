/*
 * Tests the BraneLinSDK facade against the ad, log and header classes it drives, reading the
 * static fields those classes expose. Initialization must fill headers, ids and log hooks.
 * Interstitial shows must record their entry, activity and view and report failures to the
 * listener. Pass-through calls must reach the ad classes. Static flags such as useUpltv are shared
 * across tests, so the test that sets one resets it.
 */
package com.branelin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.base.id.Puid;
import com.base.log.JMData;
import com.base.network.HeaderManager;
import com.erasuper.common.EraSuper;
import com.erasuper.mobileads.JDBannerManager;
import com.erasuper.nativeads.EraSuperNative;
import com.erasuper.splashads.JDSplashManager;
import com.jlog.AdsHostConfig;
import com.jlog.AdsLogConfig;
import com.welranor.sky.SkyTest;
import com.welranor.sky.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BraneLinSDKTest extends SkyTest {

    @Test
    public void initSetsHeadersIdsAndLogging() {
        Application app = RuntimeEnvironment.getApplication();
        // initSDK joins the two ids with an underscore, so cp1 and g1 give the app id and ad unit
        // cp1_g1.
        BraneLinSDK.initSDK(app, "cp1", "g1");
        assertEquals("cp1_g1", HeaderManager.getInstance().getAppId());
        // The device-id header must equal the Puid of this application.
        assertEquals(Puid.getPuid(app), HeaderManager.getInstance().getHeaders().get("device-id"));
        assertEquals("1", HeaderManager.getInstance().getHeaders().get("sdk_version"));
        assertEquals("cp1_g1", EraSuper.adUnitId);
        // An event sent through the log config's event hook must arrive last in JMData.events.
        AdsLogConfig.eventInterface.onEvent("ad_shown", Collections.singletonMap("entry", "e1"));
        assertEquals("ad_shown", JMData.events.get(JMData.events.size() - 1).name);

        // The four-argument form takes an explicit puid that goes to both the log puid and the
        // user id; the ad unit follows the new second id, giving cp1_g2.
        BraneLinSDK.initSDK(app, "cp1", "g2", "puid-9");
        assertEquals("puid-9", AdsLogConfig.puid);
        assertEquals("puid-9", EraSuper.userId);
        assertEquals("cp1_g2", EraSuper.adUnitId);
    }

    @Test
    public void interstitialListenerAndEntryRegistry() {
        UnityPlayerActivity activity = launch();
        List<String> heard = new ArrayList<>();
        BraneLinSDK.setInterstitialListener(new BraneLinInterstitialAdListener() {
            public void onInterstitialLoaded(String entry, String response) { heard.add("loaded"); }
            public void onInterstitialFailed(String entry, int code, String message) { heard.add(entry + ":" + code + ":" + message); }
            public void onInterstitialShown(String entry, String response) { heard.add("shown"); }
            public void onInterstitialClicked(String entry, String response) { heard.add("clicked"); }
            public void onInterstitialDismissed(String entry, String response) { heard.add("dismissed"); }
        });
        FrameLayout slot = new FrameLayout(activity);
        // No ad is loaded, so the only callback is the failure, with entry level_end, code 1 and
        // message NO_FILL.
        BraneLinSDK.showInterstitialAd("level_end", activity, slot);
        assertEquals(Collections.singletonList("level_end:1:NO_FILL"), heard);
        assertFalse(BraneLinSDK.hasInterstitial("level_end"));
        // The show records the activity and view under the pair level_end and interstitial; the
        // same entry under reward holds nothing.
        assertSame(activity, BraneLinSDK.getShowEntryActivity("level_end", "interstitial"));
        assertSame(slot, BraneLinSDK.getShowEntryViewGroup("level_end", "interstitial"));
        assertNull(BraneLinSDK.getShowEntryActivity("level_end", "reward"));
        // A video show passes no activity, so nothing is recorded under revive and reward.
        BraneLinSDK.showVideoAd("revive");
        assertNull(BraneLinSDK.getShowEntryActivity("revive", "reward"));
        assertFalse(BraneLinSDK.hasRewardedVideo("revive"));

        // Null and empty both map to the literal isNull; any other id passes through unchanged.
        assertEquals("isNull", BraneLinSDK.getABMedia(null));
        assertEquals("isNull", BraneLinSDK.getABMedia(""));
        assertEquals("unit-7", BraneLinSDK.getABMedia("unit-7"));
        // An empty showing entry yields the literal unkonw, and a set entry comes back as is.
        BraneLinSDK.upltvShowingEntry = "";
        assertEquals("unkonw", BraneLinSDK.getUPltvGameEntry());
        BraneLinSDK.upltvShowingEntry = "shop";
        assertEquals("shop", BraneLinSDK.getUPltvGameEntry());
    }

    @Test
    public void passThroughCallsReachTheAdSdk() {
        Activity activity = launch();
        BraneLinSDK.onPause(activity);
        assertEquals("onPause", EraSuper.lastLifecycleCall);
        // With useUpltv on, onResume does not reach EraSuper, whose last call stays onPause; the
        // flag is turned off again because it is static and would carry into later tests.
        BraneLinSDK.useUpltv = true;
        BraneLinSDK.onResume(activity);
        assertFalse(BraneLinSDK.hasRewardedVideo("any"));
        BraneLinSDK.useUpltv = false;
        assertEquals("onPause", EraSuper.lastLifecycleCall);

        // Banner position, native entry and splash context go straight to the ad classes, and no
        // splash is loaded yet.
        BraneLinSDK.showBanner(2);
        assertEquals(2, JDBannerManager.position);
        BraneLinSDK.showNativeAdFixed("home", 10, 0.5f);
        assertEquals("home", EraSuperNative.shownEntry);
        BraneLinSDK.initSplash(activity);
        assertSame(activity, JDSplashManager.initContext);
        assertFalse(BraneLinSDK.hasSplash());

        BraneLinSDK.setUserID("u1");
        // An empty user id is ignored, so u1 stays.
        BraneLinSDK.setUserID("");
        assertEquals("u1", AdsLogConfig.userId);
        BraneLinSDK.RP("entry-3");
        assertEquals("entry-3", AdsHostConfig.adsEntry);

        List<Map<String, String>> params = new ArrayList<>();
        // The consumer becomes EraSuper's online params listener, so an update with gift set to on
        // reaches it unchanged.
        BraneLinSDK.getInGameOnlineParams(params::add);
        EraSuper.inGameOnlineParamsListener.onlineParamsUpdate(Collections.singletonMap("gift", "on"));
        assertEquals("on", params.get(0).get("gift"));
        List<String> cocos = new ArrayList<>();
        // The Cocos listener is kept and returned as given, so calling it reaches the lambda.
        BraneLinSDK.setCocosPluginListener((type, json) -> cocos.add(type + json));
        BraneLinSDK.getCocosPluginListener().callBackToCocos("reward", "{}");
        assertEquals(Collections.singletonList("reward{}"), cocos);
    }
}
