/*
 * Cancels the file-name prompt without saving, leaving the button's name and stored preferences
 * unchanged.
 */
package com.melvanix.soundboard2;

import android.content.DialogInterface;

class CancelSaveListener implements DialogInterface.OnClickListener {
	final ButtonClickListener owner;
	
	CancelSaveListener(ButtonClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
