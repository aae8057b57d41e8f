/*
 * Builds a Play Store details link from the package name of the dialog's activity and starts an
 * ACTION_VIEW intent for it on each click.
 */
package www.mo3jam.me;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate in NobackActivity's heart dialog: opens the app's store page.
 */
class NobackRateClickListener implements View.OnClickListener {
    final NobackDialog screen;

    NobackRateClickListener(NobackDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The package name is read at click time, so the link follows whatever application id the
        // installed build carries.
        String app = screen.activity.getPackageName();
        screen.activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
    }
}
