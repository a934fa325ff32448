/*
 * Runs one-shot vibrations and cancels them through the system vibrator service, and does nothing
 * when the device has no vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrateHelper {

    public static void vibrate(Context context, long millis, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Returns quietly when there is no vibrator, so callers need no check of their own.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // From API 26 the amplitude applies through a one-shot effect, and createOneShot throws if
        // millis is not positive or amplitude is outside 1 to 255 and not the default; older
        // levels use only the duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void cancelVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
