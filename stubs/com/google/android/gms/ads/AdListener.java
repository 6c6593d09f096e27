// Stand-in for the ad SDK's listener (not the real library): a() = ad loaded, c() = ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }
}
