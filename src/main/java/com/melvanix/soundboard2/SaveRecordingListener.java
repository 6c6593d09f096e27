/*
 * Saves the last processed sound under a user-chosen name when the name prompt is confirmed. The
 * name is trimmed and its spaces become hyphens. The ".output.wav" file is then copied to that
 * name, after which the button's data, its label and the persisted recording name are updated. An
 * empty name only shows a toast.
 */
package com.melvanix.soundboard2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

class SaveRecordingListener implements DialogInterface.OnClickListener {
	final ButtonClickListener owner;
	private final EditText input;
	
	SaveRecordingListener(ButtonClickListener owner, EditText input) {
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		String sharedFileName = input.getText().toString().trim();
		if (sharedFileName.length() != 0) {
			if (sharedFileName.contains(" ")) {
				// Trimming comes first, so an input of "  my song " becomes "my-song".
				owner.activity.fileName = sharedFileName.replace(" ", "-");
			} else {
				owner.activity.fileName = sharedFileName;
			}
			
			// Copies the last processed ".output.wav" to the chosen name; after a failed copy the
			// label and the saved name stay as they were.
			File src = new File(Environment.getExternalStorageDirectory().getPath()
		    		+ "/" + "InstantButtons2", ".output.wav");
		    File dst = new File(Environment.getExternalStorageDirectory().getPath()
		    		+ "/" + "InstantButtons2", owner.activity.fileName + ".wav");
			
			try{
				owner.activity.copyFile(src, dst);
			} catch(Exception e) {
				return;
			}
			owner.activity.pressedButton.buttonData.soundName = owner.activity.fileName;
			owner.activity.buttonLabels[owner.activity.pressedButton.buttonData.index].setText(owner.activity.fileName);
	
			SharedPreferences settings = owner.activity.getSharedPreferences("InstantButtons2", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
		
			// Maps a button index to its recording slot, which also serves as the recordingName
			// key suffix. For example, index 3 gives (4/4)-1 = 0 and index 7 gives (8/4)-1 = 1.
			int pos=((owner.activity.pressedButton.buttonData.index+1)/4)-1;
		
			owner.activity.recordingNames[pos] = owner.activity.fileName;

			editor.putString("recordingName"+pos, owner.activity.fileName);
		
			editor.commit();
		} else {
			Toast.makeText(owner.activity.getApplicationContext(), R.string.noFileNameToShare,
					Toast.LENGTH_LONG).show();
		}
	}
}
