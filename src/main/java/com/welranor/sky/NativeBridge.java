/*
 * Offers static entry points that report device and install details and trigger UI actions for
 * callers outside this class. Most of them read the current activity from AppConfig.activity,
 * which must be set before they run. showToast, openAppOrUrl, share and openApp post their work to
 * that activity's UI thread, while the rest run on the caller's thread. JSON arguments are parsed
 * with Gson into UpdateInfo or PathInfo before anything is posted. A trailing group of entry
 * points does nothing or returns fixed values.
 */
package com.welranor.sky;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ut.device.UTDevice;

import crypto.StringDecryptor;

import app.config.AppConfig;

import app.model.PathInfo;
import app.model.UpdateInfo;

import app.util.AppHelper;
import app.util.DeviceIdHelper;
import app.util.Logger;
import app.util.RootChecker;
import util.SystemHelper;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class NativeBridge {
    /**
     * Log tag used by logVerbose and logDebug through Logger.
     */
    private static String TAG = StringDecryptor.decrypt(new byte[]{}, "");

    public static void logVerbose(String message) {
        Logger.v(TAG, message);
    }

    public static void logDebug(String message) {
        Logger.d(TAG, message);
    }

    /**
     * Posted to the UI thread because a Toast must be created on a thread with a Looper.
     */
    public static void showToast(String message) {
        AppConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppConfig.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void openAppOrUrl(String json) {
        // Parsing happens on the calling thread before the post, so malformed JSON throws to the
        // caller and is not caught by the Runnable's catch.
        UpdateInfo info = AppConfig.gson.fromJson(json, UpdateInfo.class);
        AppConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // savePath is treated as a package name. When it names this app, the app
                    // itself is not launched; only its market page or the given URL is opened.
                    if (TextUtils.equals(info.getSavePath(), AppConfig.activity.getPackageName())) {
                        // With no URL, the market intent from AppHelper is used, and a null intent
                        // means nothing is started.
                        if (TextUtils.isEmpty(info.getUrl())) {
                            final Intent intent = AppHelper.getMarketIntentWithInvite(AppConfig.activity, info.getSavePath(), false);
                            if (null != intent) {
                                AppConfig.activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(info.getUrl()));
                            AppConfig.activity.startActivity(intent);
                        }
                    } else {
                        // For another package, a null launch intent means it is not installed, so
                        // the same market-or-URL fallback applies; otherwise the installed app is
                        // launched.
                        final Intent intent = AppConfig.activity.getPackageManager().getLaunchIntentForPackage(info.getSavePath());
                        if (null == intent) {
                            if (TextUtils.isEmpty(info.getUrl())) {
                                final Intent intentMarket = AppHelper.getMarketIntentWithInvite(AppConfig.activity, info.getSavePath(), false);
                                if (null != intentMarket) {
                                    AppConfig.activity.startActivity(intentMarket);
                                }
                            } else {
                                Intent urlIntent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(info.getUrl()));
                                AppConfig.activity.startActivity(urlIntent);
                            }
                        } else {
                            AppConfig.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Any failure to start an activity is printed and dropped, such as no handler
                    // for the intent.
                    e.printStackTrace();
                }
            }
        });

    }

    public static boolean isRoot() {
        return RootChecker.isRooted();
    }

    public static boolean isVPN() {
        return SystemHelper.isVPN();
    }

    public static boolean isProxy() {
        return SystemHelper.isProxy();
    }

    public static String getAndroidId() {
        try {
            // Reads a secure setting named by a decrypted key. A null or empty value, or any
            // exception, yields a decrypted fallback string instead.
            String androidId = Settings.Secure.getString(
                    AppConfig.activity.getContentResolver(),
                    StringDecryptor.decrypt(new byte[]{}, ""));

            if (TextUtils.isEmpty(androidId)) {
                return StringDecryptor.decrypt(new byte[]{}, "");
            }

            return androidId;
        } catch (Exception e) {

        }
        return StringDecryptor.decrypt(new byte[]{}, "");
    }

    public static String getEncryptedDeviceId() {
        try {
            // Any exception from DeviceIdHelper results in an empty string.
            return DeviceIdHelper.fetchIdFromService(AppConfig.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(AppConfig.activity);
    }


    /**
     * Hashes this app's signing certificate. The signature bytes are parsed by a
     * CertificateFactory of a decrypted type, and the re-encoded certificate is digested with a
     * decrypted algorithm. The digest is Base64-encoded with NO_WRAP, so it has no line breaks.
     * Returns "" when there is no activity, and null when the algorithm is unavailable or encoding
     * fails.
     */
    public static String getSignatureDigest() {
        Context context = AppConfig.activity;
        if (context == null) {
            return "";
        }

        byte[] cert;
        CertificateFactory certFactory = null;
        X509Certificate x509Cert = null;
        ByteArrayInputStream input = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first entry of signatures is used, however many the package lists.
        cert = pkgInfo.signatures[0].toByteArray();
        input = new ByteArrayInputStream(cert);
        try {
            certFactory = CertificateFactory.getInstance(StringDecryptor.decrypt(new byte[]{}, ""));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            x509Cert = (X509Certificate) certFactory.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt(new byte[]{}, ""));
            byte[] certDigest = md.digest(x509Cert.getEncoded());
            return Base64.encodeToString(certDigest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a decrypted constant; it does not read BuildConfig.VERSION_NAME or the package's
     * versionName.
     */
    public static String getVersionName() {
        return StringDecryptor.decrypt(new byte[]{}, "");
    }


    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Formatted by Locale.toString, so US English yields "en_US".
     */
    public static String getLocaleTag() {
        return AppConfig.activity.getResources().getConfiguration().locale.toString();
    }

    /**
     * Build values are passed through SystemHelper.removeNotAnsii before they are returned.
     */
    public static String getManufacturer() {
        return SystemHelper.removeNotAnsii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return SystemHelper.removeNotAnsii(Build.MODEL);
    }

    public static String getNetType() {
        return SystemHelper.getNetString(AppConfig.activity);
    }

    /**
     * isSupported always returns true, so !isSupported() is false. Both isDebug and isNotEmulator
     * therefore return false, and short-circuiting means isEmulator is never evaluated by them.
     */
    public static boolean isDebug() {
        return !isSupported() && isEmulator();
    }

    public static boolean isEmulator() {
        // Compares two decrypted constants, so the result does not depend on the device it runs
        // on.
        return TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, ""),
                StringDecryptor.decrypt(new byte[]{}, ""));
    }

    public static boolean isNotEmulator() {
        return !isSupported() && !isEmulator();
    }

    public static void share(String json) {
        // Uses a fresh Gson instance rather than AppConfig.gson.
        PathInfo info = new Gson().fromJson(json, PathInfo.class);
        AppConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When sharing the name reports false, the path is copied to the clipboard with a
                // decrypted message and then shared as text with a null title.
                if (!ShareHelper.shareText(AppConfig.activity, StringDecryptor.decrypt(new byte[]{}, ""), info.name)) {
                    ShareHelper.copyToClipboard(AppConfig.activity, info.path, StringDecryptor.decrypt(new byte[]{}, ""));
                    ShareHelper.shareText(AppConfig.activity, null, info.path);
                }
            }
        });

    }

    public static void openIntentUrl(String url) {
        try {
            // url is first tried as a market target through AppHelper. When that yields no intent,
            // an intent with a decrypted action is built on a decrypted prefix followed by url.
            // This runs on the calling thread, and exceptions are printed.
            final Intent intent = AppHelper.getMarketIntentWithInvite(AppConfig.activity, url, false);
            if (null != intent) {
                AppConfig.activity.startActivity(intent);
            } else {

                AppConfig.activity.startActivity(
                        new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(StringDecryptor.decrypt(new byte[]{}, "") + url))
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a body of info, a blank line, the error only when non-empty, and then labelled lines
     * for invite code, manufacturer and model, OS release, package name, version name and locale.
     * versionName stays "" if the package lookup fails.
     */
    public static void sendFeedback(Context context, String title, int subjectRes, String info, String inviteCode, String error) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        String appName = context.getString(R.string.app_name);
        StringBuilder sb = new StringBuilder();
        sb.append(info).append("\n\n");
        if (!TextUtils.isEmpty(error)) {
            sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                    .append(error);
        }
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(inviteCode);
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(Build.VERSION.RELEASE);
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(context.getPackageName());
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(versionName);
        sb.append(StringDecryptor.decrypt(new byte[]{}, ""))
                .append(context.getResources().getConfiguration().locale.toString());
        sb.append("\n\n");

        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""));
        // Title, app name with version, and body each go through Uri.encode before being joined
        // with decrypted separators, so spaces and newlines in them are percent-escaped.
        intent.setData(Uri.parse(
                StringDecryptor.decrypt(new byte[]{}, "")
                        + Uri.encode(title)
                        + StringDecryptor.decrypt(new byte[]{}, "")
                        + Uri.encode(appName + " " + versionName)
                        + StringDecryptor.decrypt(new byte[]{}, "")
                        + Uri.encode(sb.toString())
        ));
        // If no activity can handle the intent, the chooser is skipped and a decrypted message is
        // shown as a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, StringDecryptor.decrypt(new byte[]{}, "")));
        } else {
            Toast.makeText(context, StringDecryptor.decrypt(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyToClipboard(String text, String msgDone) {
        ShareHelper.copyToClipboard(AppConfig.activity, text, msgDone);
    }

    public static void openUrl(String url) {
        // Unlike openAppOrUrl, this neither posts to the UI thread nor catches exceptions, so a
        // URL with no handler throws ActivityNotFoundException to the caller.
        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(url));
        AppConfig.activity.startActivity(intent);
    }

    public static Boolean isAppInstalled(String pkgName) {
        // Wraps AppHelper's result in a boxed Boolean.
        return AppHelper.isPackageInstalled(AppConfig.activity, pkgName);
    }

    public static void openApp(final String pkgName) {
        AppConfig.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread and delegates launching to SystemHelper.openApp.
                SystemHelper.openApp(AppConfig.activity, pkgName);
            }
        });
    }

    public static String getUnknownId() {
        return "";
    }

    public static int getVersionCode() {
        // Reads BuildConfig, so it returns 2.
        return BuildConfig.VERSION_CODE;
    }

    public static String getChannel() {
        return "";
    }

    /**
     * This constant true is what fixes isDebug and isNotEmulator at false.
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }

    // Entry points below have no behaviour.
    public static void noOp() {
    }

    public static void idle() {
    }

    public static void skip() {
    }

    public static void pass() {
    }

    /**
     * isActive, isReady and isAvailable return false on every call.
     */
    public static boolean isActive() {
        return false;
    }

    public static boolean isReady() {
        return false;
    }

    public static void ignore() {
    }

    public static void hold() {
    }

    public static void standBy() {
    }

    /**
     * Returns "", like getUnknownId and getChannel.
     */
    public static String getEmptyText() {
        return "";
    }

    public static boolean isAvailable() {
        return false;
    }

    /**
     * Both arguments are ignored.
     */
    public static void ignorePair(String first, String second) {
    }

    public static void exit() {
    }

    public static void ignoreMessage(String message) {
    }

    /**
     * Ignores key and defaultValue and returns "", so callers never receive their default.
     */
    public static String getString(String key, String defaultValue) {
        return "";
    }

    public static void ignoreNumber(String key, int value) {
    }

    public static void onEvent(String event) {
    }

    /**
     * Stores nothing, so a later getString for the same key still returns "".
     */
    public static void putString(String key, String value) {
    }
}
