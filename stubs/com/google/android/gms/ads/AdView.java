// Stand-in for the ad SDK's banner view (not the real library): an empty view whose ad loads at
// once and tells its listener through a(); a() on the view itself destroys it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        if (!destroyed && listener != null) {
            listener.a();
        }
    }

    public void a() {
        destroyed = true;
    }
}
