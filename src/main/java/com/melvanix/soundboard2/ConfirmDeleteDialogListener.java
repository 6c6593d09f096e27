/*
 * Negative button of the save-as dialog. It opens the file navigator through the activity reached
 * by parent.parent.owner, and the button press also closes the dialog.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {
    final ButtonOptionsListener parent;

    ConfirmDeleteDialogListener(ButtonOptionsListener buttonOptionsListener) {
        parent = buttonOptionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.parent.owner.openNavigator();
    }
}
