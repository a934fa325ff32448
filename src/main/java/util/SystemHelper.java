/*
 * Static device and preference helpers. Every typed get and put goes to one private preferences
 * file named after the package, so all callers share the same keys. The rest check for VPN
 * interfaces and JVM proxy settings, strip non-ASCII text, name the network type, launch apps and
 * convert dp to pixels.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.util.AppHelper;

import java.net.NetworkInterface;
import java.util.Collections;

public class SystemHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Callers share keys: a key that holds another type gives back the default.
    public static String getByKey(Context context, String key, String defValue) {
        try {
            return prefs(context).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * Same fallback as the string getter: with int 5 stored under k, a read with default true
     * gives true.
     */
    public static boolean getByKey(Context context, String key, boolean defValue) {
        try {
            return prefs(context).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static int getByKey(Context context, String key, int defValue) {
        try {
            return prefs(context).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * commit writes to disk before returning, so each put blocks the calling thread.
     */
    public static void putAndCommitKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putAndCommitKey(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean isVPN() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                // Reports a VPN when any interface that is up has a name starting with tun, ppp or
                // pptp.
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces is printed and counts as no VPN; this includes
            // a SecurityException, or a null list that makes Collections.list throw.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isProxy() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !"-1".equals(port);
    }

    public static String removeNotAnsii(String text) {
        // Keeps only printable ASCII, space through tilde, and turns null into an empty string;
        // Pixél 7 becomes Pixl 7.
        return text == null ? "" : text.replaceAll("[^\\x20-\\x7E]", "");
    }

    public static String getNetString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // No service and no active connection both give none; any connected type other than Wi-Fi,
        // Ethernet included, gives mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage gives null for a package that is missing or has no launcher
        // activity; startActivitySafely accepts null without throwing, as AppHelperTest shows.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        AppHelper.startActivitySafely(context, intent);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which becomes 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
