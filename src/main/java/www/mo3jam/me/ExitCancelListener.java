/*
 * Handles the cancel choice in the exit dialog. It closes that dialog and then shows the rating
 * dialog on the same main activity instead of leaving.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final ExitDialog exitDialog;

    final Dialog dialog;

    ExitCancelListener(ExitDialog exitDialog, Dialog dialog) {
        this.exitDialog = exitDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RateDialog r = new RateDialog(exitDialog.activity);
        r.show(exitDialog.activity);
    }
}
