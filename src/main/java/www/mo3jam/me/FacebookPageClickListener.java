package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

class FacebookPageClickListener implements View.OnClickListener {
    final NobackDialog screen;

    /**
     * Page id appended to both the app scheme and the web URL, so it has to be valid in both
     * forms.
     */
    final String pageId;

    FacebookPageClickListener(NobackDialog screen, String pageId) {
        this.screen = screen;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("fb://page/" + pageId));

            screen.activity.startActivity(i);
        } catch (Exception ex) {
            // No Facebook app: open the page in a custom tab instead
            android.support.customtabs.CustomTabsIntent.Builder builder;
            builder = new android.support.customtabs.CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(screen.activity, R.color.colorPrimary));
            builder.setStartAnimations(screen.activity, R.anim.slide_in_right, R.anim.slide_out_left);
            // Exit animations mirror the start ones, so the tab slides back out to the right.
            builder.setExitAnimations(screen.activity, R.anim.slide_in_left, R.anim.slide_out_right);
            builder.setShowTitle(true);

            android.support.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            CustomTabLauncher.launchCustomTab(
                    screen.activity, customTabsIntent,
                    Uri.parse("https://www.facebook.com/" + pageId), new ExternalUrlOpener());
        }

    }
}
