/*
 * Hands a tap to the NewA activity held by its dialog, so the store address is always built from
 * the running app's package name.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Rate in NewA's heart dialog: opens the app's store page.
 */
class NewActivityRateClickListener implements View.OnClickListener {
    final NewActivityDialog dialogHelper;

    NewActivityRateClickListener(NewActivityDialog dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View v) {
        dialogHelper.activity.openStorePage();
    }
}
