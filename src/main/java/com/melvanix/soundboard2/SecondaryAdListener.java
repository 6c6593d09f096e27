/*
 * Ad listener holding the main activity. Its one override, onAdClosed, only runs the base class
 * behaviour.
 */
package com.melvanix.soundboard2;

import com.google.android.gms.ads.AdListener;

class SecondaryAdListener extends AdListener {
    final SoundboardMain owner;

    SecondaryAdListener(SoundboardMain main) {
        owner = main;
    }

    @Override
    public void onAdClosed(){
        super.onAdClosed();
    }
}
