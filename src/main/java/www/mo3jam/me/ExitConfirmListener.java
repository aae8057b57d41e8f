/*
 * Handles the confirm choice in the exit dialog by closing it and finishing the main activity.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final ExitDialog exitDialog;

    final Dialog dialog;

    ExitConfirmListener(ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The transition override comes right after finish(), so the closing activity uses the
        // slide_in_left and slide_out_right animations.
        exitDialog.activity.finish();
        exitDialog.activity.overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }
}
