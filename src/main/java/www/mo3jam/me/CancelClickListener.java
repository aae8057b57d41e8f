/*
 * Callback handed out by ReloadConfirmListener whose a method ignores its argument, so this choice
 * leaves the page as it is.
 */
package www.mo3jam.me;

//cancel listiner for the dialog
class CancelClickListener implements com.b.a.k {
    final ReloadConfirmListener owner;

    CancelClickListener(ReloadConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.g dialog) {
    }
}
