/*
 * Static entry point that game code calls to set up ad logging and request ad settings, then to
 * show and query rewarded video, interstitial, native, banner and splash ads through the EraSuper
 * classes and the banner and splash managers. Before a rewarded or interstitial show is posted to
 * the main thread, the show call records the caller's Activity, and for interstitials its
 * ViewGroup, in two static maps keyed by entry and format; getShowEntryActivity and
 * getShowEntryViewGroup read them back. Initialisation sets request headers, starts the JMData
 * event log and routes ad events into it before asking the server for A/B settings. While the
 * static useUpltv flag is true, the has-checks return false, and the rewarded and interstitial
 * show calls and the lifecycle forwards skip EraSuper.
 */
package com.branelin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.base.IPublic;
import com.base.device.FingerInfo;
import com.base.id.Puid;
import com.base.log.JMData;
import com.base.log.config.JMConfiguration;
import com.base.network.HeaderManager;
import com.base.util.ThreadUtil;
import com.erasuper.common.EraSuper;
import com.erasuper.mobileads.EraSuperErrorCode;
import com.erasuper.mobileads.EraSuperInterstitial;
import com.erasuper.mobileads.EraSuperRewardedVideos;
import com.erasuper.mobileads.JDBannerManager;
import com.erasuper.nativeads.EraSuperNative;
import com.erasuper.splashads.JDSplashManager;
import com.jlog.AdsHostConfig;
import com.jlog.AdsLogConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BraneLinSDK implements IPublic {
    /**
     * Read once from AdsLogConfig when the class loads, and used here only in log messages.
     */
    public static String InterFaceSDKVersion =  AdsLogConfig.sdkVersion;

    /**
     * Values are weak references, so a stored Activity or ViewGroup can still be collected once
     * nothing else holds it; a value is null when a null was recorded for that key.
     */
    private static HashMap<String, WeakReference<Activity> > mapAdsActivityContainer = new HashMap<>(); // the activity for each ad entry and format
    private static HashMap<String, WeakReference<ViewGroup> > mapAdsViewGroupContainer = new HashMap<>(); // the viewgroup for each ad entry and format

    /**
     * Runs on the caller's thread, before the show is posted. A null Activity still overwrites the
     * key with a null value, so an Activity from an earlier show is not returned for the same
     * entry and format.
     */
    private static void addShowEntryActivity(final String entry, final String adFormat, Activity mActivity) {
        if (mActivity == null) {
            Log.e("LManager", "addShowEntryActivity---mActivity is null ");
            if (mapAdsActivityContainer != null)
                mapAdsActivityContainer.put(getAdMapKeyString(entry, adFormat), null);
            return;// Null Check safety return here
        }
        Log.e("LManager", "addShowEntryActivity---mActivity: " + mActivity.getLocalClassName());
        WeakReference<Activity> weakMainActivity = new WeakReference<>(mActivity);
        if (mapAdsActivityContainer != null)
            mapAdsActivityContainer.put(getAdMapKeyString(entry, adFormat), weakMainActivity);
    }

    /**
     * Returns null when nothing was recorded for the key, when the referent has been collected, or
     * when null was recorded; in that last case get(key) is null, the chained get() throws, and
     * the catch logs it and falls through to return null.
     */
    public static Activity getShowEntryActivity(final String entry, final String adFormat) {
        try {
            String key = getAdMapKeyString(entry, adFormat);
            if (mapAdsActivityContainer == null || mapAdsActivityContainer.size() == 0)
                return null;
            if (mapAdsActivityContainer.containsKey(key))
                return mapAdsActivityContainer.get(key).get();
            else
                return null;
        } catch (Exception ex) {
            Log.e("LManager", "getShowEntryActivity--error");
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same rules as addShowEntryActivity, but this variant logs nothing when the ViewGroup is
     * present.
     */
    private static void addShowEntryViewGroup(final String entry, final String adFormat, ViewGroup mViewGroup) {
        if (mViewGroup == null) {
            Log.e("LManager", "addShowEntryViewGroup---mViewGroup is null ");
            if (mapAdsViewGroupContainer != null)
                mapAdsViewGroupContainer.put(getAdMapKeyString(entry, adFormat), null);
            return;// Null Check safety return here
        }

        WeakReference<ViewGroup> weakViewGroup = new WeakReference<>(mViewGroup);
        if (mapAdsViewGroupContainer != null)
            mapAdsViewGroupContainer.put(getAdMapKeyString(entry, adFormat), weakViewGroup);
    }

    /**
     * Same lookup as getShowEntryActivity, except that any exception, including the one raised by
     * a key stored with a null value, is returned as null without logging.
     */
    public static ViewGroup getShowEntryViewGroup(final String entry, final String adFormat) {
        try {
            String key = getAdMapKeyString(entry, adFormat);
            if (mapAdsViewGroupContainer == null || mapAdsViewGroupContainer.size() == 0)
                return null;
            if (mapAdsViewGroupContainer.containsKey(key))
                return mapAdsViewGroupContainer.get(key).get();
            else
                return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The entry and the format are joined with an underscore, so entry "level_end" and format
     * "reward" give "level_end_reward", and a null entry gives "null_reward". Pairs such as "a_b"
     * with "c" and "a" with "b_c" produce the same key.
     */
    private static String getAdMapKeyString(final String entry, final String adFormat) {
        String key = entry + "_" + adFormat;
        Log.i("LManager", "getAdMapKeyString:" + key);
        return key;
    }

    /**
     * The puid from Puid.getPuid becomes the device-id header and the JMData PUID through
     * initAdsLog. In this path getAbSettingFromServer runs twice: inside initAds with the puid,
     * and below with AdsLogConfig's device id.
     */
    public static void initSDK(Context mContext, String cpid, String gameid){
        String puid = Puid.getPuid(mContext);
        Log.e("LManager", "puid from com.jdtech.jmdata.id.Puid.getPuid:"+puid);
        initAdsLog(mContext, cpid, gameid, puid);

        Log.i("BraneLinSDK",  "initSDK without puid--InterFaceSDKVersion:" + InterFaceSDKVersion);
        String adsKey = AdsLogConfig.getDeviceId(mContext);
        // The settings key is cpid and gameid joined by an underscore, so "100" and "7" give
        // "100_7". This is the same string that initAdsLog passes to HeaderManager and to initAds.
        EraSuper.getAbSettingFromServer(cpid + "_" + gameid, adsKey, mContext);
    }

    /**
     * The puid is stored in AdsLogConfig before logging is set up. initAds stores it again and
     * requests settings with it, so the call below repeats that request with the same id.
     */
    public static void initSDK(Context mContext, String cpid, String gameid, String puid){
        AdsLogConfig.setPuid(puid);
        Log.i("LManager", "initSDK with puid:" + puid + "--InterFaceSDKVersion:" + InterFaceSDKVersion);
        initAdsLog(mContext, cpid, gameid, puid);

        EraSuper.getAbSettingFromServer(cpid + "_" + gameid, puid, mContext);
    }

    /**
     * Both callers pass the puid as deviceId. The steps run in this order: headers, fingerprint
     * listener, JMData setup, and finally initAds with a bridge into JMData.
     */
    private static void initAdsLog(Context mCtx, String cpid, String gameid, String deviceId) {
        Log.i("LManager", "JinitAdsLog--cpid:" + cpid + "---gameid:" + gameid);
        HeaderManager.getInstance().init(mCtx, cpid + "_" + gameid);
        // The sdk_version header is the literal 1, not InterFaceSDKVersion.
        HeaderManager.getInstance().putHeader("sdk_version", Integer.toString(1));
        HeaderManager.getInstance().putHeader("cp_content_version", "1");
        HeaderManager.getInstance().putHeader("device-id", deviceId);
        // The idfa header is added only when the listener receives info whose id is neither null
        // nor the text "NULL"; otherwise no idfa header is set.
        FingerInfo.getFinger(mCtx).complete(mCtx,  new FingerInfo.CompleteListener() {
            @Override
            public void onFinish(FingerInfo info) {
                if (null == info)
                    return;
                // notify header
                if (null != info.getIdfa() && !info.getIdfa().equals("NULL")) {
                    HeaderManager.getInstance().putHeader("idfa", info.getIdfa());
                }
            }
        });


        // JMData is configured here, before initAds installs the bridge below, so events forwarded
        // to JMData.onEvent reach a configured logger.
        JMData.init(mCtx, JMConfiguration.init(cpid, gameid).setPostUrl("https://light-client-log.example/clientlog/light_client_log").setTimeUrl("https://light-client-log.example/time").setPostMaskKey("").setPUID(deviceId));
        Log.i("LManager", "JinitAdsLog--cpid:" + cpid + "---gameid:" + gameid);
        // Every ad event name and its map pass to JMData.onEvent unchanged.
        initAds(mCtx, cpid +"_" +gameid, deviceId, new EraSuper.AdsEventInterface() {
            @Override
            public void onEvent(String s, Map map) {
                JMData.onEvent(s, map);
            }
        });
        Log.i("LManager", "JMData init success");
    }

    /**
     * Public and usable on its own. It stores the user id and the event interface in static
     * AdsLogConfig fields so that later ad events are logged through that interface, and then
     * requests A/B settings keyed by adUnitId and userId.
     */
    public static void initAds(Context context, String adUnitId, String userId, EraSuper.AdsEventInterface adsEventInterface) {
        AdsLogConfig.setPuid(userId);
        //log system init
        try {
            AdsLogConfig.logEnabled = true;
            AdsLogConfig.eventInterface = adsEventInterface;
        } catch (Exception ex) {
            Log.e("LManager", "Can't not init log");
            ex.printStackTrace();
        }
        AdsLogConfig.log("BraneLinSDK---initAds with puid:" + userId + "--InterFaceSDKVersion:" + InterFaceSDKVersion + ""+context.getPackageName());
        EraSuper.getAbSettingFromServer(adUnitId, userId, context);
    }

    /**
     * upltvShowingEntry starts as "" and is public, so this returns "unkonw" until some caller
     * assigns a non-empty entry.
     */
    public static String getUPltvGameEntry()
    {
        if(upltvShowingEntry==null || upltvShowingEntry.length()==0)
        {
            return "unkonw";
        }
        return upltvShowingEntry;
    }
    /**
     * Wraps the caller's listener in EraSuper's listener type and passes both strings through. A
     * null callback leaves whatever listener EraSuper already holds.
     */
    public static void setCocosPluginListener(OnPluginResultListener callback){
        if(callback!=null){
            EraSuper.setCocosPluginListener(new EraSuper.OnPluginResultListener() {
                @Override
                public void callBackToCocos(String s, String s1) {
                    callback.callBackToCocos(s, s1);
                }
            });
        }
    }


    /**
     * Returns EraSuper's wrapper, not the object that was passed to setCocosPluginListener.
     */
    public static EraSuper.OnPluginResultListener getCocosPluginListener(){
        return EraSuper.getCocosPluginListener();
    }

    public static void showDebugLog(boolean isDebug){
        EraSuper.showDebugLog(isDebug);
    }
    public static void resetAdsHost(boolean isNew){
        AdsHostConfig.resetHost(isNew);
    }
    public static void resetAdsModelVer(){
        AdsHostConfig.resetModelVersion();
    }

    /**
     * The show calls read this flag inside their posted runnables, so changing it between a show
     * call and its main-thread run decides whether the ad is shown.
     */
    public static boolean useUpltv = false;

    /**
     * Stores the entry in AdsHostConfig.adsEntry as given, without any check.
     */
    public static void RP(String adsEntry) {
        AdsHostConfig.adsEntry = adsEntry;
    }


    /**
     * Null or empty ids are logged and ignored; otherwise AdsLogConfig.userId is written directly.
     * setUserId below instead passes any value, null included, to AdsLogConfig.updateUserId.
     */
    public static void setUserID(String userID)
    {
        if(userID!=null && userID.length()>0){
            Log.i("LManager", "set uid:" +userID);
            AdsLogConfig.userId = userID;
        }else{
            Log.e("LManager", "setUserID params is null");
        }
    }
    public static void setUserId(final String userId) {
        AdsLogConfig.updateUserId(userId);
    }

    public interface OnPluginResultListener extends IPublic {

        public abstract void callBackToCocos(String type, String jsonInfo);
    }

    /**
     * Null or empty input gives "isNull", and any other id is returned unchanged.
     */
    public static String getABMedia(String adUnitId){
        if(adUnitId == null || adUnitId.length() == 0){
            return "isNull";
        }else if(adUnitId.equals("")){
            return "branelin";
        }else if( adUnitId.equals("")){
            return "";
        }

        return adUnitId;
    }

    //==============Rewarded Video=================================================================================
    public interface InGameOnlineParamsListener extends IPublic{
        public abstract void onlineParamsUpdate(final Map<String, String> map);
    }

    /**
     * Returns false while useUpltv is set, and also when EraSuperRewardedVideos throws; the
     * exception is dropped.
     */
    public static boolean hasRewardedVideo(final String entry) {
        if (useUpltv){
            return false;
        }
        try {
            return EraSuperRewardedVideos.hasRewardedVideo(entry);
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Records a null Activity, which replaces any Activity stored earlier under this entry's
     * reward key.
     */
    public static void showVideoAd(final String entry) {
        showVideoAd(entry, null);
    }

    /**
     * The Activity is recorded before the runnable is posted, so it is already in the map when the
     * main thread calls showRewardedVideo with only the entry.
     */
    public static void showVideoAd(final String entry, Activity ma) {
        addShowEntryActivity(entry, "reward", ma); // mainactivity main threed
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!useUpltv) {
                    EraSuperRewardedVideos.showRewardedVideo(entry);
                }
            }
        });
    }

    //==============Interstitial=================================================================================
    public static void showInterstitialAd(final String entry, Activity ma, ViewGroup viewGroup) {
        // Both objects are stored under the "interstitial" format, so the getters must be called
        // with that same format string.
        addShowEntryActivity(entry, "interstitial", ma); // mainactivity
        addShowEntryViewGroup(entry, "interstitial", viewGroup); // mainactivity
        // main threed
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!useUpltv){
                    EraSuperInterstitial.ShowInterstitial(entry);
                }
            }
        });
    }
    /**
     * Passing nulls clears any Activity and ViewGroup stored earlier under this entry's
     * interstitial key.
     */
    public static void showInterstitialAd(final String entry) {
        showInterstitialAd(entry,null, null);
    }

    /**
     * Same rules as hasRewardedVideo: false while useUpltv is set or when the check throws.
     */
    public static boolean hasInterstitial(final String entry) {
        if (useUpltv){
            return false;
        }
        try {
            return EraSuperInterstitial.hasInterstitial(entry);
        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * The listener is handed to EraSuperNative directly, with no wrapper.
     */
    public static void setNativeListener(BranelinSDKNativeAdListener nativeAdListener) {
        EraSuperNative.setGameNativeListener(nativeAdListener);
    }

    public static boolean hasNativeAd(String gameEntry) {
        return EraSuperNative.hasNativeAd(gameEntry);
    }

    public static void closeNativeAd(String entry) {
        EraSuperNative.closeNativeAd(entry);
    }

    /**
     * Both offsets are forwarded as given: right as an int and bottom as a float.
     */
    public static void showNativeAdFixed(String entry, final int right, final float bottom) {
        EraSuperNative.showNativeAdFixed(entry, right, bottom);
    }

    public static void showUpltvDebugView(Context activityContext) {
    }


    /**
     * The position value goes to JDBannerManager unchanged.
     */
    public static void showBanner(final int position) {
        JDBannerManager.showBanner(position);
    }

    /**
     * This overload starts no banner; it only records the Activity and ViewGroup under the
     * "banner" format.
     */
    public static void showBanner(String entry, Activity ma, final ViewGroup viewGroup) {
        addShowEntryActivity(entry, "banner", ma); // mainactivity
        addShowEntryViewGroup(entry, "banner", viewGroup); // mainactivity
    }
    public static void dismissBanner(){
        JDBannerManager.dismissBanner();
    }

    //==============Splash=================================================================================
    public static void initSplash(Context aCtx) {
        JDSplashManager.init(aCtx);
    }

    public static boolean hasSplash() {
        return JDSplashManager.hasSplash();
    }

    public static void showSplash(Context aCtx) {
        JDSplashManager.showSplash(aCtx);
    }

    /**
     * Writes the public static JDSplashManager.adListener field, replacing any earlier listener.
     */
    public static void setSplashListener(BraneLinSplashAdListener splashAdListener) {
        JDSplashManager.adListener = splashAdListener;
    }
    //==============InterstitiaL=================================================================================

    public static void setInterstitialListener(BraneLinInterstitialAdListener interstitialAdListener) {
        // Each callback turns the EraSuperInterstitial into the entry it is trying to show, plus
        // its last ad response formatted by AdsLogConfig. A null game listener still installs this
        // adapter, whose callbacks then do nothing. Exceptions from the game listener are caught
        // and printed, so they do not propagate into EraSuperInterstitial.
        EraSuperInterstitial.setGameInterstitialListener(new EraSuperInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(EraSuperInterstitial eraSuperInterstitial) {
                try {
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onInterstitialLoaded(eraSuperInterstitial.getCurrentTryToShowGameEntry(), AdsLogConfig.formatAdResponse(eraSuperInterstitial.getLastAdResponse()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onInterstitialFailed(EraSuperInterstitial eraSuperInterstitial, EraSuperErrorCode eraSuperErrorCode) {
                try {
                    if (interstitialAdListener != null) {
                        // Failures pass the error's int code and its toString text instead of a
                        // formatted ad response.
                        interstitialAdListener.onInterstitialFailed(eraSuperInterstitial.getCurrentTryToShowGameEntry(), eraSuperErrorCode.getIntCode(), eraSuperErrorCode.toString());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onInterstitialShown(EraSuperInterstitial eraSuperInterstitial) {
                try {
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onInterstitialShown(eraSuperInterstitial.getCurrentTryToShowGameEntry(), AdsLogConfig.formatAdResponse(eraSuperInterstitial.getLastAdResponse()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onInterstitialClicked(EraSuperInterstitial eraSuperInterstitial) {
                try {
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onInterstitialClicked(eraSuperInterstitial.getCurrentTryToShowGameEntry(), AdsLogConfig.formatAdResponse(eraSuperInterstitial.getLastAdResponse()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onInterstitialDismissed(EraSuperInterstitial eraSuperInterstitial) {
                try {
                    if (interstitialAdListener != null) {
                        interstitialAdListener.onInterstitialDismissed(eraSuperInterstitial.getCurrentTryToShowGameEntry(), AdsLogConfig.formatAdResponse(eraSuperInterstitial.getLastAdResponse()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    //==============Video=================================================================================
    public static void setRewardedVideoListener(BraneLinRewardedVideoListener rewardedVideoListener) {
        // Unlike the interstitial listener, this one is handed over directly, with no adapter or
        // exception guard.
        EraSuperRewardedVideos.setGameRewardedVideoListener(rewardedVideoListener);
    }

    //==============Lifecycle=================================================================================
    public static void onPause(@NonNull Activity mActivity) {
        // Each lifecycle forward below returns early while useUpltv is true, so EraSuper sees none
        // of the host Activity's pause, start, stop, resume or destroy calls in that mode.
        if (useUpltv) {
            return;
        }
        EraSuper.onPause(mActivity);
    }

    public static void onStart(@NonNull Activity mActivity) {
        if (useUpltv) {
            return;
        }
        EraSuper.onStart(mActivity);
    }

    public static void onStop(@NonNull Activity mActivity) {
        if (useUpltv) {
            return;
        }
        EraSuper.onStop(mActivity);
    }

    public static void onResume(@NonNull Activity mActivity) {
        if (useUpltv) {
            return;
        }
        EraSuper.onResume(mActivity);
    }

    public static void onDestroy(@NonNull Activity mActivity) {
        if (useUpltv) {
            return;
        }
        EraSuper.onDestroy(mActivity);
    }

    /**
     * Fetches nothing itself; it only registers a wrapper that passes each map update to the game
     * listener. A null listener leaves any earlier registration in place.
     */
    public static void getInGameOnlineParams(final InGameOnlineParamsListener inGamePararmListener) {
        if (inGamePararmListener != null) {
            EraSuper.setInGameOnlineParamsListener(new EraSuper.InGameOnlineParamsListener() {
                @Override
                public void onlineParamsUpdate(Map<String, String> map) {
                    inGamePararmListener.onlineParamsUpdate(map);
                }
            });
        }
    }


    /**
     * Public and mutable; getUPltvGameEntry is its only reader here.
     */
    public static String upltvShowingEntry = "";

}
