/*
 * OK handler of the save-as dialog. It only cancels and closes that dialog, because
 * ButtonOptionsListener has already saved the sound before showing it.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class CancelSaveAsDialogListener implements DialogInterface.OnClickListener {
    final ButtonOptionsListener parent;

    CancelSaveAsDialogListener(ButtonOptionsListener buttonOptionsListener) {
        parent = buttonOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
