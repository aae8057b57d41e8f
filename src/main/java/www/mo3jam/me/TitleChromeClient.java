/*
 * Chrome client that, on each onReceivedTitle event, sets the NewA window title from
 * owner.webView.getTitle() rather than from the title argument.
 */
package www.mo3jam.me;

import android.content.Context;
import android.webkit.WebView;

class TitleChromeClient extends NewActivityChromeClient {
    final NewA owner;

    TitleChromeClient(NewA owner, Context parent) {
        super(owner, parent);
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        owner.setTitle(owner.webView.getTitle());
        owner.webView.getTitle();
    }
}
