/*
 * Forwards a tap to the helper's activity, and that activity's loadUrlOrOffline picks the contact
 * page or the bundled offline page from the current network state.
 */
package www.mo3jam.me;

import android.view.View;

/**
 * Help in the heart dialog: loads the contact-us page, or the offline page without a network.
 */
class HeartDialogHelpClickListener implements View.OnClickListener {
    private final HeartDialogHelper owner;

    HeartDialogHelpClickListener(HeartDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadUrlOrOffline(owner.activity.contcutus());
    }
}
