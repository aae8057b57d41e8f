/*
 * Turns a swipe-to-refresh gesture into a confirmation step: the spinner stops at once and a
 * com.b.a.j chain runs with CancelClickListener and ReloadClickListener attached, so the page
 * reloads only through ReloadClickListener.
 */
package www.mo3jam.me;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadConfirmListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final NewA owner;
    final SwipeRefreshLayout swipeRefreshLayout;

    ReloadConfirmListener(NewA owner, SwipeRefreshLayout swipeRefreshLayout) {
        this.owner = owner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        // Stopping the spinner first keeps it from spinning while the user decides, since the
        // reload itself is not tied to it.
        swipeRefreshLayout.setRefreshing(false);
        new com.b.a.j(owner)
                .a("تأكيد ؟")
                .b("سوف يتم أعادة تحميل الصفحة")
                .c("اغلاق")
                .a(R.color.ccc)
                .b(R.color.black)
                .a(new CancelClickListener(this))
                .d("موافق")
                .c(R.color.black)
                .d(R.color.white)
                .b(new ReloadClickListener(this))
                .b();
    }
}
