/*
 * Holds a NobackActivity together with a Context; it has only these two fields and a constructor.
 */
package www.mo3jam.me;

import android.content.Context;

class NobackContextHolder {
    final NobackActivity activity;
    Context context;

    NobackContextHolder(NobackActivity nobackActivity , Context context) {
        this.activity = nobackActivity;
        this.context = context;
    }
}
