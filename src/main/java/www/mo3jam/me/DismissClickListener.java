/*
 * Click handler that only dismisses the dialog it was built with; NewActivityDialog attaches it to
 * the heartd close button.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NewActivityDialog dialogHelper;
    final Dialog dialog;

    DismissClickListener(NewActivityDialog dialogHelper, Dialog dialog) {
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
