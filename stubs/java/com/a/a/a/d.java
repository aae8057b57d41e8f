package com.a.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the toast library (not served by any registry): a(...) shows a success toast,
 * b(...) an error toast, as plain toasts.
 */
public class d {
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void b(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
