/*
 * Fetches the Play install referrer once per process, retrying through disconnects, and hands any
 * non-empty referrer to saveReferrer. init opens an InstallReferrerClient connection; after a
 * successful setup the referrer is read, reported as an analytics event, stored in preferences
 * capped at 1024 characters, and passed to AppConfig.listener. Each callback ends its connection,
 * and retries start only from the disconnect callback, so an unsupported or unavailable service is
 * not retried. referrerHandled and retryCount are static and shared by every init call, including
 * the ones the retry path makes.
 */
package com.welranor.sky;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import crypto.StringDecryptor;

import app.config.AppConfig;

import app.util.EventTracker;
import util.SystemHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerTracker {
    /**
     * Log tag, decrypted once when the class initialises; reportReferrerParams logs with it.
     */
    public static String TAG = StringDecryptor.decrypt(new byte[]{}, "");
    /**
     * Set only after a non-empty referrer has been saved; once true, the disconnect callback stops
     * scheduling retries.
     */
    private static boolean referrerHandled = false;
    /**
     * Counts disconnect callbacks: below 100 each one reconnects at once, and from 100 each one
     * may schedule a delayed retry.
     */
    private static int retryCount = 0;
    private InstallReferrerClient referrerClient;
    /**
     * Holds the delayed retry task so removeCallbacks can cancel it.
     */
    private Runnable runnable = null;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first
     * initialises this class, normally the first getInstance caller; that thread must have a
     * Looper or construction throws.
     */
    private static final Handler handler = new Handler();

    /**
     * The holder class builds the single instance on first use, and this first call also
     * initialises the static handler.
     */
    public static InstallReferrerTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private InstallReferrerTracker() {
    }

    public void init(final Context context) {
        // A restricted context skips the connection entirely, so no referrer is fetched for it.
        if (context.isRestricted()) {
            return;
        }

        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
                        //        connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            // With both timestamps zero, the referrer string is not read at all.
                            if (response.getInstallBeginTimestampSeconds() > 0 || response.getReferrerClickTimestampSeconds() > 0) { // 说明正确返回参数
                                String referrer = response.getInstallReferrer();
                                Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "") + referrer);
                                // An empty referrer leaves referrerHandled false, so a later
                                // disconnect can still retry.
                                if (!TextUtils.isEmpty(referrer)) {
                                    saveReferrer(context.getApplicationContext(), referrer);
                                    referrerHandled = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
                        // Connection could not be established.
                        break;
                }
                // Runs after every response code, so each connection serves a single setup result.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }

                // Worked trace: with retryCount 0 to 99 on entry, the else branch reconnects at
                // once, 100 times in all. With 100 to 118 on entry, the count becomes 101 to 119
                // and a retry is posted 60*3*1000 = 180000 ms (three minutes) later, 19 times in
                // all. Entering at 119 makes it 120, which cancels the pending retry, as
                // referrerHandled does.
                if (referrerHandled || retryCount >= 100) {
                    ++retryCount;
                    if (referrerHandled || retryCount >= 100 + 20) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                    } else {
                        // Built once and reused, so removeCallbacks above cancels every queued
                        // post of it.
                        if (null == runnable) {
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    init(context.getApplicationContext());
                                }
                            };
                        }
                        handler.postDelayed(runnable, 60 * 3 * 1000);
                    }
                } else {
                    ++retryCount;
                    // Reconnects with no delay, calling init again from inside the disconnect
                    // callback.
                    init(context.getApplicationContext());
                }
            }
        });
    }

    /**
     * Reporting uses the full referrer; only the stored copy is capped. For example, a
     * 1500-character referrer is reported whole but saved as its first 1024 characters.
     */
    private void saveReferrer(Context context, String referrer) {
        reportReferrerParams(context, referrer);
        if (referrer.length() > 1024) {
            referrer = referrer.substring(0, 1024);
        }
        SystemHelper.putAndCommitKey(context, StringDecryptor.decrypt(new byte[]{}, ""), referrer);

        // The listener is cleared after one call, so it is notified at most once until
        // AppConfig.listener is set again.
        if (AppConfig.listener != null) {
            AppConfig.listener.onResult(referrer);
            AppConfig.listener = null;
        }
    }


    private void reportReferrerParams(Context context, String referrer) {
        // The referrer is appended to a decrypted prefix and parsed as a URI, and each key below
        // is then looked up among its query parameters.
        Uri uri = Uri.parse(StringDecryptor.decrypt(new byte[]{}, "") + referrer);
        List<String> keys = Arrays.asList(
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""));
        // LinkedHashMap keeps the key-list order in both the log and the reported event.
        Map<String, String> eventParams = new LinkedHashMap<>();
        for (String key : keys) {
            collectQueryParam(uri, key, eventParams);
        }
        for (Map.Entry<String, String> entry : eventParams.entrySet()) {
            Log.v(TAG, StringDecryptor.decrypt(new byte[]{}, "") + entry.getKey() + StringDecryptor.decrypt(new byte[]{}, "") + entry.getValue());
        }

        // The event is sent even when no key matched and the map is empty.
        EventTracker.onEvent(context, StringDecryptor.decrypt(new byte[]{}, ""), eventParams);
    }

    /**
     * Missing and empty query values are both skipped, so eventParams never holds an empty value.
     */
    private void collectQueryParam(Uri uri, String key, Map<String, String> eventParams) {
        String value = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(value)) {
            eventParams.put(key, value);
        }
    }

    /**
     * INSTANCE is built when SingletonHolder is first touched, and JVM class initialisation runs
     * that only once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final InstallReferrerTracker INSTANCE = new InstallReferrerTracker();
    }
}
