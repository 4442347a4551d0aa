/*
 * Handles the exit dialog's buttons: the exit button leaves for the home screen and finishes the
 * activity, and the cancel button only cancels the dialog.
 */
package app.exitdialog;

import android.app.Activity;
import android.content.Intent;

public class ExitListener extends AppDialog.ButtonCallback {
    public final ExitDialog exitDialog;
    public final Activity activity;

    public ExitListener(ExitDialog exitDialog, Activity activity) {
        this.exitDialog = exitDialog;
        this.activity = activity;
    }

    // Sends the user to the home screen and closes the activity
    @Override
    public void onPositive(AppDialog dialog) {
        Intent startMain = new Intent("android.intent.action.MAIN");
        startMain.addCategory("android.intent.category.HOME");
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitDialog.activity.startActivity(startMain);
        activity.finish();
    }

    @Override
    public void onNegative(AppDialog dialog) {
        // The activity is not finished here, so the user stays in the app.
        dialog.cancel();
    }
}
