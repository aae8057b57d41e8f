/*
 * Passes the tap to the RateDialog's activity, where shareApp sends the share message and store
 * link through a chooser.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Share in RateDialog: shares the app's store link through a chooser.
 */
class ShareAppListener implements View.OnClickListener {
    private final RateDialog owner;

    ShareAppListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.shareApp();
    }
}
