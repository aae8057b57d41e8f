package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Click listener for Facebook page icon in RateDialog
 * Tries to open in Facebook app first, falls back to Custom Tabs
 */
class RateDialogFacebookClickListener implements View.OnClickListener {

    private final RateDialog owner;
    private final String pageId;

    RateDialogFacebookClickListener(RateDialog owner, String pageId) {
        this.owner = owner;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        // Any exception from startActivity, not only a missing handler, leads to the browser
        // fallback.
        try {
            // Try to open in Facebook app first
            Intent fbIntent = new Intent(Intent.ACTION_VIEW);
            fbIntent.setData(Uri.parse("fb://page/" + pageId));
            // startActivity throws when no installed app handles the fb scheme, and that exception
            // is what sends control to the custom tab branch.
            owner.activity.startActivity(fbIntent);
        } catch (Exception e) {
            // Facebook app not installed, fall back to Custom Tabs
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(owner.activity, R.color.colorPrimary))
                    .setStartAnimations(owner.activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(owner.activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    .setShowTitle(true)
                    .build();
            // Uses the same page id as the app URI, so both paths reach one page.
            CustomTabLauncher.launchCustomTab(owner.activity, customTabsIntent, Uri.parse("https://www.facebook.com/" + pageId), new ExternalUrlOpener());
        }
    }
}
