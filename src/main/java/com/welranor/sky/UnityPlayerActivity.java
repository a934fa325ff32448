/*
 * Hosts the Unity player and serves as the native half of a bridge: Unity script calls the public
 * sky_ methods for device facts, analytics events, store and web links, vibration, string
 * encryption and billing, and the activity replies through UnityPlayer.UnitySendMessage. Each
 * lifecycle callback forwards its stage to Unity via unityOnLifecycle and keeps the MobclickAgent
 * and BillingSdk sessions in step. onCreate sets up config, the network listener, a loading
 * overlay and billing, registering this instance as the BillingListener. The static
 * directorInitSuccess flag, raised by sky_hideSplashPage, gates the static UnitySendMessage
 * helper, so billing results reach Unity only after that call.
 */
package com.welranor.sky;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.appsflyer.billing.BillingConstants;
import com.appsflyer.billing.BillingListener;
import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import crypto.StringDecryptor;
import app.callback.ResultListener;
import app.config.AppConfig;
import app.model.StringListHolder;
import app.util.AppHelper;
import app.util.EventTracker;
import util.SystemHelper;
import app.util.VibrateHelper;
import crypto.StringEncryptor;
import analytics.Analytics;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class UnityPlayerActivity extends com.mopub.UnityPlayerActivity implements BillingListener {
    /**
     * Log tag shared by every Log call in this activity.
     */
    private String TAG = StringDecryptor.decrypt(new byte[]{}, "");
    private boolean isShowingBanner = false;
    /**
     * Created in initNetWork; onDestroy unregisters it only when it is non-null.
     */
    public NetworkChangedReceiver networkChangedReceiver;
    /**
     * Static, so it is shared by all instances and survives activity recreation; it stays false
     * until Unity calls sky_hideSplashPage.
     */
    public static boolean directorInitSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Android requires window features to be requested before any content view is set, so this
        // call comes ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Runs before AppConfig.init, so the launch event is recorded even if later setup fails.
        calculateLauncherPage();
        // Starts a named timer; sky_hideSplashPage later calls Analytics.reportTimer once Unity
        // reports it is ready.
        Analytics.startTimer(this, StringDecryptor.decrypt(new byte[]{}, ""));

        AppConfig.init(this);
        initLogin();
        initAccountCheck();
        receiverPushMessage(getIntent());
        initNetWork();
        // Restores the user id saved by sky_sendUID on an earlier run, falling back to an empty
        // string on a first launch.
        App.UID = SystemHelper.getByKey(this,StringDecryptor.decrypt(new byte[]{}, ""),"");
        initAd();
        // The overlay covers the Unity player until it is hidden, either by sky_hideSplashPage or
        // by the fallback below.
        LoadingOverlay.getInstance().showOverlay(this, mUnityPlayer);
        // Fallback: 1000*10 = 10,000 ms, so the overlay is hidden after ten seconds even if Unity
        // never calls sky_hideSplashPage; hiding twice is possible when both fire.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingOverlay.getInstance().hideOverlay();
            }
        }, 1000*10);
        statisticsOsArch();
        initFBEvent();

        // Commits the integer 0 under a preference key on every onCreate, so that stored value
        // starts at zero each launch.
        SystemHelper.putAndCommitKey(this, StringDecryptor.decrypt(new byte[]{}, ""), 0);

        // Registers this activity as the listener, so purchase results come back through the
        // onBilling callbacks below.
        BillingSdk.init(this,this);
    }
    @Override
    protected void onNewIntent(Intent intent){
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // launch intent.
        setIntent(intent);
        receiverPushMessage(intent);
    }
    /**
     * Builds one label and sends it as a single event: a default value, replaced when the device
     * lists any 64-bit ABI, replaced by a third value if that check throws, then the device model
     * appended.
     */
    private void statisticsOsArch(){
        String value = StringDecryptor.decrypt(new byte[]{}, "");
        try {
            // Build.SUPPORTED_64_BIT_ABIS exists only from API 21, hence the version guard.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                String[] supportedAbis = Build.SUPPORTED_64_BIT_ABIS;
                if(supportedAbis.length > 0){
                    value = StringDecryptor.decrypt(new byte[]{}, "");
                }
            }
        }catch (Exception e){
            value = StringDecryptor.decrypt(new byte[]{}, "");
        }
        // The model is appended only when it is non-empty, so the label never ends with a bare
        // separator.
        if(!TextUtils.isEmpty(Build.MODEL)){
            value += "" + Build.MODEL;
        }
        EventTracker.onEvent(this, StringDecryptor.decrypt(new byte[]{}, ""), value);
    }

    /**
     * Called from both onCreate and onNewIntent, so a payload is seen whether the activity was
     * started or reused; a missing extra is simply ignored.
     */
    private void receiverPushMessage(Intent intent){
        String data = intent.getStringExtra(StringDecryptor.decrypt(new byte[]{}, ""));
        if(data != null ){
            Log.d(TAG,StringDecryptor.decrypt(new byte[]{}, "")+data);
        }


    }
    private void initLogin(){
        Log.v(TAG,StringDecryptor.decrypt(new byte[]{}, ""));
    }
    private void initAccountCheck(){
        Log.v(TAG,StringDecryptor.decrypt(new byte[]{}, ""));
    }

    private void initNetWork(){
        networkChangedReceiver = new NetworkChangedReceiver(this);
        // Every result string delivered by AppConfig is forwarded unchanged to a fixed Unity
        // object and method.
        AppConfig.setResultListener(new ResultListener() {
            @Override
            public void onResult(String result) {
                UnityPlayer.UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""), result);
            }
        });
    }
    @Override
    protected void onDestroy(){
        // Unity is notified before super.onDestroy runs.
        unityOnLifecycle(StringDecryptor.decrypt(new byte[]{}, ""));
        super.onDestroy();
        if(networkChangedReceiver != null){
            unregisterReceiver(networkChangedReceiver);
        }
        BillingSdk.onDestroyed(this);
    }

    @Override
    protected void onPause(){
        // Pause and resume are passed to MobclickAgent after super so its session timing matches
        // the activity's.
        super.onPause();
        unityOnLifecycle(StringDecryptor.decrypt(new byte[]{}, ""));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        unityOnLifecycle(StringDecryptor.decrypt(new byte[]{}, ""));
        MobclickAgent.onResume(this);
        calculateOnResume();
        // When a share has finished, Unity gets the ready flag as a string and ShareHelper.recycle
        // is called afterwards.
        if(ShareHelper.isShareReady()){
            UnityPlayer.UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""), String.valueOf(ShareHelper.isShareReady()));
            ShareHelper.recycle();
        }
        BillingSdk.onResume(this);
    }

    @Override
    protected void onStart(){
        super.onStart();
        unityOnLifecycle(StringDecryptor.decrypt(new byte[]{}, ""));
    }

    @Override
    protected void onStop(){
        super.onStop();
        unityOnLifecycle(StringDecryptor.decrypt(new byte[]{}, ""));
    }

    /**
     * Uses a stored boolean that defaults to true: the first launch logs one event and commits
     * false, and every later launch logs a different event, so with a fresh install the sequence
     * is first event, then second event forever.
     */
    public void calculateLauncherPage(){
        if(SystemHelper.getByKey(this,StringDecryptor.decrypt(new byte[]{}, ""),true)){
            EventTracker.onEvent(this, StringDecryptor.decrypt(new byte[]{}, ""));
            SystemHelper.putAndCommitKey(this,StringDecryptor.decrypt(new byte[]{}, ""), false);
        }else{
            EventTracker.onEvent(this, StringDecryptor.decrypt(new byte[]{}, ""));
        }
    }
    /**
     * Same first-time flag pattern, but nothing is logged once the flag has been committed as
     * false.
     */
    public void calculateOnResume(){
        if(SystemHelper.getByKey(this, StringDecryptor.decrypt(new byte[]{}, ""),true)){
            EventTracker.onEvent(this, StringDecryptor.decrypt(new byte[]{}, ""));
            SystemHelper.putAndCommitKey(this,StringDecryptor.decrypt(new byte[]{}, ""),false);
        }
    }
    public boolean sky_firebaseIsLogin(){
        return false;
    }

    public void sky_firebaseSignOut(){
    }

    public void sky_accountKitTokenCheck(String hashcode){
    }

    /**
     * Unlike the static UnitySendMessage helper, this is not gated by directorInitSuccess, so
     * lifecycle messages are sent even before Unity reports readiness.
     */
    public void unityOnLifecycle(String type){
        UnityPlayer.UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""), type);
    }

    public void sky_startLevel(String level){
    }

    public void sky_finishLevel(String level){
    }

    public void sky_failLevel(String level){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    public boolean sky_isNetworkAvailable(){
        return AppHelper.isNetworkAvailable(this);
    }
    public int sky_ver_code(){
        return NativeBridge.getVersionCode();
    }
    /**
     * Returns a base string, with a suffix appended only when BillingConstants recognises the
     * package as a billing test package.
     */
    public String sky_pg(){
        String pg = StringDecryptor.decrypt(new byte[]{}, "");
        if(BillingConstants.isBillingTestPackName(this)){
            return pg+StringDecryptor.decrypt(new byte[]{}, "");
        }
        return pg;
    }

    public boolean sky_debug(){
        return NativeBridge.isDebug();
    }
    public String sky_lang(){
        return NativeBridge.getLocaleTag();
    }


    public String sky_ver(){
        Log.e(TAG, NativeBridge.getVersionName());
        return NativeBridge.getVersionName();
    }
    public String sky_dev_fac(){
        return NativeBridge.getManufacturer();
    }
    public String sky_channel(){
        return NativeBridge.getChannel();
    }
    public int sky_sdk_int(){
        return NativeBridge.getSdkInt();
    }
    public String sky_dev_model(){
        return NativeBridge.getModel();
    }
    public String sky_network(){
        return NativeBridge.getNetType();
    }
    public boolean sky_isRoot(){return NativeBridge.isRoot();}
    public String sky_os_ver(){
        return NativeBridge.getOsVersion();
    }
    public boolean sky_isProxy(){
        return NativeBridge.isProxy();
    }
    public boolean sky_isVPN(){
        return NativeBridge.isVPN();
    }
    public String sky_umid(){
        return NativeBridge.getUtdid();
    }
    public String sky_aid(){
        return NativeBridge.getAndroidId();
    }
    public String sky_hash(){
        return NativeBridge.getSignatureDigest();
    }
    public String sky_getCountry(){
        return Locale.getDefault().getCountry();
    }

    /**
     * Both getters read saved preferences and return an empty string when the key was never
     * written.
     */
    public String sky_getFirebaseToken(){
        return SystemHelper.getByKey(this,StringDecryptor.decrypt(new byte[]{}, ""),"");
    }
    public String sky_getAdWords(){
        return SystemHelper.getByKey(this,StringDecryptor.decrypt(new byte[]{}, ""),"");
    }
    public void sky_clearAdWords(){
        SystemHelper.putAndCommitKey(this,StringDecryptor.decrypt(new byte[]{}, ""), "");
    }
    public String sky_imsi(){
        return "";
    }
    /**
     * Runs on the UI thread because it starts platform UI; the invite code sent along is whatever
     * sky_onProfileSignIn stored last.
     */
    public void sky_feedback(String error){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBridge.sendFeedback(UnityPlayerActivity.this, StringDecryptor.decrypt(new byte[]{}, ""), R.string.feedback_subject, UnityPlayerActivity.this.getString(R.string.feedback_text), App.INVITE_CODE, error);
            }
        });
    }
    public void sky_copy(String label,String text){
        NativeBridge.copyToClipboard(label, text);
    }
    public void sky_share(String text){
        NativeBridge.share(text);
    }
    public void sky_toast(String text){
        NativeBridge.showToast(text);
    }
    /**
     * The profile is signed in with the code's hash rather than the code itself, e.g. "abc" gives
     * "96354"; a null code throws on hashCode after the field has already been set.
     */
    public void sky_onProfileSignIn(String inviteCode){
        App.INVITE_CODE = inviteCode;
        MobclickAgent.onProfileSignIn(String.valueOf(inviteCode.hashCode()));
    }
    public void sky_onEvent(String event){
        EventTracker.onEvent(this, event);
    }
    public void sky_onEventParam(String event, String param){
        EventTracker.onEvent(this, event,param);
    }

    public void sky_onEvent(String event, Map<String, String> param){
        EventTracker.onEvent(this, event,param);
    }
    public void sky_onEventValue(String event, int value){
        // The null argument leaves the event without a label; only the numeric value is sent.
        EventTracker.onEventValue(this, event, null, value);
    }
    private void initAd(){
    }
    private void initFBEvent(){
    }
    public void sky_onFBEvent(String eventName){
    }
    public void sky_onFBEvent(String eventName, String params){
    }

    public void sky_onFBEvent(String eventName, double purchaseAmount, String currency){
    }
    public void sky_onFBEvent(String eventName, double purchaseAmount){
    }
    /**
     * Opens the store target for this app's own package name.
     */
    public void sky_openAppInGooglePlay(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBridge.openIntentUrl(getPackageName());
            }
        });
    }
    public void sky_updateApp(final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBridge.openAppOrUrl(url);
            }
        });
    }

    public void sky_rateStar(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeBridge.openIntentUrl(getPackageName());
            }
        });
    }

    public void sky_setAdLimitConfig(String data){
        Log.d(TAG,StringDecryptor.decrypt(new byte[]{}, "") + data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public void resetAdConfig(){
    }
    public void sky_setAdConfig(String data){
    }
    public void sky_showBannerAdView(){
    }
    public void sky_hideBannerAdView(){
    }
    public void sky_googleLogin(){
    }
    public void sky_facebookLogin(){
    }
    public void sky_setIntstitlAdInterval(int time){
        Log.d(TAG,StringDecryptor.decrypt(new byte[]{}, "") + time);
    }
    public boolean sky_isPreLoadIntersititialAd(String placementID){
        Log.d(TAG,StringDecryptor.decrypt(new byte[]{}, "") + placementID);
        return false;
    }
    public void sky_preLoadInterstitialAd(String placementID){
    }
    public void sky_showInterstitialAd(String placementID){
        Log.d(TAG,StringDecryptor.decrypt(new byte[]{}, "") + placementID);
    }
    public void sky_openTayjor(){
    }
    public void sky_openFyber(){
    }

    public void sky_openIronsource(){
    }
    public void sky_preLoadVideoAd(String placementID){
    }
    public boolean sky_isPreLoadVideoAdSuccess(String placementID){
        return false;
    }
    public void sky_showVideoAd(String placementID){
    }
    public void sky_directorInitSuccess(){
    }
    /**
     * Keeps the id in three places in order: memory for this run, preferences for onCreate on the
     * next launch, and BillingSdk for purchase attribution.
     */
    public void sky_sendUID(final String uid){
        runOnUiThread(() -> {
            App.UID = uid;
            SystemHelper.putAndCommitKey(UnityPlayerActivity.this, StringDecryptor.decrypt(new byte[]{}, ""), uid);
            BillingSdk.onLoginSuccess(uid);
        });
    }
    public void sky_setPlayerLevel(int level){
    }
    /**
     * The flag is set on the calling thread at once, so billing messages pass the gate even before
     * the UI-thread work below has run.
     */
    public void sky_hideSplashPage(){
        directorInitSuccess = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Analytics.reportTimer(UnityPlayerActivity.this, StringDecryptor.decrypt(new byte[]{}, ""));
                LoadingOverlay.getInstance().hideOverlay();
            }
        });
    }
    public void sky_clickSubscribeBtn(String uid){
        runOnUiThread(() -> {
        });
    }
    public void sky_clickInAppBtn(String uid){
        runOnUiThread(() -> {
        });
    }
    public void sky_queryPurchaseHistory(){
        runOnUiThread(() -> {
        });
    }

    public void sky_openAppInGooglePlayByPg(final String pg){
       runOnUiThread(() -> NativeBridge.openIntentUrl(pg));
    }

    public void sky_openWebPage(String url){
        runOnUiThread(() -> NativeBridge.openUrl(url));
    }
    public  boolean sky_checkAppInstalled(final String pg){
       return NativeBridge.isAppInstalled(pg);
    }
    public void sky_openApp(final String pg){
        runOnUiThread(() -> NativeBridge.openApp(pg));
    }
    /**
     * Each call starts a new thread, so vibration requests never block the caller.
     */
    public void sky_vibrate(final long millis, final int amplitude){
       new Thread(new Runnable() {
           @Override
           public void run() {
               VibrateHelper.vibrate(UnityPlayerActivity.this, millis, amplitude);
           }
       }).start();
    }
    public void sky_virateCancel(){
        runOnUiThread(() -> VibrateHelper.cancelVibration(UnityPlayerActivity.this));
    }
    /**
     * Returns "" below API 23. With a non-empty key, the plaintext becomes message plus a
     * separator plus key, which sky_decryptedString checks and strips; any failure is logged and
     * reported with the tag, then "" is returned.
     */
    public String sky_encryptedString(String tag, String message, String encryptedKey){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return "";
        }
        try {
            return StringEncryptor.getInstance(App.instance).encrypt(!TextUtils.isEmpty(encryptedKey)?message+StringDecryptor.decrypt(new byte[]{}, "")+encryptedKey:message, null);
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "") + tag);
            MobclickAgent.reportError(App.instance, StringDecryptor.decrypt(new byte[]{}, "") + tag +StringDecryptor.decrypt(new byte[]{}, "") +e.toString());
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Reverses sky_encryptedString: empty input or API below 23 yields "". With a key, the
     * decrypted text must end with separator plus key, otherwise "" is returned; e.g. "hello" +
     * separator + "k1" decrypted with key "k1" gives "hello". An empty decrypted text is returned
     * as is.
     */
    public String sky_decryptedString(String tag, String encodeMessage, String encryptedKey){
        if(TextUtils.isEmpty(encodeMessage)){
            return "";
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return "";
        }
        try {
            String deMessage = StringEncryptor.getInstance(App.instance).decrypt(encodeMessage, null);
            if(!TextUtils.isEmpty(encryptedKey) && !TextUtils.isEmpty(deMessage)){
                String key = StringDecryptor.decrypt(new byte[]{}, "") + encryptedKey;
                if(!deMessage.endsWith(key)){
                    return "";
                }
                // Because endsWith has already succeeded, lastIndexOf finds exactly that suffix,
                // so any earlier occurrence of the key inside the message is kept.
                int index = deMessage.lastIndexOf(key);
                return deMessage.substring(0, index);
            }
            return deMessage;
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "") + tag);
            MobclickAgent.reportError(App.instance, StringDecryptor.decrypt(new byte[]{}, "") + tag +StringDecryptor.decrypt(new byte[]{}, "") +e.toString());
            e.printStackTrace();
            return "";
        }
    }
    public String sky_idfa(){
        return SystemHelper.getByKey(this,StringDecryptor.decrypt(new byte[]{}, ""),"");
    }

    public String sky_getAppName(){
        try {
            // Any exception, including a label without a string resource, is caught and turned
            // into an empty name.
            ApplicationInfo applicationInfo = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo;
            return getResources().getString(applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Checks run in order, so a device passing isSupported returns 3 even if it is also an
     * emulator; otherwise 1 means emulator and 2 means neither.
     */
    public int sky_buildType(){
        if(NativeBridge.isSupported()) {
            return 3;
        }else if(NativeBridge.isEmulator()){
            return 1;
        }else {
            return 2;
        }
    }
    /**
     * Suppresses repeated reports: the code is the hash of version code joined with the message,
     * e.g. version 12 and "x" hash "12x" to 48759. Only an immediately repeated message is
     * skipped, because a different message overwrites the stored code.
     */
    public void sky_reportError(String msg){
        int errorCode = (NativeBridge.getVersionCode()+msg).hashCode();
        int savedCode = SystemHelper.getByKey(this, StringDecryptor.decrypt(new byte[]{}, ""), 0);
        if(errorCode != savedCode){
            MobclickAgent.reportError(this, msg);
            SystemHelper.putAndCommitKey(this, StringDecryptor.decrypt(new byte[]{}, ""), errorCode);
        }
    }
    /**
     * The subscription payload is passed through unchanged and dropped if Unity has not yet
     * signalled readiness.
     */
    @Override
    public void onBillingSubscribePurchased(String str) {
        UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), str);
    }

    @Override
    public void onBillingIapPurchased(String orderId, String signature) {
        // Bundles order id, signature and package name into one JSON string; a JSONException is
        // caught and nothing is sent.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decrypt(new byte[]{}, ""), orderId);
            json.put(StringDecryptor.decrypt(new byte[]{}, ""), signature);
            json.put(StringDecryptor.decrypt(new byte[]{}, ""), this.getPackageName());
            UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), json.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingPurchasesResult(int code) {
        UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), code+"");
    }
    /**
     * Static so code outside this instance can use it; while directorInitSuccess is false,
     * messages are silently discarded rather than queued.
     */
    public static void UnitySendMessage(String methodName, String message){
        if(directorInitSuccess){
            UnityPlayer.UnitySendMessage(StringDecryptor.decrypt(new byte[]{}, ""), methodName, message);
        }
    }

    public void sky_queryBillingProductDetails(String jsonString){
        runOnUiThread(() -> {
            // The JSON is parsed on the UI thread into a holder whose tokens and labels lists are
            // passed to the product query.
            StringListHolder entity = App.getGson().fromJson(jsonString, StringListHolder.class);
            BillingSdk.queryProductDetails(entity.tokens, entity.labels);
        });
    }

    public void sky_queryBillingPurchaseHistory(){
        runOnUiThread(() -> {
         BillingSdk.queryPurchaseHistory();
        });
    }

    public boolean sky_isBillingInitSuccess(){
       return BillingSdk.isBillingInitSuccess();
    }

    /**
     * Billing flows start on the UI thread because they launch platform UI from this activity.
     */
    public void sky_launchBillingFlow(String productId){
        runOnUiThread(() -> {
            BillingSdk.launchBillingFlow(productId);
        });
    }

    public String sky_getBillingProductPrice(String productId){
       return BillingSdk.getProductPrice(productId);
    }
    /**
     * Package-private, unlike the other bridge methods.
     */
    String sky_getBillingProductOriginalPrice(String productId){
       return BillingSdk.getProductOriginalPrice(productId);
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        //do nothing.
    }
}
