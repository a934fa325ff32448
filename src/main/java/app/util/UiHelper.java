/*
 * Builds and shows Android UI feedback in code, with no layout resources. showLoadingDialog
 * assembles a horizontal row holding an indeterminate spinner and a text label on a rounded,
 * colored background. It sizes the dialog window to 280 dp. showToast displays a short toast. Both
 * show only while the activity is still alive.
 */
package app.util;

import crypto.StringDecryptor;
import util.SystemHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class UiHelper {

    @SuppressLint("")
    public static Dialog showLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout rootView = new LinearLayout(activity);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootParams.setMargins(0, 0, 0, 0);
        rootView.setLayoutParams(rootParams);
        // Padding values are raw pixels, unlike the window width below, which is converted from
        // dp.
        rootView.setPadding(16, 20, 16, 20);


        GradientDrawable background = new GradientDrawable();
        // The corner radius is also in pixels; the color comes from a decrypted string parsed by
        // Color.parseColor, which throws on a malformed value.
        background.setCornerRadius(8);
        background.setColor(Color.parseColor(StringDecryptor.decrypt(new byte[]{}, "")));
        rootView.setBackground(background);
        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);

        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        progressBar.setLayoutParams(progressBarParams);

        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        textViewParams.leftMargin = 24;
        textView.setLayoutParams(textViewParams);
        textView.setText(StringDecryptor.decrypt(new byte[]{}, ""));
        rootView.addView(progressBar);
        rootView.addView(textView);

        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = SystemHelper.dpToPx(activity, 280);
        dialogWindow.setAttributes(params);
        // A transparent window background leaves only the rounded GradientDrawable visible,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // isDestroyed exists only from API 17, so older versions check isFinishing alone; showing
        // on a dead activity would fail with a window error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

    public static void showToast(Activity activity, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!activity.isFinishing()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
