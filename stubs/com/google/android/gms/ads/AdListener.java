// Stand-in for the ad SDK's listener (not the real library): the ad loaded, the ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
