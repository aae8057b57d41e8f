package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final NewActivityDialog dialogHelper;
    final String fburl1;

    FacebookClickListener(NewActivityDialog dialogHelper, String str) {
        this.dialogHelper = dialogHelper;
        this.fburl1 = str;
    }

    public void onClick(View v) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("fb://page/" + this.fburl1));
            // Without an app for the fb scheme, startActivity throws ActivityNotFoundException and
            // the catch below takes over; any other exception does the same.
            this.dialogHelper.activity.startActivity(intent);
        } catch (Exception e) {


            android.support.customtabs.CustomTabsIntent customTabsIntent = new android.support.customtabs.CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(this.dialogHelper.activity, R.color.colorPrimary))
                    .setStartAnimations(this.dialogHelper.activity, R.anim.slide_in_right, R.anim.slide_out_left)
                    .setExitAnimations(this.dialogHelper.activity, R.anim.slide_in_left, R.anim.slide_out_right)
                    .setShowTitle(true)
                    .build();
            // The tab uses the primary color and the same slide animations as in-app navigation,
            // and a fresh ExternalUrlOpener is passed along.
            CustomTabLauncher.launchCustomTab(this.dialogHelper.activity, customTabsIntent, Uri.parse("https://www.facebook.com/" + this.fburl1), new ExternalUrlOpener());

        }
    }
}
