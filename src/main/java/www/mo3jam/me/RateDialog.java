/*
 * Builds and shows the rating dialog from the dialog layout. Four text views get the stc.otf font,
 * and each is wired to its own listener class, one of them taking the Facebook id from fbiid().
 * btn_dialog gets ExitAppClickListener. Every listener receives this object, and only the
 * more-apps and exit listeners also receive the dialog.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class RateDialog {
    final MainActivity activity;

    public RateDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog without running any listener.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);
        Typeface new_my_font = Typeface.createFromAsset(this.activity.getAssets(), "stc.otf");
        // In this layout mytextview2 goes to RateUsListener, while in the exit dialog the same id
        // cancels, because ids resolve per layout.
        TextView not_tv = (TextView) dialog.findViewById(R.id.mytextview2);

        TextView share_tv = (TextView) dialog.findViewById(R.id.mytextview4);

        share_tv.setTypeface(new_my_font);
        // The id is read once, when the dialog is built, and fixed into the listener.
        String fbiid = this.activity.fbiid();

        share_tv.setOnClickListener(new RateDialogFacebookClickListener(this, fbiid));

        TextView yes_tv = (TextView) dialog.findViewById(R.id.mytextview6);
        TextView moreapps_tv = (TextView) dialog.findViewById(R.id.mytextview8);
        not_tv.setTypeface(new_my_font);
        yes_tv.setTypeface(new_my_font);
        moreapps_tv.setTypeface(new_my_font);
        not_tv.setOnClickListener(new RateUsListener(this));

        yes_tv.setOnClickListener(new ShareAppListener(this));

        moreapps_tv.setOnClickListener(new RateDialogMoreAppsClickListener(this, dialog));


        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new ExitAppClickListener(this, dialog));


        dialog.show();
    }
}
