/*
 * Neutral button of the About dialog. It offers a plain-text message with a fixed app link through
 * the system chooser, titled with the share menu string, so the user picks the app that sends it.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;
import android.content.Intent;

class ShareTextClickListener implements DialogInterface.OnClickListener {
    final AboutClickListener parent;

    ShareTextClickListener(AboutClickListener aboutClickListener) {
        parent = aboutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        final String shareBody = "Check out \n\n";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody
                + "http://links.example/app");
        parent.owner.startActivity(Intent.createChooser(sharingIntent,
                parent.owner.getString(R.string.menu_share_ctx)));
    }
}
