/*
 * Ad listener for the main activity. Its one override, onAdClosed, only runs the base class
 * behaviour.
 */
package com.melvanix.soundboard2;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final SoundboardMain owner;

    MainAdListener(SoundboardMain main) {
        owner = main;
    }

    @Override
    public void onAdClosed(){
        super.onAdClosed();
    }
}
