package com.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Stand-in for the dialog library's builder (not served by any registry), built on AlertDialog:
 * a title, a content text, a negative and a positive button with their colours and callbacks.
 * Colours are colour resource ids.
 */
public class j {
    final Context context;
    String title;
    String content;
    String negativeText;
    String positiveText;
    int negativeColor;
    int negativeTextColor;
    int positiveColor;
    int positiveTextColor;
    k onNegative;
    k onPositive;

    public j(Context context) {
        this.context = context;
    }

    public j a(String title) {
        this.title = title;
        return this;
    }

    public j b(String content) {
        this.content = content;
        return this;
    }

    public j c(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public j d(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public j a(int negativeColor) {
        this.negativeColor = negativeColor;
        return this;
    }

    public j b(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    public j c(int positiveColor) {
        this.positiveColor = positiveColor;
        return this;
    }

    public j d(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }

    public j a(k onNegative) {
        this.onNegative = onNegative;
        return this;
    }

    public j b(k onPositive) {
        this.onPositive = onPositive;
        return this;
    }

    /** Builds the dialog, shows it and returns it. */
    public g b() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content);
        final g[] shown = new g[1];
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, click(onNegative, shown));
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, click(onPositive, shown));
        }
        AlertDialog dialog = builder.create();
        shown[0] = new g(dialog);
        dialog.show();
        paint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor, negativeTextColor);
        paint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor, positiveTextColor);
        return shown[0];
    }

    private static DialogInterface.OnClickListener click(final k callback, final g[] shown) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.a(shown[0]);
                }
            }
        };
    }

    private void paint(Button button, int color, int textColor) {
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setBackgroundColor(context.getResources().getColor(color, null));
        }
        if (textColor != 0) {
            button.setTextColor(context.getResources().getColor(textColor, null));
        }
    }
}
