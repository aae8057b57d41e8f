/*
 * Chrome client that keeps its parent's file chooser and also copies the WebView's current title
 * into the activity title each time a title is received.
 */
package www.mo3jam.me;

import android.content.Context;
import android.webkit.WebView;

class PageTitleChromeClient extends FileChooserChromeClient {
    final MainActivity activity3;

    PageTitleChromeClient(MainActivity activity, Context context) {
        super(activity, context);
        this.activity3 = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The title is read from activity3.webView, not from the title argument.
        activity3.setTitle(activity3.webView.getTitle());

        activity3.webView.getTitle();
    }
}
