/*
 * Opens a fixed market web address through ACTION_VIEW, started from the activity that owns the
 * About dialog.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketClickListener implements DialogInterface.OnClickListener {
    final AboutClickListener parent;

    MarketClickListener(AboutClickListener aboutClickListener) {
        parent = aboutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String marketUrl = "http://links.example/market";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        // Started from the activity reached through parent.owner rather than from the dialog.
        parent.owner.startActivity(i);
    }
}
