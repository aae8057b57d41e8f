/*
 * Reloads the current page of the NewA reached through its ReloadConfirmListener owner when the a
 * callback runs.
 */
package www.mo3jam.me;

class ReloadClickListener implements com.b.a.k {
    final ReloadConfirmListener owner;

    ReloadClickListener(ReloadConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.g dialog) {
        owner.owner.webView.reload();
    }
}
