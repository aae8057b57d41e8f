/*
 * Builds and shows a custom dialog from the heartd layout, applies one asset font to its four text
 * views and gives each control its own click listener. Each listener receives this helper and
 * reaches the activity through its activity field, which the constructor sets.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Helper class for creating and showing the Heart dialog
 */
public class HeartDialogHelper {
    
    final MainActivity activity;
    
    public HeartDialogHelper(MainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Shows the Heart dialog with its Facebook, option and close buttons
     * 
     * @param ctx The activity context for creating the dialog
     */
    public void showHeartDialog(Activity ctx) {
        // The dialog is attached to ctx, while the font and page id come from the stored activity,
        // so the two may be different objects.
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.heartd);

        // The font is loaded again from assets on every call.
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "stc.otf");

        TextView btn1 = (TextView) dialog.findViewById(R.id.mytextview2);
        TextView btn2 = (TextView) dialog.findViewById(R.id.mytextview6);
        TextView btn3 = (TextView) dialog.findViewById(R.id.mytextview8);

        btn1.setTypeface(myTypeface);
        btn2.setTypeface(myTypeface);
        btn3.setTypeface(myTypeface);

        TextView mytext4 = (TextView) dialog.findViewById(R.id.mytextview4);
        mytext4.setTypeface(myTypeface);
        // The id is read once per showing and passed into the Facebook listener.
        final String fbid = activity.fbiid();
        
        // Facebook button
        mytext4.setOnClickListener(new HeartDialogFacebookClickListener(this, fbid));
        
        btn1.setOnClickListener(new HeartDialogHelpClickListener(this));
        
        btn2.setOnClickListener(new HeartDialogRateClickListener(this));

        // More apps button
        btn3.setOnClickListener(new HeartDialogMoreAppsClickListener(this, dialog));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new DialogDismissListener(this, dialog));

        // All listeners are set before show, so every control works as soon as the dialog appears.
        dialog.show();
    }
}
