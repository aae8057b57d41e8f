/*
 * Sends a tap to the dialog's activity, where loadUrlOrOffline shows the contact page when online
 * and the bundled offline page otherwise.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Help in NewA's heart dialog: loads the contact-us page, or the offline page without a network.
 */
class NewActivityHelpClickListener implements View.OnClickListener {
    final NewActivityDialog dialogHelper;

    NewActivityHelpClickListener(NewActivityDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        dialogHelper.activity.loadUrlOrOffline(dialogHelper.activity.contcutus());
    }
}
