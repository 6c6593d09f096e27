/*
 * Shows the About dialog when its view is clicked, with the owner's about header and about text as
 * the message. Unless SoundboardMain.marketIndex is 3, the dialog also gets rate, market and share
 * buttons. Those button listeners reach the activity through this listener's owner field.
 */
package com.melvanix.soundboard2;

import android.app.AlertDialog;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final SoundboardMain owner;

    AboutClickListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                v.getContext());
        alertDialog.setTitle(R.string.about_title);
        alertDialog.setMessage(owner.getAboutHeader() + "\n" + owner
                .getString(R.string.about_message));
        alertDialog.setIcon(R.drawable.ic_launcher);
        // When marketIndex is 3, the dialog has only a title, message and icon, with no buttons.
        if (SoundboardMain.marketIndex != 3)
        {
            alertDialog.setPositiveButton(R.string.goToRating,
                    new RateAppClickListener(this));
            alertDialog.setNegativeButton(R.string.goToMarket,
                    new MarketClickListener(this));
            alertDialog.setNeutralButton(R.string.menu_share_ctx,
                    new ShareTextClickListener(this));
        }
        alertDialog.show();
    }
}
