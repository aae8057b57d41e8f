/*
 * Click listener that dismisses the Dialog given at construction each time the view it is attached
 * to is clicked.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final HeartDialogHelper owner;
    final Dialog dialog;

    DialogDismissListener(HeartDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
