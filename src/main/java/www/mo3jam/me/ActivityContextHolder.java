package www.mo3jam.me;

import android.content.Context;

/**
 * Simple wrapper class to hold MainActivity reference and a context
 */
class ActivityContextHolder {
    
    /**
     * The activity reference is fixed at construction, but context is not final and may be
     * reassigned.
     */
    final MainActivity activity;
    Context context;
    
    /**
     * Constructor for ActivityContextHolder
     * 
     * @param activity The MainActivity instance
     * @param context The context to hold
     */
    ActivityContextHolder(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
