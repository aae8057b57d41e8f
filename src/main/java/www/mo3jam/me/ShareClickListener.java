/*
 * Click handler that passes its stored ImageView to shareimg.onShareItem. The shared image is the
 * one bound at construction, not the tapped view.
 */
package www.mo3jam.me;

import android.view.View;
import android.widget.ImageView;

class ShareClickListener implements View.OnClickListener {
    final shareimg sharer;

    final ImageView image;

    ShareClickListener(shareimg sharer, ImageView image) {
        this.sharer = sharer;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        sharer.onShareItem(image);
    }
}
