/*
 * Stops a recording from the timer dialog by re-clicking the slot button. That click re-enters
 * ButtonClickListener.onClick, which stops recording and prompts for a name.
 */
package com.melvanix.soundboard2;

import android.view.View;

class StopRecordingListener implements View.OnClickListener {
	final ButtonClickListener owner;
	private final View button;
	
	StopRecordingListener(ButtonClickListener owner, View button) {
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		button.performClick();
		owner.activity.timerSavedMillis = owner.activity.timerSavedMillis + owner.activity.timerElapsedMillis;
		owner.activity.timerSavedMillis = 0;
	    // Removing the callbacks halts the repeated timer updates before the dialog goes away.
	    owner.activity.timerHandler.removeCallbacks(owner.activity.timerRunnable);
	    owner.activity.recordingDialog.dismiss();
	}
}
