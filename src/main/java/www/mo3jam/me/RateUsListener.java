/*
 * Passes the tap to the RateDialog's activity, whose openStorePage builds the store link from the
 * package name.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Rate us in RateDialog: opens the app's store page.
 */
class RateUsListener implements View.OnClickListener {
    private final RateDialog owner;

    RateUsListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.openStorePage();
    }
}
