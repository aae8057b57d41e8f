package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Click listener for Facebook button in Heart Dialog
 * Tries to open in Facebook app first, falls back to Custom Tabs
 */
class HeartDialogFacebookClickListener implements View.OnClickListener {

    private final HeartDialogHelper owner;
    private final String pageId;

    HeartDialogFacebookClickListener(HeartDialogHelper owner, String pageId) {
        this.owner = owner;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        // Any exception from startActivity, not only a missing app, falls through to the Custom
        // Tab.
        try {
            // Try to open in Facebook app first
            Intent fbIntent = new Intent(Intent.ACTION_VIEW);
            fbIntent.setData(Uri.parse("fb://page/" + pageId));
            owner.activity.startActivity(fbIntent);
        } catch (Exception e) {
            // Facebook app not installed, fall back to Custom Tabs
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(owner.activity, R.color.colorPrimary))
                    .setStartAnimations(owner.activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(owner.activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    .setShowTitle(true)
                    .build();
            // The web fallback targets the same page id as the app URI.
            CustomTabLauncher.launchCustomTab(owner.activity, customTabsIntent, Uri.parse("https://www.facebook.com/" + pageId), new ExternalUrlOpener());
        }
    }
}
