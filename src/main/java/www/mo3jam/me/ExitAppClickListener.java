package www.mo3jam.me;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener for Exit App button in RateDialog
 * Dismisses dialog and finishes the activity
 */
class ExitAppClickListener implements View.OnClickListener {

    private final RateDialog owner;
    private final Dialog dialog;

    ExitAppClickListener(RateDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss before finish so the dialog window does not outlive the activity.
        dialog.dismiss();
        owner.activity.finish();
        // Must come right after finish() to take effect.
        owner.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
