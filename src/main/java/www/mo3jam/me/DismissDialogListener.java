/*
 * Click handler that closes the dialog it was built with when its view is tapped.
 */
package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    /**
     * Owning screen, stored next to the dialog.
     */
    final NobackDialog screen;

    final Dialog dialog;

    DismissDialogListener(NobackDialog screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
