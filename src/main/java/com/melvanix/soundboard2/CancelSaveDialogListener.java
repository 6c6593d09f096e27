/*
 * OK handler of the dialog that says where a recorded track is. Pressing it only cancels and
 * closes that dialog and writes nothing.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class CancelSaveDialogListener implements DialogInterface.OnClickListener {
    final ButtonOptionsListener parent;

    CancelSaveDialogListener(ButtonOptionsListener buttonOptionsListener) {
        parent = buttonOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
