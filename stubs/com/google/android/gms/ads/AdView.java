// Stand-in for the ad SDK's banner view (not the real library): an empty view whose ad loads at
// once and tells its listener through onAdLoaded(); destroy() stops it. It measures as a
// banner: the width of its slot and 50dp high.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onAdLoaded() at once with no network request, unlike the real AdView, which loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        if (!destroyed && listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
