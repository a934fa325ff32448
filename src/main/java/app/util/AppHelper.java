/*
 * Static helpers for network-state checks, package lookups, guarded activity launches, building
 * view intents and hex digests of strings, byte arrays and files. The static block fills three
 * strings and one MessageDigest once from StringDecryptor.decrypt, and the intent builders read
 * those strings. When a matching activity belongs to targetPackage, the intent builders pin their
 * intent to it. Every hashing method shares the single static digest instance, and each successful
 * call ends with digest(), which leaves the instance reset for the next caller.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.welranor.sky.App;

import crypto.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppHelper {

    /**
     * Package name that isTargetAppInstalled looks up and that both intent builders compare
     * against each resolved activity's package; set by the static block.
     */
    private static String targetPackage = "";
    /**
     * Prefix that getMarketIntentWithInvite puts before the package string to form the intent URI;
     * it is public, so other classes can read or reassign it.
     */
    public static String marketUrlPrefix = "";
    /**
     * Prefix for getWebSearchIntent; the query is appended as given, with no URI encoding.
     */
    private static String searchUrlPrefix = "";

    static {
        targetPackage = StringDecryptor.decrypt(new byte[]{}, "");
        marketUrlPrefix = StringDecryptor.decrypt(new byte[]{}, "");
        searchUrlPrefix = StringDecryptor.decrypt(new byte[]{}, "");

        // Lookup table indexed by a nibble value 0 to 15 in appendHex; Java allows assigning it
        // here even though it is declared further down.
        HEX_DIGITS = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };

        // Stays null if getInstance throws, because the exception is only logged.
        digest = null;
        try {
            digest = MessageDigest
                    .getInstance(StringDecryptor.decrypt(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A connection counts only if there is an active network reporting isAvailable. On API 21 and
     * up, some network must then be CONNECTED and not of VPN type, so a device whose only
     * connected network is a VPN gives false. Below API 21, any connected entry from
     * getAllNetworkInfo is enough.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, ""));
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }

        if (!activeNetworkInfo.isAvailable()) {
            return false;
        }

        // TargetApi only quiets lint; this runtime check is what picks the branch on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (Network n : connectivityManager.getAllNetworks()) {
                NetworkInfo nInfo = connectivityManager.getNetworkInfo(n);
                if (nInfo != null && nInfo.getType() != ConnectivityManager.TYPE_VPN && nInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }
            for (NetworkInfo info : networkInfos) {
                if (info.isConnected()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Unlike isNetworkAvailable, this ignores the active network and counts a connected VPN. Below
     * API 21 it checks only the wifi type and then the mobile type.
     */
    public static boolean isNetworkConnected(Context context) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, ""));
            if (connManager != null) {
                NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                if (wifi.isConnected()) {
                    return true;
                }
                // A device without a mobile radio can return null here, which is treated as not
                // connected.
                if (mobile == null) {
                    return false;
                }
                if (mobile.isConnected()) {
                    return true;
                }
            }
        } else {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, ""));
            if (cm != null) {
                Network[] nets = cm.getAllNetworks();

                for (int i = 0; i < nets.length; i++) {
                    NetworkInfo netInfo = cm.getNetworkInfo(nets[i]);
                    if (netInfo != null && netInfo.isConnected()) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    public static boolean isTargetAppInstalled(Context context) {
        return isPackageInstalled(context, targetPackage);
    }

    /**
     * Returns false for a null context or a null or empty name. NameNotFoundException is swallowed
     * and leaves packageInfo null, which is the not-installed result.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return false;

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null instead of throwing when the package is missing or the context is null.
     * CONTEXT_IGNORE_SECURITY asks the system to skip its security restrictions for the created
     * context.
     */
    public static Context createContextForPackage(Context context, String pkgname) {
        try {
            return context.createPackageContext(pkgname, Context.CONTEXT_IGNORE_SECURITY);
        } catch (NullPointerException | PackageManager.NameNotFoundException | Resources.NotFoundException ignored) {
        }
        return null;
    }

    /**
     * Returns install time in milliseconds since the epoch, or 0 when the package is not found, so
     * callers cannot tell "missing" from a zero timestamp.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        long firstInstallTime = 0;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * A null intent is a no-op, and a failed launch is silently dropped, so callers get no signal
     * either way.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException, SecurityException, FileUriExposedException, etc.
        }
    }

    /**
     * Same contract as startActivitySafely; requestCode is passed through unchanged to
     * onActivityResult.
     */
    public static void startActivityForResultSafely(Activity context, Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // ActivityNotFoundException, SecurityException, FileUriExposedException, etc.
        }
    }

    /**
     * Always checks the network first, so this returns null when isNetworkAvailable is false.
     */
    public static Intent getMarketIntent(Context context, String packageName) {
        return getMarketIntentWithInvite(context, packageName, true);
    }

    /**
     * Returns null only when checkNetwork is set and no usable network is found; otherwise it
     * always returns an intent, even if nothing can handle it.
     */
    public static Intent getWebSearchIntent(Context context, String query, boolean checkNetwork) {
        if (checkNetwork && !isNetworkAvailable(context)) {
            return null;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(searchUrlPrefix + query));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The first resolved activity whose app package equals targetPackage becomes the explicit
        // component. If none matches, the intent stays implicit.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo rInfo : resolveInfoList) {
            if (TextUtils.equals(rInfo.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(rInfo.activityInfo.applicationInfo.packageName, rInfo.activityInfo.name));
                break;
            }
        }
        return intent;
    }

    public static Intent getMarketIntentWithInvite(Context context, String packageName, boolean checkNetwork) {
        if (checkNetwork && !isNetworkAvailable(context)) {
            return null;
        }
        // Drops the first four characters of this app's package and turns dots into underscores.
        // For example, "com.example.app" becomes "example_app". A name of four characters or fewer
        // is kept whole before the replacement.
        String subStringPackageName = context.getPackageName();
        if (subStringPackageName.length() > 4)
            subStringPackageName = subStringPackageName.substring(4, subStringPackageName.length());
        subStringPackageName = subStringPackageName.replace('.', '_');
        // An empty package, or this app's own package, yields a URI with just the own package
        // name. Any other package gets a decrypted string plus the shortened name appended, then
        // another decrypted string and App.INVITE_CODE when that code is non-empty.
        if (TextUtils.isEmpty(packageName) || TextUtils.equals(packageName, context.getPackageName()))
            packageName = context.getPackageName();
        else {
            packageName = packageName + StringDecryptor.decrypt(new byte[]{}, "")
                    + subStringPackageName;
            String inviteCode = App.INVITE_CODE;
            if (!TextUtils.isEmpty(inviteCode))
                packageName = packageName + StringDecryptor.decrypt(new byte[]{}, "") + inviteCode;
        }

        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""), Uri.parse(marketUrlPrefix + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Same pinning as in getWebSearchIntent: the first match on targetPackage wins.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo rInfo : resolveInfoList) {
            if (TextUtils.equals(rInfo.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(rInfo.activityInfo.applicationInfo.packageName, rInfo.activityInfo.name));
                break;
            }
        }
        return intent;
    }

    /**
     * Reads the whole stream in 1024-char chunks using the platform default charset. An
     * IOException stops reading and returns whatever was read so far. Closing the BufferedReader
     * also closes the wrapped reader and the caller's stream.
     */
    public static String readStreamToString(InputStream is) {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader buffer = new BufferedReader(reader);
        char[] chars = new char[1024];
        int length = 0;
        StringBuilder strBuilder = new StringBuilder();

        try {
            while ((length = buffer.read(chars)) > 0) {
                strBuilder.append(chars, 0, length);
            }
        } catch (IOException e) {
        } finally {
            try {
                buffer.close();
                reader.close();
            } catch (IOException e) {
            }
        }

        return strBuilder.toString();
    }

    /**
     * Encodes with the platform default charset, so non-ASCII text can hash differently across
     * devices.
     */
    public static String getMD5String(String s) {
        return getMD5String(s.getBytes());
    }

    /**
     * The hex produced is lowercase, so an uppercase expected value never matches.
     */
    public static boolean checkMD5(String data, String md5) {
        return getMD5String(data).equals(md5);
    }

    /**
     * Feeds the file through the shared digest in 1 KB blocks. On a read error it resets the
     * digest so the partial input cannot mix into the next hash, then rethrows. The file stream is
     * closed in every case.
     */
    public static String getFileMD5(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[1024];
        int numRead = 0;
        try {
            while ((numRead = in.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
        } catch (IOException e) {
            digest.reset();
            throw e;
        } finally {
            in.close();
        }
        return bytesToHex(digest.digest());
    }

    /**
     * digest() both finishes the hash and resets the instance.
     */
    public static String getMD5String(byte[] bytes) {
        digest.update(bytes);
        return bytesToHex(digest.digest());
    }


    protected static char[] HEX_DIGITS;
    protected static MessageDigest digest;

    private static String bytesToHex(byte[] bytes) {
        return toHexString(bytes, 0, bytes.length);
    }

    /**
     * Each byte becomes two chars, hence the capacity; for example, 16 bytes give 32 hex chars.
     */
    private static String toHexString(byte[] b, int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        int boundary = offset + length;
        for (int i = offset; i < boundary; i++) {
            appendHex(b[i], sb);
        }
        return sb.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        // Masking before the shift drops the sign extension of a negative byte. For (byte) 0xAB,
        // the high index is 0xA and the low index is 0xB, producing "ab".
        char hi = HEX_DIGITS[(b & 0x00f0) >> 4];
        char lo = HEX_DIGITS[b & 0x000f];
        sb.append(hi).append(lo);
    }
}
