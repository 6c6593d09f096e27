/*
 * Finishes the navigator activity once the interstitial ad is closed, after the base class
 * handling has run.
 */
package com.melvanix.soundboard2;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final NavAct activity;

    InterstitialAdListener(NavAct act) {
        activity = act;
    }

    @Override
    public void onAdClosed(){        
        super.onAdClosed();
        activity.finish();

    }
}
