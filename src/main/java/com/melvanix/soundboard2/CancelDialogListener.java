/*
 * Dismisses a dialog through cancel, so any cancel listener set on that dialog is also notified.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SoundboardMain activity;
	
	CancelDialogListener(SoundboardMain act) {
		activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
