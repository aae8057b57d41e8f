/*
 * Listener built by SplashEndAnimListener. Its c() override opens MainActivity and finishes the
 * splash activity, and the other four overrides are empty.
 */
package www.mo3jam.me;

import android.content.Intent;

import com.google.android.gms.ads.a;

class SplashAdListener extends a {
    final SplashEndAnimListener owner;

    SplashAdListener(SplashEndAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        owner.activity.startActivity(intent);

        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        owner.activity.finish();
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
    }
}
