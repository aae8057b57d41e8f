package com.b.a;

import android.app.AlertDialog;

/**
 * Stand-in for the dialog library's dialog: the shown AlertDialog.
 */
public class g {
    public final AlertDialog dialog;

    g(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
