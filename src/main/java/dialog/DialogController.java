/*
 * Base for screens that show a loading dialog. showDialog creates the dialog through UiHelper on
 * first use and reuses it afterwards. dismissDialog only hides it, so a later show reopens the
 * same Dialog. This class never calls the two abstract hooks itself.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;

import app.util.UiHelper;

public abstract class DialogController {
    private Dialog mDialog;
    public Activity activity;

    public abstract void onDialogCreated();

    public abstract void onDialogDismissed();


    public DialogController(Activity activity) {
        this.activity = activity;

    }

    public void showDialog() {
        if (mDialog == null) {
            mDialog = UiHelper.showLoadingDialog(activity);
        }
        // Avoids calling show on a dialog that is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
