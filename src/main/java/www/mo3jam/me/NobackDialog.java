/*
 * Shows NobackActivity's cancelable, title-less heartd dialog, the same layout NewA uses, applying
 * the stc.otf asset font to four entries and attaching Noback listeners to them. The Facebook
 * entry takes the id from fbiid(), and the more-apps entry and the close button also receive the
 * dialog. All listeners reach the activity through this helper's activity field.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class NobackDialog {
    final NobackActivity activity;

    public NobackDialog(NobackActivity nobackActivity) {
        this.activity = nobackActivity;
    }

    public void showDialog(Activity activity) {

      final   Dialog dialog = new Dialog(
                activity );
        // requestWindowFeature(Window.FEATURE_NO_TITLE) will hide title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        /*===================== for heartd =====*/
        dialog.setContentView(R.layout.heartd);

        // The Activity argument only hosts the dialog; assets and fbiid() come from the
        // NobackActivity held in this helper.
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(),"stc.otf");
        final TextView t2 = (TextView) dialog.findViewById(R.id.mytextview2);
        final TextView t6 = (TextView) dialog.findViewById(R.id.mytextview6);
        final TextView t8 = (TextView) dialog.findViewById(R.id.mytextview8);
        t2.setTypeface(font);
        final TextView t4 = (TextView) dialog.findViewById(R.id.mytextview4);
        t4.setTypeface(font);
        final String fburl = this.activity.fbiid();
        t4.setOnClickListener(new FacebookPageClickListener(this,fburl));

        t6.setTypeface(font);
        t8.setTypeface(font);
        t2.setOnClickListener(new NobackHelpClickListener(this));
        t6.setOnClickListener(new NobackRateClickListener(this));


        t8.setOnClickListener(new NobackMoreAppsClickListener(this,dialog));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new DismissDialogListener(this,dialog));

        // show() comes last so every listener is attached before the dialog can be touched.
        dialog.show();

    }
}
