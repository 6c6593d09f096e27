/*
 * Cancels the dialog whose button was pressed, so any cancel listener set on that dialog also
 * runs.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SoundboardMain owner;

    CancelClickListener(SoundboardMain soundboardMain) {
        owner = soundboardMain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
