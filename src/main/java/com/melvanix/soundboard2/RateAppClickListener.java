/*
 * Opens the app's store page for rating, from the About dialog.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final AboutClickListener parent;

    RateAppClickListener(AboutClickListener aboutClickListener) {
        parent = aboutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The address is the link2market_app entry at SoundboardMain.marketIndex followed by the
        // package name. marketIndex must lie within that array, and AboutClickListener adds this
        // button only when marketIndex is not 3.
        String uriMarket = parent.owner
                .getResources()
                .getStringArray(R.array.link2market_app)[SoundboardMain.marketIndex]
                + parent.owner.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriMarket));
        parent.owner.startActivity(i);
    }

}
