/*
 * Builds and shows the exit confirmation dialog from the exitd layout. All four text views get the
 * stc.otf font, and the cancel view runs the shake1 animation. Confirm and cancel each get a
 * listener that receives this object and the dialog and reaches the main activity through the
 * activity field.
 */
package www.mo3jam.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class ExitDialog {
    /**
     * Main activity that supplies the font asset and that the listeners finish or reuse. The
     * Activity passed to show() serves only as the dialog's context and the source of the
     * animation.
     */
    final MainActivity activity;

    public ExitDialog(MainActivity activity) {
        this.activity = activity;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key closes the dialog without running either listener.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exitd);
        // The font is loaded from assets again each time the dialog is shown.
        Typeface new_my_font = Typeface.createFromAsset(this.activity.getAssets(), "stc.otf");
        TextView not_tv = (TextView) dialog.findViewById(R.id.mytextview2);
        TextView yes_tv = (TextView) dialog.findViewById(R.id.mytextview1);
        TextView a_tv = (TextView) dialog.findViewById(R.id.a);
        TextView b_tv = (TextView) dialog.findViewById(R.id.b);
        not_tv.setTypeface(new_my_font);
        yes_tv.setTypeface(new_my_font);
        a_tv.setTypeface(new_my_font);
        b_tv.setTypeface(new_my_font);
        Animation animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.shake1);
        // Only mytextview2, the view wired to cancel, runs shake1.
        not_tv.startAnimation(animFadeIn);

        yes_tv.setOnClickListener(new ExitConfirmListener(this, dialog));

        not_tv.setOnClickListener(new ExitCancelListener(this, dialog));

        dialog.show();
    }
}
