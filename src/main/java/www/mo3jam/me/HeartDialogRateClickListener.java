/*
 * Forwards a tap to the activity held by its HeartDialogHelper, so the store link is built in one
 * place from the app's package name.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Rate in the heart dialog: opens the app's store page.
 */
class HeartDialogRateClickListener implements View.OnClickListener {
    private final HeartDialogHelper owner;

    HeartDialogRateClickListener(HeartDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.openStorePage();
    }
}
