package www.mo3jam.me;

import android.content.Context;

/**
 * Holds a NewA activity together with a Context and defines no behaviour of its own.
 */
class NewActivityContext {
    final NewA activity;
    Context context;

    NewActivityContext(NewA newA , Context context) {
        this.activity = newA;
        this.context = context;
    }
}
