/*
 * Puts the owner's banner ad into the bottom layout once an ad has loaded.
 */
package com.melvanix.soundboard2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class BottomBannerAdListener extends AdListener {
    final SoundboardMain owner;

    BottomBannerAdListener(SoundboardMain main) {
        owner = main;
    }

    //************************************
    // this is to attach the bottom ad to the main screen
    //************************************
    @Override
    public void onAdLoaded(){
        LinearLayout layout = (LinearLayout)owner.findViewById(R.id.linearLayout_bottom);
        // The empty check keeps a later ad load from adding the banner again once the banner is
        // already in place.
        if(layout.getChildCount() == 0)
        {
            layout.addView(owner.bannerAd);
        }

    }
}
