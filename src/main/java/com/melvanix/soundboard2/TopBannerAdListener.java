/*
 * Puts the navigator's banner ad into the top layout once an ad has loaded.
 */
package com.melvanix.soundboard2;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class TopBannerAdListener extends AdListener {
    final NavAct activity;

    TopBannerAdListener(NavAct act) {
        activity = act;
    }

    //************************************
    // this attaches the banner ad to the top layout
    //************************************
    @Override
    public void onAdLoaded(){
        LinearLayout layout = (LinearLayout)activity.findViewById(R.id.linearLayout_top);
        // The empty check keeps later ad loads from adding the banner again once it is in place.
        if(layout.getChildCount() == 0)
        {
            layout.addView(activity.bannerAd);
        }

    }
}
