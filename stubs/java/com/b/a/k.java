package com.b.a;

/**
 * Stand-in for the dialog library's button callback: a(dialog) runs on the click, then the dialog
 * closes.
 */
public interface k {
    void a(g dialog);
}
