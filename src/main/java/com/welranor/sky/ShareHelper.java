/*
 * Static helpers that copy text to the clipboard and open share choosers for text or a file,
 * optionally aimed at one installed package, plus a timed readiness flag. Each successful share
 * starts the chooser for a result and then calls resetShareState, which clears shareReady and
 * posts a 3500 ms task that sets it again, so isShareReady is false for that window after every
 * share. The action, extra keys and MIME types come from StringDecryptor.decrypt, called when the
 * class loads or at each use.
 */
package com.welranor.sky;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import crypto.StringDecryptor;

public class ShareHelper {

    /**
     * shareText and shareFile both pass REQUEST_CODE_SHARE to startActivityForResult, so
     * onActivityResult receives the same code for either kind of share.
     */
    public static final int REQUEST_CODE_SHARE      = 10;
    public static final int REQUEST_CODE_SHARE_FILE = 11;

    /**
     * Public and mutable; findShareTarget compares the requested package against it.
     */
    public static String preferredPackage = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String defaultText = StringDecryptor.decrypt(new byte[]{}, "");
    private static String textMimeType = StringDecryptor.decrypt(new byte[]{}, "");
    private static String fileMimeType = StringDecryptor.decrypt(new byte[]{}, "");

    /**
     * Starts false, so isShareReady reports false until 3500 ms after the first share.
     */
    private static boolean shareReady = false;
    private static Runnable runnable;
    /**
     * new Handler() binds to the Looper of the thread that first initialises this class and throws
     * if that thread has none; the readiness task runs on that thread.
     */
    private static final Handler mainHandler = new Handler();
    private static Thread workerThread;


    /**
     * When the service lookup returns null, nothing is copied and no toast is shown; the toast
     * also needs a non-empty msgDone.
     */
    public static void copyToClipboard(Context context, String text, String msgDone)
    {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, ""));
        ClipData clip = ClipData.newPlainText(StringDecryptor.decrypt(new byte[]{}, ""), text);
        if (manager != null)
        {
            manager.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(msgDone)) Toast.makeText(context, msgDone, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false for a null Activity, or when a package is named but none of its Activities
     * matches; a null package uses a generic text intent. Returns true once the chooser has been
     * started.
     */
    public static boolean shareText(Activity activity, String packageName, String title) {
        if (activity == null)
            return false;
        Intent intent;
        if (packageName != null)
            intent = findShareTarget(activity, packageName);
        else
        {   intent = createShareIntent(activity, textMimeType); }
        if (intent == null)
            return false;

        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, ""), title);

        // Even when an explicit component is set, the intent is still wrapped in a chooser titled
        // with app_name.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), REQUEST_CODE_SHARE);
        resetShareState(activity);
        return true;
    }


    /**
     * Returns false for a null Activity, an empty filename, a missing file, or a URI that cannot
     * be built. Any exception from getUriForFile is swallowed and leads to that last case.
     */
    private static boolean shareFile(Activity activity, String packageName, String title, String filename) {
        if (activity == null)
            return false;
        if (TextUtils.isEmpty(filename))
            return false;
        File file = new File(filename);
        if (!file.exists())
            return false;

        Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, "")+file.getAbsolutePath());
        Uri uri = null;
        try {
            // From API 24 the URI comes from FileProvider, whose authority is the app package
            // followed by a decrypted suffix; older versions use a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                uri =  FileProvider.getUriForFile(activity, activity.getPackageName()+ StringDecryptor.decrypt(new byte[]{}, ""), file);
            else
                uri = Uri.fromFile(file);
        } catch (Exception e){}
        if (uri == null)
        {Log.v(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));return false;}
        // Determine target intent:
        Intent intent;
        if (packageName != null)
            intent = findShareTarget(activity, packageName);
        else
        {   intent = new Intent(StringDecryptor.decrypt(new byte[]{}, "")); }
        if (intent == null)
            return false;

        // Replaces the text type that findShareTarget set, so the file MIME type applies to the
        // targeted intent as well.
        intent.setType(fileMimeType);
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, ""), uri);

        if (!TextUtils.isEmpty(title))
            intent.putExtra(StringDecryptor.decrypt(new byte[]{}, ""), title);

        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.app_name)), REQUEST_CODE_SHARE);
        resetShareState(activity);
        return true;
    }

    /**
     * Clears the flag first, so isShareReady turns false at once, and then schedules it to turn
     * true.
     */
    private static void resetShareState(Activity self)
    {   shareReady = false; scheduleShareReady(); }

    /**
     * Both extras receive the app name. FLAG_ACTIVITY_NEW_TASK lets the intent start from a
     * non-Activity context.
     */
    private static Intent createShareIntent(Context context, String type)
    {
        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, ""));
        intent.setType(type);
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, ""),context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Queries Activities for the file type and the text type, with the file matches first and the
     * text matches appended, and the first Activity of the named package wins. If that package
     * handles the two types with different Activities, the file match's class becomes the
     * component of a text-type intent. Both branches build their intent through createShareIntent
     * with the text type. Returns null when the package has no match.
     */
    public static Intent findShareTarget(Context context, String packageName)
    {
        Intent shareIntent_txt = createShareIntent(context, textMimeType);
        List<ResolveInfo> resolveInfoList_txt = context.getPackageManager().queryIntentActivities(shareIntent_txt, 0);
        Intent shareIntent_file = createShareIntent(context, fileMimeType);
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(shareIntent_file, 0);
        resolveInfoList.addAll(resolveInfoList_txt);

        for (ResolveInfo info : resolveInfoList)
        {
            ActivityInfo activityInfo = info.activityInfo;
            if (TextUtils.equals(packageName, activityInfo.packageName))
            {
                Intent shareIntent;
                if (TextUtils.equals(packageName, preferredPackage))
                    shareIntent = createShareIntent(context, textMimeType);
                else
                { shareIntent = new Intent(shareIntent_txt); } // default
                // format:   PACKAGE/CLASS
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                shareIntent.setComponent(componentName);
                return shareIntent;
            }
        }
        return null;
    }

    public static boolean isShareReady() { return shareReady; }
    /**
     * recycle removes any pending task first, so repeated shares restart the window instead of
     * stacking: shares at 0 ms and 2000 ms keep the flag false until 5500 ms.
     */
    public static void scheduleShareReady() {
        recycle();

        runnable = new Runnable() {
            @Override
            public void run() {
                shareReady = true;
            }
        };

        mainHandler.postDelayed(runnable, 3500);
    }
    /**
     * Cancels a pending readiness task; the flag then keeps its current value until the next
     * schedule.
     */
    public static void recycle()
    {
        if (runnable != null)
        {
            mainHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

}
