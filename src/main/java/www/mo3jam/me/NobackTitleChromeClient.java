/*
 * Extends NobackChromeClient so that each reported page title sets NobackActivity's title, read
 * from its webView rather than from the title argument.
 */
package www.mo3jam.me;

import android.content.Context;
import android.webkit.WebView;

class NobackTitleChromeClient extends NobackChromeClient{
    final NobackActivity activity2;

    NobackTitleChromeClient(NobackActivity activity  , Context context) {

        super(activity , context);
        this.activity2 = activity;


    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity2.setTitle(activity2.webView.getTitle());
        String internalTitle = activity2.webView.getTitle();

    }
}
