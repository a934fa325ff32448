/*
 * Holds process-wide static state: the last activity passed to init along with its class, a
 * registered ResultListener, one shared Gson instance and a set of string keys. Each key is
 * produced by StringDecryptor.decrypt once, when the class is first loaded. init must run before
 * code reads activity or activityClass, which stay null (activityClass explicitly) until then.
 * setResultListener replaces any earlier listener, so only one is held at a time.
 */
package app.config;

import crypto.StringDecryptor;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.callback.ResultListener;

public class AppConfig {

    public static ResultListener listener;

    public static final String keyFacebookUid = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String keyAdwordsReferrer = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String keyLauncherType = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String keyFirebaseToken = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String keyIdfa = StringDecryptor.decrypt(new byte[]{}, "");

    public static final String keyReportError = StringDecryptor.decrypt(new byte[]{}, "");

    public static final String uid = StringDecryptor.decrypt(new byte[]{}, "");


    public static Activity activity;
    public static Class activityClass = null;


    public static Gson gson = new GsonBuilder().create();

    /**
     * Keeps a strong static reference to the activity until init is called again.
     */
    public static void init(Activity activity){
        AppConfig.activity = activity;
        activityClass = activity.getClass();
    }

    public static void setResultListener(ResultListener listener){
        AppConfig.listener = listener;
    }



}
