/*
 * Shows NewA's cancelable, title-less heartd dialog and connects its entries. The Facebook entry
 * gets the id from fbiid(), and the help and rate entries get listeners holding this helper. The
 * more-apps entry and the close button also get the dialog so they can dismiss it. Every listener
 * reaches NewA through this helper's activity field, while the Activity argument only hosts the
 * dialog.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class NewActivityDialog {
    final NewA activity;

    public NewActivityDialog(NewA newA) {
        this.activity = newA;
    }

    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity );
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        /*===================== for heartd =====*/
        dialog.setContentView(R.layout.heartd);

        String font1 = "stc.otf";
        // The font is loaded from assets once per call and shared by all four entries.
        Typeface font = Typeface.createFromAsset(this.activity.getAssets(),font1);
        final TextView t2 = (TextView) dialog.findViewById(R.id.mytextview2);
        final TextView t6 = (TextView) dialog.findViewById(R.id.mytextview6);
        final TextView t81 = (TextView) dialog.findViewById(R.id.mytextview8);
        t2.setTypeface(font);
        t6.setTypeface(font);
        t81.setTypeface(font);

        final TextView t4 = (TextView) dialog.findViewById(R.id.mytextview4);
        t4.setTypeface(font);
        final String fburl1 = this.activity.fbiid();
        t4.setOnClickListener(new FacebookClickListener(this, fburl1));

        t2.setOnClickListener(new NewActivityHelpClickListener(this));
        t6.setOnClickListener(new NewActivityRateClickListener(this));


        t81.setOnClickListener(new MoreAppsClickListener(this, dialog));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new DismissClickListener(this, dialog));

        dialog.show();

    }
}
